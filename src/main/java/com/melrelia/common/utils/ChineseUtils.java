/*
 * Tells whether a string contains at least one Han character.
 */
package com.melrelia.common.utils;

/**
 * 中文检查
 */
public class ChineseUtils {

    /**
     * 是否含有中文字符 (false for null)
     */
    public static boolean checkcountname(String str) {
        if (str == null) {
            return false;
        }
        for (char c : str.toCharArray()) {
            // Each char is tested on its own, so only Han characters within the Basic Multilingual
            // Plane count. An empty string returns false.
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                return true;
            }
        }
        return false;
    }
}
