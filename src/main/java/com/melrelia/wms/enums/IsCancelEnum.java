/*
 * Gives the not-cancelled and cancelled flags as string codes "0" and "1"; the constant names stay
 * in mixed case.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否取消
 **/
public enum IsCancelEnum {

    NoCancel("0","未取消"),
    Cancel("1","已取消");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsCancelEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
