/*
 * Expected inbound order types; each desc is identical to the constant name, so name() and
 * getDesc() return the same text.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 入库单预期类型
 **/
public enum BusinInOrderTypeEnum {

    BJ("BJ"),
    CY("CY"),
    ZS("ZS")
    ;

    private final String desc;

    public String getDesc(){
        return desc;
    }

    BusinInOrderTypeEnum(String desc){
        this.desc = desc;
    }
}
