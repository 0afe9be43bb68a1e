package com.melrelia.wms.unirset;

/**
 * Lists WCS and PDA endpoint paths, each paired with a Chinese label. The paths are relative, so a
 * client must add its configured host in front of them.
 */
public enum  WMSMethod {
    // 下发入出库
    RESERVEINTASK("wcs/intaskinfo/reserveInTask","下发wcs入库任务"),
    RESERVEOUTTASK("wcs/outtaskinfo/reserveOutTask","下发wcs出库任务"),

    // 出入库回告
    INCALLBACK("wcs/inStorageReport","入库回告"),
    OUTCALLBACK("wcs/outStorageReport","出库回告"),

    // 拣货回告
    RETURNOFGOODS("pda/returnWarehouse/pickConfirm","拣货回告"),

    // 库存锁定
    INVENTORYLOCK("pda/returnWarehouse/inventoryLock","库存锁定"),

    // 盘点回告
    INVENTORYCONFIRM("pda/returnWarehouse/inventoryConfirm","盘点回告wcs");



    /**
     * The path is relative, with no leading slash. For example, joined to a host ending in "/",
     * RESERVEINTASK gives host + "wcs/intaskinfo/reserveInTask".
     */
    private final String path;

    private final String desc;

    WMSMethod(String path, String desc) {
        this.path = path;
        this.desc = desc;
    }

    public String getPath() {
        return path;
    }

    public String getDesc() {
        return desc;
    }


}
