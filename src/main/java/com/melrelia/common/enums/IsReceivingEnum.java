/*
 * Receiving status stored as text: "0" for received and "1" for rejected.
 */
package com.melrelia.common.enums;

/**
 * 收货状态 (字典 receiving_status)
 */
public enum IsReceivingEnum {
    /**
     * Compare with getValue(), since the value is a String rather than a number.
     */
    RECEPTION("0", "收货"),
    REJECTION("1", "拒收");

    private final String value;
    private final String desc;

    IsReceivingEnum(String value, String desc) {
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
