/*
 * Barcode states whose codes equal the constant names, each with a Chinese label, plus a reverse
 * lookup from code to label.
 */
package com.melrelia.wms.enums;

import org.apache.commons.lang3.StringUtils;

/**
 * @Description: 条码状态
 **/
public enum BarCodeStatusEnum {
    REPLENISH("REPLENISH","补货"),
    END("END","补货完成"),
    INNER("INNER","内复核"),
    WAIT("WAIT","待外复核"),
    DOING("DOING","已外复核索取"),
    FINISH("FINISH","已外复核确认");

    private String value;
    private String desc;

    /**
     * Scans all constants with the null-safe StringUtils.equals; an unknown or null code is
     * returned unchanged, e.g. "END" gives "补货完成" but "XYZ" gives "XYZ".
     */
    public static String getDescByValue(String value){
        for (BarCodeStatusEnum barCodeStatusEnum: values()) {
            if (StringUtils.equals(barCodeStatusEnum.getValue(),value)){
                return barCodeStatusEnum.getDesc();
            }
        }
        return value;
    }

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }
    BarCodeStatusEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
