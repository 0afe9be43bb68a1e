/*
 * Order work mode: whole and loose pieces handled separately ("0") or together ("1"), as string
 * codes.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 订单交作业方式
 **/
public enum OrderModeEnum {

    DEPART("0","整散分开"),
    TOGETHER("1","整散合一");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    OrderModeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
