/*
 * Dictionary categories: each value is the key string of a dictionary group, one for inbound and
 * one for outbound order types, and desc names it.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 字典分类
 **/
public enum DictTypeEnum {

    IN_ORDER_TYPE("order_type_in_dict","wms入库订单类型"),
    OUT_ORDER_TYPE("order_type_out_dict","wms出库订单类型");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    DictTypeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
