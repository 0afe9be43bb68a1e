/*
 * Whether receipt covers the whole order ("1") or only part of it ("0"), stored as string codes
 * with labels.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否整单
 **/
public enum IsWholeOrderEnum {

    PART_ORDER("0","部分收货"),
    WHOLE_ORDER("1","整单收货");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsWholeOrderEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
