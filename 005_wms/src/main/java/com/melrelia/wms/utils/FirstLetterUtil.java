package com.melrelia.wms.utils;

import java.nio.charset.Charset;

/**
 * 取中文拼音首字母（助记码）。
 * <p>
 * The letter comes from the character's GB2312 area-position code: the 3755 level-1 characters
 * of GB2312 are ordered by pinyin, so each letter covers one range of codes. Characters outside
 * that set (level-2 and rarer ones) have no letter and are left out; ASCII letters and digits are
 * kept, everything else is dropped. The result is upper case, e.g. "示例公司" gives "SLGS".
 */
public final class FirstLetterUtil {

    private static final Charset GB2312 = Charset.forName("GB2312");

    /**
     * First area-position code of each letter's range, and the end of the level-1 characters.
     */
    private static final int[] RANGE_START = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};

    private static final char[] LETTERS = {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z'};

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
        byte[] bytes = String.valueOf(c).getBytes(GB2312);
        if (bytes.length != 2) {
            return 0;
        }
        int code = ((bytes[0] & 0xff) - 160) * 100 + ((bytes[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length; i++) {
            if (code >= RANGE_START[i] && code < RANGE_START[i + 1]) {
                return LETTERS[i];
            }
        }
        return 0;
    }
}
