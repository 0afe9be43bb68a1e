/*
 * Quality states of a stock lot, coded "1" to "8", from scrap through returns and pending
 * inspection to qualified goods. getValueByDesc maps a label back to its code.
 */
package com.melrelia.wms.enums;

/**
 * 批次质量状态
 */
public enum StockLotQualityEnum {

    BF("1", "报废"),
    TH("2", "退货"),
    DYP("3", "待验品"),
    BZBHG("4", "包装不合格"),
    BHG("5", "不合格品"),
    BZZ("6", "不在帐"),
    FLBZ("7", "分量不足"),
    HGP("8","合格品");

    private String value;
    private String desc;

    /**
     * Scans the constants for an exact label match, so "合格品" returns "8". desc must not be null
     * because equals is called on it, and an unknown label returns "".
     */
    public static String getValueByDesc (String desc){
        StockLotQualityEnum[] values = StockLotQualityEnum.values();
        for (StockLotQualityEnum obj:values) {
            if (desc.equals(obj.getDesc())){
                return obj.getValue();
            }
        }
        return "";
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    StockLotQualityEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
