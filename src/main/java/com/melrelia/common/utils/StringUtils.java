/*
 * Adds two case converters to the commons-lang3 string methods, which come in by inheritance. Each
 * walks the input once and returns null for null.
 */
package com.melrelia.common.utils;

/**
 * 字符串工具类: the commons-lang3 methods, plus case conversion between camel case and snake case
 */
public class StringUtils extends org.apache.commons.lang3.StringUtils {

    /**
     * 驼峰转下划线命名, e.g. userName -> user_name
     */
    public static String toUnderScoreCase(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Each upper-case letter except a leading one becomes an underscore plus its
            // lower-case form, so UserName gives user_name and ID gives i_d.
            if (Character.isUpperCase(c)) {
                if (i > 0) {
                    sb.append('_');
                }
                sb.append(Character.toLowerCase(c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * 下划线转驼峰命名, e.g. user_name -> userName
     */
    public static String toCamelCase(String s) {
        if (s == null) {
            return null;
        }
        // Lowering first makes USER_NAME and user_name both give userName. An underscore only sets
        // the flag and is dropped, so a__b gives aB and a trailing underscore leaves no mark.
        s = s.toLowerCase();
        StringBuilder sb = new StringBuilder(s.length());
        boolean upperCase = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '_') {
                upperCase = true;
            } else if (upperCase) {
                sb.append(Character.toUpperCase(c));
                upperCase = false;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
