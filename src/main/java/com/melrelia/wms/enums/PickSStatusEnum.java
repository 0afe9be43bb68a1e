/*
 * Status codes of a pick list: "0" waiting, "1" picking and "2" finished. getValue returns the
 * code and getDesc the label.
 */
package com.melrelia.wms.enums;

/**
 * 拣货单状态
 */
public enum PickSStatusEnum {

    WAIT("0", "待拣货"),
    DOING("1","拣货中"),
    FINISH("2","拣货完成");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    PickSStatusEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
