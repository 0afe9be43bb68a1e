/*
 * Inbound order header extended for the PDA with a status code, the consignor and supplier names,
 * two quantity totals and the lines still open. The plain total counts every line, while the
 * splittable total counts only the not-yet-received and partly received lines, so the two differ
 * once a line is fully received.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.vo.pda.BusinInOrderDVoForPda;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 进仓单汇总及其未完成明细（pda）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderSDListVo extends BusinInOrderS {

    private static final long serialVersionUID = 1L;

    /**
     * 状态码
     */
    private Long code;

    /**
     * 货主名称
     */
    private String consignorName;

    /**
     * 供应商名称
     */
    private String companyName;

    /**
     * 总件数（全部明细）
     */
    private BigDecimal qty;

    /**
     * 可拆总件数（未收货与部分收货的明细）
     */
    private BigDecimal ablelQty;

    /**
     * 未收货与部分收货的明细
     */
    private List<BusinInOrderDVoForPda> businInOrderDVos;
}
