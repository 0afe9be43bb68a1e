/*
 * Lists the delivery modes of an outbound order as two-letter lowercase codes with labels: self
 * pickup, consignment, delivery and purchase return.
 */
package com.melrelia.wms.enums;

public enum OutOrderModeEnum {
    ZT("zt", "自提"),
    TY("ty", "托运；"),
    PS("ps", "配送；"),
    GT("gt","购退；"),

    ;

    private String value;
    private String desc;

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    OutOrderModeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
