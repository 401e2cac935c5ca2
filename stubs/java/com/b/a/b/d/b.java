// Stand-in for the (obfuscated) image loader's downloader type com.b.a.b.d.b; the app only uses its
// URI scheme a_2, whose FILE.b(path) turns a plain path into a file:// URI.
package com.b.a.b.d;

public final class b {

    private b() {
    }

    public enum a_2 {
        FILE("file://");

        private final String prefix;

        a_2(String prefix) {
            this.prefix = prefix;
        }

        public String b(String path) {
            return prefix + path;
        }
    }
}
