/*
 * Pairs each WMS stock status value with an ERP status code and a description, and translates WMS
 * values into ERP codes.
 */
package com.melrelia.wms.controller.msgforward;

public enum ErpStockStatusEnum {
    /**
     * 合格
     */
    HG("KCZT01_SYS", "可用", "1"),
    /**
     * 不良
     */
    BL("KCZT08_SYS", "不良", "2");

    /**
     * Linear scan over the constants; returns null when nothing matches, including null input,
     * since equals(null) is false. For example "2" yields BL's ERP code.
     */
    public static String getByWmsStatus(String wmsStatusValue) {
        for (ErpStockStatusEnum value : ErpStockStatusEnum.values()) {
            if (value.getWmsStatusValue().equals(wmsStatusValue)) {
                return value.getErpStatus();
            }
        }
        return null;
    }

    ErpStockStatusEnum(String erpStatus, String desc, String wmsStatusValue) {
        this.erpStatus = erpStatus;
        this.desc = desc;
        this.wmsStatusValue = wmsStatusValue;
    }

    private final String erpStatus;
    private final String desc;
    private final String wmsStatusValue;

    public String getErpStatus() {
        return this.erpStatus;
    }

    public String getDesc() {
        return desc;
    }

    public String getWmsStatusValue() {
        return wmsStatusValue;
    }
}
