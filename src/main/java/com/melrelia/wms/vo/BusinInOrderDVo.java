/*
 * Extends the BusinInOrderD record with goods, packaging, storage and customer fields so that one
 * object can carry joined data for display, and Lombok's @Data generates all the accessors.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderD;
import lombok.Data;

import java.math.BigDecimal;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not those
 * inherited from BusinInOrderD.
 */
@Data
public class BusinInOrderDVo extends BusinInOrderD {
	private static final long serialVersionUID = 1L;
    private BigDecimal ableQty;
    private String bgGoodNum;
    private String bgGoodNo;
    private String bgGoodName;
    private String bgSpecifications;
    private String storageClassify;
    private String bgStorageConditions;
    private String bgClassify;
    private Long bpId;
    private Long bpLength;
    private Long bpWide;
    private Long bpHeight;
    private Long bpWeight;
    private Long bpVolume;
    private String bpFactory;
    private String bpWaster;
    private String bpPackageNo;
    private String bpUnit;
    private Long bglsId;
    private Long bglsStorageId;
    private Long bgldId;
    private Long bgldLogicId;
    /**
     * Held as a BigDecimal, unlike the Long bpWeight above.
     */
    private BigDecimal weight;
    // 出库 客户名称
    private String username;
    // 商品编号
    private String goodNo;
    // 商品
    private String goodImg;
}
