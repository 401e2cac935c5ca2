// Stand-in for the (obfuscated) image loader's downloader type com.b.a.b.d.b; the app only uses its
// URI scheme a_2, whose FILE.b(path) hands on to ImageDownloader.Scheme.FILE.wrap (a file:// URI).
package com.b.a.b.d;

import com.nostra13.universalimageloader.core.download.ImageDownloader;

public final class b {

    private b() {
    }

    public enum a_2 {
        FILE;

        public String b(String path) {
            return ImageDownloader.Scheme.valueOf(name()).wrap(path);
        }
    }
}
