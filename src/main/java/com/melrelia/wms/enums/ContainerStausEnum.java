/*
 * Gives container states as string codes "0" and "1"; the pallet-merge rule in its header is not
 * enforced by this enum itself.
 */
package com.melrelia.wms.enums;

/**
 * @Description: 容器状态（0空闲时不能合托，1占用时必须合托）
 **/
public enum ContainerStausEnum {

    FREE("0","空闲"),
    NO_FREE("1","占用");

    private String value;
    private String desc;

    public String getValue(){
        return value;
    }

    public String getDesc(){
        return desc;
    }

    ContainerStausEnum(String value, String desc){
        this.value = value;
        this.desc = desc;
    }
}
