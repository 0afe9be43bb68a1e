/*
 * Defines WCS inbound task statuses as Integer values with descriptions. The values are not
 * contiguous: INIT is 0, HANG 1 and CANCEL 5.
 */
package com.melrelia.wcs.enums;

/**
 * WCS 入库任务状态；状态不小于 HANG 的任务已开始执行，不能再取消。
 */
public enum TaskInStatus {

    INIT(0, "初始化"),
    HANG(1, "已挂起执行"),
    CANCEL(5, "已取消");

    private final Integer value;
    private final String desc;

    TaskInStatus(Integer value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public Integer getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
