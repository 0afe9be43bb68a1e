/*
 * Node at which an abnormality is raised, as a string code "0" to "2" plus a label; no lookup by
 * code is offered, so callers match getValue() themselves.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 异常节点
 **/
public enum AbnormalNodeEnum {

    RECEIVING("0","收货异常"),
    BILLING("1","验收异常"),
    SHIFD("2","上架提报收货异常");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    AbnormalNodeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
