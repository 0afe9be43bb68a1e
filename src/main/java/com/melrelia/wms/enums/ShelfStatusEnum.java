/*
 * Shelving status codes in the same none, partial and done pattern as the receiving enums: "0"
 * awaiting, "1" partly shelved and "2" fully shelved.
 */
package com.melrelia.wms.enums;

/**
 * 上架状态
 */
public enum ShelfStatusEnum {

    TO_SHELF("0", "待上架"),
    PART_SHELF("1", "部分上架"),
    FINISHED_SHELF("2", "上架完成");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    ShelfStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
