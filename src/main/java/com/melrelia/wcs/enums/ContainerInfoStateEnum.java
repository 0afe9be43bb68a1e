/*
 * Maps goods quality states in a container to Integer codes and descriptions, and offers a reverse
 * lookup from description to code.
 */
package com.melrelia.wcs.enums;

/**
 * 容器内货物质量状态（编码与库存状态一致：1合格，2不合格，3待验）
 */
public enum ContainerInfoStateEnum {

    HG(1, "合格"),
    BHG(2, "不合格"),
    DY(3, "待验");

    private final Integer code;
    private final String desc;

    ContainerInfoStateEnum(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the code whose description equals desc, or null when none does.
     */
    public static Integer getCodeByDesc(String desc) {
        // Scans the constants in declaration order, so "不合格" stops at BHG and returns 2.
        for (ContainerInfoStateEnum value : values()) {
            // equals is called on the constant's own desc, so a null argument matches nothing and
            // yields null.
            if (value.desc.equals(desc)) {
                return value.code;
            }
        }
        return null;
    }
}
