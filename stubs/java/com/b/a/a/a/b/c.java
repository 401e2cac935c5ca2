// Stand-in for the (obfuscated) image loader's disk-cache file-name generator com.b.a.a.a.b.c: the image
// loader's HashCodeFileNameGenerator (names the cached copy after the hash code of its URI).
package com.b.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class c extends HashCodeFileNameGenerator {
}
