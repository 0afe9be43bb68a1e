/*
 * Holds the delete-flag string codes, "0" for a normal row and "1" for a deleted one, each with a
 * display label.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 删除标识
 **/
public enum DeleteFlagEnum {

    NORMAL("0","正常"),
    DELETED("1","已删除");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    DeleteFlagEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
