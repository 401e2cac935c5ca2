// Stand-in for the (obfuscated) image loader com.b.a.b.d_2: init and display into an ImageView of an
// http(s) URL, a file:// URI or a plain path, handed on to the image loader's ImageLoader (a plain path
// goes as a file:// URI).
package com.b.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    /** init: later calls keep the first configuration. */
    public void a(e_2 configuration) {
        ImageLoader.getInstance().init(configuration.configuration);
    }

    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri(uri), view);
    }

    public void a(String uri, ImageView view, c_2 options) {
        ImageLoader.getInstance().displayImage(uri(uri), view, options.options);
    }

    private static String uri(String uri) {
        return uri != null && uri.startsWith("/") ? ImageDownloader.Scheme.FILE.wrap(uri) : uri;
    }
}
