/*
 * Goods storage class stored as text: "0" keeps whole and loose goods apart, "1" stores them
 * together.
 */
package com.melrelia.common.enums;

/**
 * 商品存储分类 (字典 goods_storage_classify)
 */
public enum StorageClassifyEnum {
    /**
     * Compare with getValue(), since the stored class is a String.
     */
    WHOLE_SPREAD("0", "整散分开"),
    WHOLE_BULK("1", "整散合一");

    private final String value;
    private final String desc;

    StorageClassifyEnum(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
