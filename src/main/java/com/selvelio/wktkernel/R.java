package com.selvelio.wktkernel;

public final class R {
}
