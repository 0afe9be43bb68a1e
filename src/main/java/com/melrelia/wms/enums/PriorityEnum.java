/*
 * Defines one constant only, HIGH, with string code "2"; the default priority has no constant
 * here.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 拣货优先级（默认1，越大越优先）
 **/
public enum PriorityEnum {

    HIGH("2","高");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    PriorityEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
