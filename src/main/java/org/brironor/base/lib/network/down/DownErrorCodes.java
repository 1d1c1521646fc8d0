/*
 * Negative integer codes for download failures: network, file and timeout.
 */
package org.brironor.base.lib.network.down;

public class DownErrorCodes {

    public static final int ERROR_NET = -400;
    public static final int ERROR_FILE = -401;
    public static final int ERROR_TIMEOUT = -402;
}
