/*
 * Maps receiving results to string codes, "0" for received and "1" for rejected, each with a
 * display label from getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 收货结论
 **/
public enum ReceivingEnum {

    RECEIVINGED("0","收货"),
    REJECTED("1","拒收");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    ReceivingEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
