/*
 * Builds a nested lookup of translated texts, one inner map per language, keyed and valued by two
 * properties read by reflection from a list of beans. initMap gives the empty outer map, and each
 * initLang call fills or extends one language in it.
 */
package com.melrelia.common.utils;

import cn.hutool.core.bean.BeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国际化文本: language -> (key -> text)
 */
public class LocaleUtils {

    public static Map<String, Map<String, String>> initMap() {
        return new HashMap<>();
    }

    /**
     * 把 list 中每个对象的 keyField 属性作为键, valueField 属性作为该语言的文本; rows without a key are skipped
     */
    public static void initLang(Map<String, Map<String, String>> result, String lang, List<?> list, String keyField, String valueField) {
        // Repeated calls for the same language merge into one inner map, and a later row with an
        // existing key overwrites the earlier text.
        Map<String, String> texts = result.computeIfAbsent(lang, k -> new HashMap<>());
        for (Object item : list) {
            Object key = BeanUtil.getProperty(item, keyField);
            if (key == null || StringUtils.isBlank(key.toString())) {
                continue;
            }
            Object value = BeanUtil.getProperty(item, valueField);
            texts.put(key.toString(), value == null ? null : value.toString());
        }
    }
}
