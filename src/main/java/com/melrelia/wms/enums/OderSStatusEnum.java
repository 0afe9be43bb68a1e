/*
 * Inbound order header states, codes "0" to "4"; beyond the detail-line states it adds "4" for a
 * partial receipt reported from ERP.
 */
package com.melrelia.wms.enums;

/**
 * @description: 入库订单状态
 **/
public enum OderSStatusEnum {

    //0未开票或开票，1部分收货，2收货完成，3清理明细，4erp部分收货
    MAKE_INVOICE("0","开票/未收货"),

    TAKE_PART_GOODS("1","部分收货"),

    ORDER_FINISHED("2","完全收货"),

    ORDER_CLEAN("3","清理明细"),

    ERP_ORDER_FINISHED("4","ERP部分收货");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    OderSStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
