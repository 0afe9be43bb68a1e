/*
 * Stock reservation modes. Each combines batch number and assigned location with one rule: clear
 * the location, first in first out, or serve the order first. The static lookup turns a code
 * string into its mode.
 */
package com.melrelia.wms.enums;

/**
 * 库存预占模式
 */
public enum StockPreUseModeEnum {
    stock_mode_batch_location_clear("1", "批号+指定货位+清货位逻辑"),
    stock_mode_batch_location_fifo("2", "批号+指定货位+先进先出逻辑；"),
    stock_mode_batch_location_prior("3", "批号+指定货位+优先满足订单逻辑；");

    private String value;
    private String desc;

    /**
     * Compares each constant's code with the argument, so "2" gives
     * stock_mode_batch_location_fifo. A null or unknown code returns null.
     */
    public static StockPreUseModeEnum getStockPreUseModeEnum (String value){
        StockPreUseModeEnum [] enumArray = StockPreUseModeEnum.values();
        for (StockPreUseModeEnum typeEnum:enumArray) {
            if (typeEnum.getValue().equals(value)) {
                return typeEnum;
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }

    StockPreUseModeEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }
}
