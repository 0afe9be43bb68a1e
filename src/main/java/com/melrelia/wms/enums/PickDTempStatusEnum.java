/*
 * Status codes for rows of the temporary picking task table: "0" pending, "1" assigned and "2"
 * finished, each kept as a string.
 */
package com.melrelia.wms.enums;

/**
 * 拣货任务临时表 状态字段枚举
 */
public enum PickDTempStatusEnum {

    TO_HANDLE("0", "待处理"),
    DESIGNATED("1", "已指定"),
    FINISHED("2", "已完成");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    PickDTempStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
