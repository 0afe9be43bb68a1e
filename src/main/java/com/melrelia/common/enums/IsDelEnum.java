/*
 * Delete flag stored as text: "0" for normal and "1" for deleted.
 */
package com.melrelia.common.enums;

/**
 * 删除标志
 */
public enum IsDelEnum {
    /**
     * Compare a column with getValue(), since the stored flag is a String.
     */
    NORMAL("0", "正常"),
    DELETED("1", "删除");

    private final String value;
    private final String desc;

    IsDelEnum(String value, String desc) {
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
