/*
 * Lists the areas goods can be stored into, using a String value rather than an Integer; NORMAL
 * ("1") is the only area.
 */
package com.melrelia.wcs.enums;

/**
 * 商品入立库区域
 */
public enum WcsAreaEnum {

    NORMAL("1", "普通区域");

    private final String value;
    private final String desc;

    WcsAreaEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
