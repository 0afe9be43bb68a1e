/*
 * Lists the return-to-store flags for WCS inbound tasks as Integer values with descriptions;
 * REBACK (1) is the only flag.
 */
package com.melrelia.wcs.enums;

/**
 * WCS 入库任务的回库标识
 */
public enum BackStoreFlag {

    REBACK(1, "倒库回库");

    private final Integer value;
    private final String desc;

    BackStoreFlag(Integer value, String desc) {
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
