package com.ralnoria.common.util;

/**
 * @description: 校验工具
 */
public class VerifyUtil {

    /**
     * 大陆手机号：1 开头的 11 位数字
     */
    public static boolean isMobileNO(String mobile) {
        // matches requires the whole string, so spaces, dashes or a +86 prefix fail.
        return mobile != null && mobile.matches("1\\d{10}");
    }
}
