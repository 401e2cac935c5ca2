package com.pelvalix.wlkt.sharedres.error;

/**
 * 共享资源模块异常
 */
public class SharedResException extends Exception {
}
