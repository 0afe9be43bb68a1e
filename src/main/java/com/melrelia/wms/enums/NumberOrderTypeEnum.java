/*
 * How a serial-number counter advances: per day, month, year or continuously, keyed by int codes.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 单号递增类型
 **/
public enum NumberOrderTypeEnum {

    DAY(1,  "每天递增"),

    MONTH(2, "每月递增"),

    YEAR(3, "每年递增"),

    ALWAYS(0, "一直递增");


    private int value;
    private String desc;

    /**
     * Matches by int code, not ordinal, so 0 returns ALWAYS even though it is declared last; an
     * unknown code returns null.
     */
    public static NumberOrderTypeEnum getNumberOrderTypeEnum(int value){
        for (NumberOrderTypeEnum typeEnum:values()) {
            if (typeEnum.getValue() == value){
                return typeEnum;
            }
        }
        return null;
    }

    public int getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    NumberOrderTypeEnum(int value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
