package com.melrelia.wms.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 取中文拼音首字母（助记码）。
 * <p>
 * The letter of each Chinese character is the first letter of its pinyin (pinyin4j); characters
 * with no pinyin have no letter and are left out; ASCII letters and digits are kept, everything
 * else is dropped. The result is upper case, e.g. "示例公司" gives "SLGS".
 */
public final class FirstLetterUtil {

    private FirstLetterUtil() {
    }

    /**
     * 获取字符串中每个汉字的拼音首字母（大写）；null 原样返回
     */
    public static String getFirstLetter(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            // ASCII letters and digits are kept without a pinyin lookup; ASCII spaces and
            // punctuation are dropped.
            if (c < 128) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toUpperCase(c));
                }
                continue;
            }
            char letter = letterOf(c);
            if (letter != 0) {
                sb.append(letter);
            }
        }
        return sb.toString();
    }

    private static char letterOf(char c) {
        String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c);
        // A character with several readings uses only the first reading pinyin4j lists.
        if (pinyins == null || pinyins.length == 0 || pinyins[0].isEmpty()) {
            // 0 means no letter, and getFirstLetter skips it.
            return 0;
        }
        return Character.toUpperCase(pinyins[0].charAt(0));
    }
}
