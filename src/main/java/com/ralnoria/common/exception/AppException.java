/*
 * Unchecked exception pairing a string error code with a message; getMsg returns the same text
 * that is also passed to the superclass.
 */
package com.ralnoria.common.exception;

public class AppException extends RuntimeException {
    public static final String CODE_NONE_NETWORK = "88001";
    public static final String CODE_REQUEST_UNKNOWN_ERROR = "88002";
    public static final String CODE_RESPONSE_RESULT_ERROR = "88003";
    public static final String CODE_DISABLE = "403";
    public static final String CODE_NONE_INTEGRAL = "1032";
    /**
     * Kept as a string so its leading zeros survive comparison.
     */
    public static final String CODE_LOGOUT = "000002";
    private String mCode;
    private String msg;

    public AppException(String code, String msg) {
        super(msg);
        this.mCode = code;
        this.msg = msg;
    }


    public String getCode() {
        return mCode;
    }

    public String getMsg() {
        return msg;
    }
}
