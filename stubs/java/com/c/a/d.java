// Stands in for the obfuscated log level of the orhanobut Logger (com.c.a.d, LogLevel).
package com.c.a;

public enum d {
    FULL,
    NONE
}
