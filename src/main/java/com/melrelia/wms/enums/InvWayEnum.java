/*
 * Maps the two stock-count modes to the string codes "open" and "close"; the lower-case constant
 * names match their codes exactly.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 盘点方式
 **/
public enum InvWayEnum {

    open("open","明盘"),
    close("close","盲盘");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    InvWayEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
