package com.melrelia.wms.qrcode.enums;

/**
 * 追溯码扫描标识
 */
public enum ScanFlagEnum {

    /**
     * The flag value, not the ordinal, is what QrCode.scanFlag stores and what queries compare
     * against.
     */
    NOSCAN(0, "未扫描"),
    SCANED(1, "已扫描"),
    SEND(2, "已发送追溯系统");

    /**
     * A primitive int, so comparing it with the entity's Integer flag by == compares values.
     */
    private final int flag;
    private final String desc;

    ScanFlagEnum(int flag, String desc) {
        this.flag = flag;
        this.desc = desc;
    }

    public int getFlag() {
        return flag;
    }

    public String getDesc() {
        return desc;
    }
}
