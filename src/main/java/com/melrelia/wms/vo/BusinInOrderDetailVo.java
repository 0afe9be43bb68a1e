/*
 * Combines a BusinInOrderS header with consignor and company names, quantity totals and one nested
 * PDA detail view, and Lombok generates the accessors.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.vo.pda.BusinInOrderDVoForPda;
import lombok.Data;

import java.math.BigDecimal;

/**
 * @Description: 入库单详情
 */
@Data
public class BusinInOrderDetailVo extends BusinInOrderS {
        private static final long serialVersionUID = 1L;
    private String consignorName;
    private String companyName;
    private BigDecimal specificationsQty;
    private BigDecimal itemQty;
    private String storageId;
    /**
     * Holds a single detail object, not a list.
     */
    private BusinInOrderDVoForPda businInOrderDVo;
}
