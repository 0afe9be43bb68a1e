/*
 * Names the two check-platform area types by string codes "0" and "1", each with a display label
 * returned by getDesc().
 */
package com.melrelia.wms.enums;

/**
 * @Description: 验收暂存区类型
 **/
public enum CheckPlatformTypeEnum {

    CG("0","常规"),
    XN("1","虚拟");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    CheckPlatformTypeEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
