/*
 * Defines only the qualified state, Integer 1, read through getStatus() instead of the getValue()
 * accessor its sibling enums use.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 质量状态（与库存状态 StockLotStatusEnum 取值一致）
 **/
public enum QualityStatusEnum {

    HG(1,"合格");

    private Integer status;
    private String desc;

    public Integer getStatus(){
        return status;
    }

    public String getDesc(){
        return desc;
    }

    QualityStatusEnum(Integer status, String desc){
        this.status = status;
        this.desc = desc;
    }
}
