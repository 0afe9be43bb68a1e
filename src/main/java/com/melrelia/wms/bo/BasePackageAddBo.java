/*
 * Holds one packaging entry with its size, weight, barcode and extension fields. Lombok generates
 * the accessors, equals, hashCode and toString, and the chained setters return this. Only unit is
 * constrained, as non-blank, and only when Bean Validation runs. The @Valid list in
 * BasePackageEditBo applies that check to every entry it holds.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 包装信息
 */
@Data
@Accessors(chain=true)
public class BasePackageAddBo implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;
    /**
     * 包装编号
     */
    @NotBlank(message = "包装编号不得为空")
    private String unit;
    /**
     * 包装数量
     */
    private BigDecimal packageQty;

    /**
     * 条码
     */
    private String barcode;
    /**
     * 长
     */
    private BigDecimal length;
    /**
     * 宽
     */
    private BigDecimal wide;
    /**
     * 高
     */
    private BigDecimal height;
    /**
     * 重量
     */
    private BigDecimal weight;
    /**
     * 体积
     */
    private BigDecimal volume;
    /**
     * Plain strings with no constraint, so null is accepted.
     */
    private String factory;
    private String waster;

    /**
     * 标准托盘数
     */
    private BigDecimal standardPalletQty;
    /**
     * Kept as a String, not a boolean, with no check on its value.
     */
    private String isAuto;
    /**
     * 备注
     */
    private String remark;
    /**
     * 扩展
     */
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    /**
     * 是否启用
     */
    private String isuse;
    /**
     * 保质期天数
     */
    private String goodsValidityDays;
}
