/*
 * ERP branch warehouses, mapping each constant to its code string (five of the form "PT" plus
 * digits, one "PT.99") and a Chinese label; no reverse lookup is provided.
 */
package com.melrelia.wms.enums;

/**
 * ERP分公司对应的枚举
 */

public enum ERPBranchType {

    JIA_GONG_FEI("PT.99","加工费仓"),

    CHENG_PIN("PT001","成品仓"),

    YUAN_CAI_LIAO("PT002","原材料仓"),

    BIAO_ZHUN_JIAN("PT003","标准件库"),

    PEI_JIAN_CANG("PT004","配件仓"),

    HAO_CAI("PT005","耗材仓");

    private String value;
    private String desc;

    public String getValue(){return value;}

    public String getDesc(){return desc;}

    ERPBranchType(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
