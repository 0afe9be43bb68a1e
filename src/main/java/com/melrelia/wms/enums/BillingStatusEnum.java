/*
 * Shelving progress of an acceptance record: string codes "0" to "2" with labels, read through
 * getValue() and getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 验收状态
 **/
public enum BillingStatusEnum {

    TO_SHELF("0","待上架"),
    PART_SHELF("1","部分上架"),
    FINISHED_SHELF("2","上架完成");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    BillingStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
