/*
 * Lists the reasons a WCS inbound task can be cancelled, as Integer values with descriptions;
 * ERRSCAN (1) is the only reason.
 */
package com.melrelia.wcs.enums;

/**
 * WCS 入库任务取消原因
 */
public enum TaskInCancelReasonEnum {

    ERRSCAN(1, "错误扫描");

    private final Integer value;
    private final String desc;

    TaskInCancelReasonEnum(Integer value, String desc) {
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
