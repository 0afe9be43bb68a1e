/*
 * Holds the draft flag as string codes, "0" for not a draft and "1" for a draft, each with a
 * display label.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否草稿
 **/
public enum IsDraftEnum {

    NO_DRAFT("0","非草稿"),
    DRAFT("1","草稿");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsDraftEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
