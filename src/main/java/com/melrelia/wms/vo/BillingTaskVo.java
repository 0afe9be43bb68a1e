/*
 * Lombok generates accessors, equality and toString for one container's billing figures: piece
 * count, case count and consignor name.
 */
package com.melrelia.wms.vo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class BillingTaskVo {
    private static final long serialVersionUID = 1L;

    private String containerCode;
    /**
     * 件数
     */
    private BigDecimal specificationsQty;

    /**
     * 箱数
     */
    private BigDecimal caseQty;

    /**
     * 货主
     */
    private String consignorName;
}
