/*
 * Holds move-detail states as string codes, "0" for new and "2" for finished; no constant uses
 * code "1".
 */
package com.melrelia.wms.enums;

/**
 * @Description: 移库明细状态
 **/
public enum MoveDStatusEnum {

    CREATE("0","新建"),
    END("2","已完成");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    MoveDStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
