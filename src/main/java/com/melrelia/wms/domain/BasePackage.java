/*
 * Represents one base_package row with Lombok accessors and chaining setters; unlike the audited
 * entities it has no create or update fields, so nothing here is auto-filled.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 商品包装
 */
@Data
@Accessors(chain = true)
@TableName(value = "base_package")
public class BasePackage implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private Long goodId;
    private Long consignorId;
    private String barcode;
    /**
     * packageQty and the size, weight and volume fields are BigDecimal, so equality checks should
     * use compareTo rather than equals, which also compares scale.
     */
    private BigDecimal packageQty;
    private String unit;
    private BigDecimal length;
    private BigDecimal wide;
    private BigDecimal height;
    private BigDecimal weight;
    private BigDecimal volume;
    private BigDecimal standardPalletQty;
    private String factory;
    private String waster;
    private String isAuto;
    private String isuse;
    private String isDel;
    private String goodsValidityDays;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String remark;
}
