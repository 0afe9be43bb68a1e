/*
 * Storage area types with string codes. LTK and DPS use numeric strings, while BHK, ZJK and LHK
 * use their own names as codes.
 */
package com.melrelia.wms.enums;

/**
 * 货区的类型
 */
public enum StorageTypeEnum {

    LTK("4", "入立库"),
    DPS("1", "电子标签库"),
    BHK("BHK", "备货库"),
    ZJK("ZJK", "整件库"),
    LHK("LHK", "零货库");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    StorageTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
