/*
 * Defines only the scanned state, Integer code 1; the unscanned state has no constant here.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 扫码投放状态
 **/
public enum ScanPutStatusEnum {

    ONE(1,"已扫码");

    private Integer value;
    private String desc;

    public Integer getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    ScanPutStatusEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
