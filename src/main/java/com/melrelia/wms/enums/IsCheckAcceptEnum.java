/*
 * Whether a product needs acceptance checking, as Integer codes 0 and 1; getValue() returns an
 * Integer rather than a String code.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 商品是否需要验收
 **/
public enum IsCheckAcceptEnum {

    NOCHECK(0,"免验收"),
    CHECK(1,"需验收");

    private Integer value;
    private String desc;

    public Integer getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    IsCheckAcceptEnum(Integer value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
