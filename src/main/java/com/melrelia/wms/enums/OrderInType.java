/*
 * Inbound order types keyed by int codes 0 to 7, each with a Chinese name.
 */
package com.melrelia.wms.enums;

public enum OrderInType {

    CGRK(0, "采购入库"),

    DBHK(1, "调拨入库"),

    XSTH(2, "销售退回"),

    QTRK(3, "其他入库"),

    SCRK(4, "生产入库"),

    YKRK(5, "移库入库"),

    SCTL(6, "生产退料"),

    SLTZ(7, "收料通知");

    private int value;
    private String desc;

    /**
     * Scans for a constant with an equal int code and returns its name; a code outside 0 to 7
     * gives null.
     */
    public static String getNameByCode(int value){
        for (OrderInType orderInType:values()) {
            if (orderInType.value == value){
                return orderInType.desc;
            }
        }
        return null;
    }

    public int getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    OrderInType(int value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
