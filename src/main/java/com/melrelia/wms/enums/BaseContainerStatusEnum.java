/*
 * Maps the two container occupancy states to their stored string codes, "0" and "1", each with a
 * display label from getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 容器占用状态
 **/
public enum BaseContainerStatusEnum {

    KX("0","空闲"),
    ZY("1","占用");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    BaseContainerStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
