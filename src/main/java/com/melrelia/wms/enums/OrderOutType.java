/*
 * Outbound order types keyed by int codes 1 to 10 with Chinese names; SCLL (5) is declared before
 * QTCK (4), so ordinal order differs from code order.
 */
package com.melrelia.wms.enums;

/**
 * @description: 出库类型
 **/
public enum  OrderOutType {

    //1销售出库，2购进退出，3调拨出库，5生产领料，4其他出库, 6和托出库, 7移库出库, 8盘点出库，9空托跺出库, 10 采购退料
    XSCK(1,"销售出库"),

    GJTC(2,"购进退出"),

    DBCK(3,"调拨出库"),

    SCLL(5,"生产领料"),

    QTCK(4,"其他出库"),

    HTCK(6,"和托出库"),

    YKCK(7,"移库出库"),

    PDCK(8,"盘点出库"),

    KTDCK(9,"空托跺出库"),

    CGTL(10,"采购退料");

    private int value;
    private String desc;

    /**
     * Looks up by code, not position, so 4 yields the QTCK name; unknown codes such as 0 return
     * null.
     */
    public static String getNameByCode(int value){
        for (OrderOutType orderOutType:values()) {
            if (orderOutType.value == value){
                return orderOutType.desc;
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

    OrderOutType(int value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
