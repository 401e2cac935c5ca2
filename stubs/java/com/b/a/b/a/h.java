// Stand-in for the (obfuscated) image loader's task-order type com.b.a.b.a.h: e_2 hands LIFO on to the
// image loader's QueueProcessingType.LIFO (the most recently requested image starts first).
package com.b.a.b.a;

public enum h {
    LIFO
}
