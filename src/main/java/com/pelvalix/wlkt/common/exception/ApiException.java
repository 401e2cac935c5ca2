/*
 * Checked exception that carries one of three API error codes; getErrorMessage maps each known
 * code to a fixed description.
 */
package com.pelvalix.wlkt.common.exception;

public class ApiException extends Exception {

    /**
     * 请求成功，结果为空
     */
    public static final int ERROR_CODE_DATA_NULL = 10000;
    /**
     * 请求失败
     */
    public static final int ERROR_CODE_REQUEST_FAILED = 10001;

    /**
     * 没有数据
     */
    public static final int ERROR_CODE_NO_DATA = 10002;

    private int errorCode;

    public ApiException(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * A code other than the three constants falls through to the default and yields an empty
     * string, never null.
     */
    public String getErrorMessage() {
        String description = "";
        switch (errorCode) {
            case ERROR_CODE_DATA_NULL:
                description = "请求结果为空";
                break;
            case ERROR_CODE_REQUEST_FAILED:
                description = "请求失败";
                break;
            case ERROR_CODE_NO_DATA:
                description = "没有数据";
                break;
            default:
        }
        return description;
    }
}
