/*
 * Checks resident ID numbers.
 */
package cn.tellazo.hbsj.utils;

/**
 * String checks.
 */
public class StringUtils {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * 居民身份证号：15位，或18位且校验码正确
     */
    public static boolean isIDNumber(String id) {
        // null gives false; exactly fifteen digits give true with no checksum.
        if (id == null || id.matches("\\d{15}")) {
            return id != null;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits mod 11 indexes the expected check character; a
        // sum of 12 gives index 1, '0', and a lowercase 'x' matches 'X'.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }
}
