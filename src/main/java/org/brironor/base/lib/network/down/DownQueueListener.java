/*
 * Implemented by both queues and handed to tasks: connectivity check and end-of-download report.
 */
package org.brironor.base.lib.network.down;

public interface DownQueueListener {

    boolean isNetConnected();

    void onDownEnd(boolean isDownNextOne, String url);
}
