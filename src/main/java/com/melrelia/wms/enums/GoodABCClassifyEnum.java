/*
 * Defines one ABC class only, A, whose code is the string "A"; other classes have no constant
 * here.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 商品ABC分类
 **/
public enum GoodABCClassifyEnum {

    A("A","A类");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    GoodABCClassifyEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
