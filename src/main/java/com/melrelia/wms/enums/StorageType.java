/*
 * Storage area kinds, each with an integer value, a label and an extend string. Every constant has
 * extend "1".
 */
package com.melrelia.wms.enums;

public enum StorageType {
    LTK(4,"立体库", "1"),
    BHK(3,"整散合一", "1"),
    ZJK(2,"整件库", "1"),
    LHK(1,"零货库", "1"),
    ZSK(0,"整散库","1"),
    /**
     * The integer values are not unique: GPT shares 3 with BHK and PTPK shares 0 with ZSK, so the
     * value alone cannot identify a constant.
     */
    GPT(3,"钢平台","1"),
    PTPK(0,"平库","1");



    private Integer value;
    private String dest;
    private String extend;

    public Integer getValue() {
        return value;
    }

    public String getDest() {
        return dest;
    }

    public String getExtend() {
        return extend;
    }

    StorageType(Integer value, String dest, String extend) {
        this.value = value;
        this.dest = dest;
        this.extend = extend;
    }
}
