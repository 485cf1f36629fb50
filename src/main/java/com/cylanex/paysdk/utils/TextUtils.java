package com.cylanex.paysdk.utils;

/**
 * Has no Android dependency, so it also works where the framework is absent.
 */
public class TextUtils {
    /**
     * @return null 或空字符串时为 true
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
