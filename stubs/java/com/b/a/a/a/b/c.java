// Stand-in for the (obfuscated) image loader's disk-cache file-name generator com.b.a.a.a.b.c:
// names the cached copy of a downloaded image after the hash code of its URI.
package com.b.a.a.a.b;

public class c {

    public String a(String uri) {
        return String.valueOf(uri.hashCode());
    }
}
