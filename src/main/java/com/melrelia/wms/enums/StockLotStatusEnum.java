/*
 * Lot status codes: "1" qualified, "2" unqualified, "3" awaiting inspection and "4" returned. This
 * is a smaller set than the eight lot quality states.
 */
package com.melrelia.wms.enums;

/**
 * 批次状态
 */
public enum StockLotStatusEnum {

    QUALIFIED("1", "合格"),
    UNQUALIFIED("2", "不合格"),
    WAIT_CHECK("3", "待检"),
    BACK("4", "退货");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    StockLotStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
