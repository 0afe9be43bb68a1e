/*
 * Receiving state of an order detail line, codes "0" to "3" from not received through partial and
 * finished to cleaned.
 */
package com.melrelia.wms.enums;

public enum OderDStatusEnum {

    //0未收货，1部分收货，2明细完成，3清理明细
    MAKE_INVOICE("0","未收货"),

    TAKE_PART_GOODS("1","部分收货"),

    ORDER_FINISHED("2","明细完成"),

    ORDER_CLEAN("3","清理明细");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    OderDStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }

}
