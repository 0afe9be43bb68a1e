/*
 * Paths of the DPS label interfaces. Each value is added to the configured host to form the
 * request URL.
 */
package com.melrelia.common.enums;

/**
 * 电子标签(DPS)接口路径, relative to the DPS host of the settings
 */
public enum DpsInterfaceEnums {
    STORAGEOPENLIGHTS("/storage/openLights", "上架任务亮灯"),
    STORAGECLOSELIGHTS("/storage/closeLights", "上架任务闭灯"),
    EXCEPTIONHANDLING("/exceptionHandling", "巷道内闭灯");

    private final String value;
    private final String desc;

    DpsInterfaceEnums(String value, String desc) {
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
