/*
 * Gives the two handling states of a cancellation order as string codes "0" and "1", with display
 * labels from getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 取消单处理状态
 **/
public enum CancelStatusEnum {

    NO_HANDLE("0","未处理"),
    FINISHED_HANDLE("1","已处理");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    CancelStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
