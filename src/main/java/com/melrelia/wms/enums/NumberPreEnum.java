/*
 * Prefixes for generated serial numbers; each prefix is also the code, every type is "1", and desc
 * names the document kind.
 */
package com.melrelia.wms.enums;

/**
 * @description: 生成流水号前缀
 **/
public enum NumberPreEnum {

    SP("SP", "1", "商品"),
    BZ("BZ", "1", "包装"),
    BC("BC", "1", "波次"),
    SH("SH", "1", "收货"),
    BH("BH", "1", "补货"),
    JHD("JHD", "1", "拣货单"),
    SQD("SQD", "1", "索取单"),
    TM("TM", "1", "出库条码"),
    YK("YK", "1", "移库"),
    HWTZ("HWTZ", "1", "货位调整"),
    SD("SD", "1", "锁定"),
    PD("PD", "1", "盘点"),
    ZDD("ZDD", "1", "入库子订单"),
    ERP("ERP", "1", "erp单号"),
    KH("KH", "1", "客户信息");
    private String value;
    private String type;
    private String desc;

    /**
     * Exact, case-sensitive match on the prefix: "PD" returns PD, while "pd" or null returns null,
     * so callers must handle a null result.
     */
    public static NumberPreEnum getNumberPreEnum(String value){
        for (NumberPreEnum numberPreEnum:values()) {
            if (numberPreEnum.getValue().equals(value)){
                return  numberPreEnum;
            }
        }
        return null;
    }



    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    NumberPreEnum(String value, String type, String desc) {
        this.value = value;
        this.type = type;
        this.desc = desc;
    }
}
