// Stand-in for the (obfuscated) image loader's task-order type com.b.a.b.a.h: LIFO makes the
// loader start the most recently requested image first.
package com.b.a.b.a;

public enum h {
    LIFO
}
