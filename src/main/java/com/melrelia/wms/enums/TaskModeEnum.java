/*
 * Task modes by goods form: "0" loose pieces, "1" whole cases and "2" whole and loose combined.
 * getValue gives the code and getDesc the label.
 */
package com.melrelia.wms.enums;

public enum TaskModeEnum {
    PIECE("0", "零货"),
    WHOLE("1", "整件"),
    PIECE_WHOLE("2", "整散合一"),
    ;
    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    TaskModeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
