/*
 * Keeps, per thread, the key DynamicDataSource routes by. Pooled threads keep a set key until
 * clearDataSourceType removes it.
 */
package com.melrelia.framework.datasource;

/**
 * 当前线程使用的数据源名称
 */
public class DynamicDataSourceContextHolder {
    private static final ThreadLocal<String> CONTEXT_HOLDER = new ThreadLocal<>();

    public static void setDataSourceType(String dsType) {
        CONTEXT_HOLDER.set(dsType);
    }

    public static String getDataSourceType() {
        return CONTEXT_HOLDER.get();
    }

    public static void clearDataSourceType() {
        CONTEXT_HOLDER.remove();
    }
}
