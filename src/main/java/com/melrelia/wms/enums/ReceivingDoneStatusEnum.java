/*
 * Acceptance status of a receiving order, kept apart from its receipt status: "0" awaiting
 * acceptance, "1" partly accepted and "2" fully accepted.
 */
package com.melrelia.wms.enums;

/**
 * 收货单验收状态
 */
public enum ReceivingDoneStatusEnum {

    TO_BILLING("0", "待验收"),
    PART_BILLING("1", "部分验收"),
    FINISHED_BILLING("2", "验收完成");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    ReceivingDoneStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
