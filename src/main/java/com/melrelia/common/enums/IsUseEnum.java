/*
 * Valid flag stored as text: "0" for invalid and "1" for valid.
 */
package com.melrelia.common.enums;

/**
 * 是否有效 (字典 is_use)
 */
public enum IsUseEnum {
    /**
     * Compare a stored flag with getValue(), since it is a String.
     */
    CLOSE("0", "无效"),
    OPEN("1", "有效");

    private final String value;
    private final String desc;

    IsUseEnum(String value, String desc) {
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
