/*
 * Defines one constant only, the string code "1" for an obtained waybill number; the not-obtained
 * state has no constant.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 运单号获取状态
 **/
public enum GetStatusTbEnum {

    YES("1","已获取");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    GetStatusTbEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
