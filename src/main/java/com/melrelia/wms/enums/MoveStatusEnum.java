/*
 * Holds move-order states as string codes, "1" for in progress and "2" for finished; no constant
 * uses code "0".
 */
package com.melrelia.wms.enums;

/**
 * @Description: 移库单状态
 **/
public enum MoveStatusEnum {

    DOING("1","移库中"),
    END("2","已完成");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    MoveStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
