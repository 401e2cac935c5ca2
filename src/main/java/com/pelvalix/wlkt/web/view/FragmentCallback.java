/*
 * Adapts a WebViewFragment to the presenter's BiResultCallback by forwarding each key/value result
 * to the fragment's package-private onMessage.
 */
package com.pelvalix.wlkt.web.view;

import com.pelvalix.wlkt.callback2.BiResultCallback;

final class FragmentCallback implements BiResultCallback<String,String>{

    private final WebViewFragment fragment;

    private FragmentCallback(WebViewFragment fragment){
        this.fragment = fragment;
    }

    public static BiResultCallback of(WebViewFragment fragment){
        return new FragmentCallback(fragment);
    }

    @Override
    public void onResult(String s, String s2) {
        fragment.onMessage(s,s2);
    }

}
