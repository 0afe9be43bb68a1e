/*
 * Internal check states whose codes equal the constant names; two of the labels carry a leading
 * digit, which getDesc() returns as written.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 内部复核状态
 **/
public enum InnerCheckStatusEnum {

    WAIT("WAIT","待内复核"), // 待内复核
    DOING("DOING","1内复核中"), // 内复核中
    FINISH("FINISH","2已内复核") // 已内复核
    ;

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    InnerCheckStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
