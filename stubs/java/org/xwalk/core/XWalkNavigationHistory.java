// Stand-in for Crosswalk's org.xwalk.core.XWalkNavigationHistory: the back/forward list of an
// XWalkView, here the history of the underlying android.webkit.WebView.
package org.xwalk.core;

public class XWalkNavigationHistory {
    private final XWalkView view;

    XWalkNavigationHistory(XWalkView view) {
        this.view = view;
    }

    public void clear() {
        view.clearHistory();
    }
}
