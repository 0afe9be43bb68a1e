/*
 * Container types keyed by string codes "0" to "3", each with a Chinese label; getValue() gives
 * the stored code.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 容器类型
 **/
public enum ContainerTypeEnum {

    TRAY("0","托盘"),
    BOX("1","周转箱"),
    CAGE("2","托盘笼"),
    CAGE_CAR("3","笼车");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    ContainerTypeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
