/*
 * Receives progress values and the final outcome, including a skipped flag, of a MultiTransfer
 * batch.
 */
package com.downloader;

public interface MultiTransferHandler {
    void onProgress(double progress);
    void onFinished(boolean condition, boolean skipped);
}
