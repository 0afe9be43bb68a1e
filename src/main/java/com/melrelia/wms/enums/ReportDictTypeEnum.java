/*
 * Names dictionary type keys together with labels. The value is the dictionary key and desc is a
 * generic label.
 */
package com.melrelia.wms.enums;

public enum ReportDictTypeEnum {

    BILLING_D("acceptance_conclusion", "字典类型"),
    GOODS_UNIT("goods_unit", "货物字典类型"),
    RECEIVING_D("receiving_status", "字典类型"),
    /**
     * SHELF_D carries the same key as BILLING_D, so both name the same dictionary.
     */
    SHELF_D("acceptance_conclusion", "字典类型"),
    OUT_PICK_D("out_line_status", "字典类型");

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    ReportDictTypeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
