/*
 * Types of stock flow entries. Codes "1" to "3" cover inbound reservation, its release and the
 * stock increase, "4" to "6" the outbound counterparts, and "7" transfers.
 */
package com.melrelia.wms.enums;

/**
 * 库存流水类型
 */
public enum StockFlowTypeEnum {

    IN_PRE("1", "入库预占"),
    IN_RELEASE("2", "入库释放"),
    IN_ADD("3", "入库加库存"),
    OUT_PRE("4", "出库预占"),
    OUT_RELEASE("5", "出库预占释放"),
    OUT_SUB("6", "出库减库存"),
    OUT_DB("7", "调拨加/减库存");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    StockFlowTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
