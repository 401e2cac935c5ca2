// Stand-in for Crosswalk's org.xwalk.core.XWalkUIClient: page-level events of an XWalkView, fed by
// the android.webkit clients that XWalkView installs. Every method does nothing by default.
package org.xwalk.core;

public class XWalkUIClient {

    public enum LoadStatus {
        FINISHED, FAILED
    }

    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING
    }

    public XWalkUIClient(XWalkView view) {
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }

    /** Returns true when the message was handled; false lets the WebView log it as usual. */
    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
                                    ConsoleMessageType messageType) {
        return false;
    }

    public void onJavascriptCloseWindow(XWalkView view) {
    }

    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
    }
}
