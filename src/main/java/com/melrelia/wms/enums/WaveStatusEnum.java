/*
 * Wave dispatch status: "0" waiting to issue, "1" issued and "2" cancelled. The FINISHED constant
 * means issued, not completed.
 */
package com.melrelia.wms.enums;

public enum WaveStatusEnum {
    WAIT("0", "待下发"),
    FINISHED("1", "已下发"),
    CANCEL("2", "已取消");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    WaveStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
