/*
 * Inventory count types, each with a code equal to its constant name and a Chinese label; the
 * comma before the semicolon is legal Java.
 */
package com.melrelia.wms.enums;

public enum InvTypeEnum {
    HW("HW", "货位"),
    QP("QP", "全盘"),
    KHW("KHW", "空货位"),
    DX("DX", "动销"),


    ;
    private String value;
    private String desc;
    public String getValue() {
        return value;
    }
    public String getDesc() {
        return desc;
    }
    InvTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
