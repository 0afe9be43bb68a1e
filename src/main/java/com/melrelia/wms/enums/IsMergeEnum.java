/*
 * Whether boxes or pallets are merged, as Integer codes 0 and 1; getValue() returns an Integer, so
 * compare against Integer values.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否合箱（合托）
 **/
public enum IsMergeEnum {

    NO_MERGE(0,"不合箱"),
    MERGE(1,"合箱");

    private Integer value;
    private String desc;

    public Integer getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsMergeEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
