package com.melrelia.common.enums;

/**
 * OMS接口路径, relative to the OMS host of the settings
 */
public enum OmsInterfaceEnums {
    /**
     * A path appended to the configured OMS host; new entries keep the leading slash too.
     */
    ORDERSER("/orderSer", "订单状态变更");

    private final String value;
    private final String desc;

    OmsInterfaceEnums(String value, String desc) {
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
