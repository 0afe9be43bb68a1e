/*
 * Holds string codes for normal, "0", and abnormal, "1", each with a display label returned by
 * getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否异常
 **/
public enum IsAbnormalEnum {

    NORMAL("0","正常"),
    ABNORMAL("1","异常");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsAbnormalEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
