package com.melrelia.wms.utils;

import cn.hutool.core.bean.BeanUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 对象属性复制：按同名属性复制，类型不同时按 hutool 的转换规则转换。
 */
public final class BeanMapperUtils {

    /**
     * Private constructor, so the class only offers static methods and is never instantiated.
     */
    private BeanMapperUtils() {
    }

    /**
     * 新建 destinationClass 的对象并复制 source 的同名属性；source 为 null 时返回 null
     */
    public static <T> T map(Object source, Class<T> destinationClass) {
        return BeanUtil.toBean(source, destinationClass);
    }

    /**
     * 把 source 的同名属性复制到已有的 destination 上，null 值也会覆盖
     */
    public static void map(Object source, Object destination) {
        BeanUtil.copyProperties(source, destination);
    }

    /**
     * 逐个复制集合元素；source 为 null 时返回空列表
     */
    public static <T> List<T> mapList(Collection<?> sourceList, Class<T> destinationClass) {
        // A new list is built on every call, so even a null source gives the caller its own list
        // to add to.
        List<T> result = new ArrayList<>();
        if (sourceList == null) {
            return result;
        }
        for (Object source : sourceList) {
            // A null element maps to null and is kept, so the result has the same size and order
            // as the source.
            result.add(map(source, destinationClass));
        }
        return result;
    }
}
