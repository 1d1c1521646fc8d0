/*
 * Mutable record holding a download position, an end position and an index.
 */
package org.brironor.base.lib.network.down;

public class DownProgress {

    public long position;
    public long endPos;
    public int index;
}
