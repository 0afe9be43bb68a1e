/*
 * Yes/no flag stored as "0" or "1", plus a third code "FP" whose label refers to generating a
 * recount; values are strings, not booleans.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 是否齐套
 **/
public enum BusinStockInvEnum {

    FALSE("0","否"),
    TRUE("1","是"),
    FP("FP","生成复盘");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    BusinStockInvEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
