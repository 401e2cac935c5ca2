/*
 * Single-method contract, implemented by WebViewFragment, for loading a URL.
 */
package com.pelvalix.wlkt.web.view;

public interface UrlLoader {
    void loadUrl(String url);
}
