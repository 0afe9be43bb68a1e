/*
 * Adds location, material, consignor, packaging and unreviewed case and piece quantities to an
 * outbound order detail row. Lombok generates the accessors, and equals and hashCode also compare
 * the inherited fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderD;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * isOnlyReplenish starts as false, so its getter returns false rather than null until a setter
 * changes it.
 */
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class BusinOutOrderDVo extends BusinOutOrderD {
    private static final long serialVersionUID = 1L;

    //货位主键
    private Long actLocationId;

    //货位
    private String locationName;

    //物料
    private String barcode;

    //货主编码
    private String consignorCode;

    //货主名称
    private String consignorName;

    //存储分类
    private String storageClassify;

    //规格
    private String specifications;

    //供应商
    private String factory;

    //件装量
    private BigDecimal packageQty;

    //单位
    private String unit;

    //未复核箱数
    private BigDecimal noHandleCaseQty;

    //未复核散数
    private BigDecimal noHandlePieceQty;

    //是否只有补货明细
    private Boolean isOnlyReplenish=false;

}
