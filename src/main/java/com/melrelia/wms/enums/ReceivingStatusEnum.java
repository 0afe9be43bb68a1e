/*
 * Receipt status of a receiving order: "0" awaiting, "1" partly received and "2" fully received.
 */
package com.melrelia.wms.enums;

/**
 * 收货单收货状态
 */
public enum ReceivingStatusEnum {

    TO_RECEIVING("0", "待收货"),
    PART_RECEIVING("1", "部分收货"),
    FINISHED_RECEIVING("2", "收货完成"),
    /**
     * "3" marks a cleared order, outside the none, partial and full pattern of the first three
     * codes.
     */
    CLEAR_RECEIVING("3","清理");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    ReceivingStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
