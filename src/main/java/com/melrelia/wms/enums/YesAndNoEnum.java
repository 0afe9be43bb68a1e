/*
 * General yes/no flag as Integer codes, 0 for no and 1 for yes, each with a display label.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否
 **/
public enum YesAndNoEnum {

    NO(0,"否"),
    YES(1,"是");

    private Integer value;
    private String desc;

    public Integer getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    YesAndNoEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
