/*
 * Maps the three acceptance results to string codes "0", "1" and "2", each with a label;
 * getValue() gives the code to compare or store.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 验收结论（0：不合格，1：合格，2：拒收）
 **/
public enum BillingResultEnum {

    UNQUALIFIED("0","不合格"),
    QUALIFIED("1","合格"),
    REJECTION("2","拒收");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    BillingResultEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
