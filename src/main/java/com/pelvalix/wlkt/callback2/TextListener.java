/*
 * Receives text content at three levels: info, warning and error.
 */
package com.pelvalix.wlkt.callback2;

public interface TextListener {
    void logInfo(String content);
    void logWarning(String content);
    void logError(String content);
}
