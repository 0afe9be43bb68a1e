/*
 * ERP upload states: "0" initial, "2" done and "3" failed, with no "1". TOERPFALG instead carries
 * the key string for automatic outbound write-back.
 */
package com.melrelia.wms.enums;

public enum ToErpEnum {

    PREPARE("0","初始状态"),
    COMPLETE("2","上传完成"),
    FAIL("3","上传失败"),
    TOERPFALG("toErpFalg","出库自动回写");

    private String value;
    private String desc;


    public String getValue() {
        return value;
    }
    public String getDesc() {
        return desc;
    }


    ToErpEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
