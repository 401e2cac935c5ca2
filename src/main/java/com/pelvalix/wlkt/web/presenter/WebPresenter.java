/*
 * Loads a URL into a web view, reports page messages as key/value pairs, and tears the view down.
 */
package com.pelvalix.wlkt.web.presenter;

import com.pelvalix.wlkt.callback2.BiResultCallback;

public interface WebPresenter {
    void setListener(BiResultCallback<String, String> callback);
    void loadUrl(String url);
    void destroy();
}
