/*
 * Kind of abnormality document, telling receiving ("0") from acceptance ("1") by a string code
 * with a Chinese label.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 异常单据
 **/
public enum BusinInAbnormityEnum {

    RECEIVING_ABNORMITY("0","收货异常"),
    BILLING_ABNORMITY("1","验收异常");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    BusinInAbnormityEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
