/*
 * Defines only the printed state, string code "1"; the unprinted state has no constant here.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 打印状态
 **/
public enum PrintStateEnum {

    PRINTED("1","已打印");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    PrintStateEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
