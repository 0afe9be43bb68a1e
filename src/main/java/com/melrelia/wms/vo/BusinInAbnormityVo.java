/*
 * Extends the BusinInAbnormity record with goods, supplier and packaging display fields, so one
 * object carries the record and its descriptive columns together.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInAbnormity;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok's generated equals and hashCode here compare only the fields declared in this class, not
 * the inherited BusinInAbnormity fields.
 */
@Data
public class BusinInAbnormityVo extends BusinInAbnormity {

    private static final long serialVersionUID = 1L;
    /**
     * 商品编号
     */
    private String bgGoodNo;

    /**
     * 商品名称
     */
    private String bgGoodName;

    /**
     * 供应商编号
     */
    private String bcpCompanyNo;

    /**
     * 供应商名称
     */
    private String bcpCompanyName;

    /**
     * 商品规格
     */
    private String bgSpecifications;

    /**
     * 商品厂商
     */
    private String bpFactory;

    /**
     * 包装规格
     */
    private BigDecimal bpPackageQty;

    /**
     * 包装单位
     */
    private String bpUnit;

    /**
     * 商品条码
     */
    private String bgGoodNum;
}
