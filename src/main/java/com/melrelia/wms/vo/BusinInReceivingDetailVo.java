/*
 * Holds a receiving order for page display. It adds supplier and customer names, two BigDecimal
 * quantity totals and a nested PDA detail object to BusinInReceivingS, and has no logic.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingS;
import lombok.Data;

import java.math.BigDecimal;

/**
 * <p>
 * 入库单页面返回对象
 * </p>
 */
@Data
public class BusinInReceivingDetailVo extends BusinInReceivingS {

    /**
     * Fixed at 1L so that serialized forms stay compatible across builds.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 供应商名称
     */
    private String consignorName;
    /**
     * 客户名称
     */
    private String companyName;

    /**
     * 规格勾选数量
     */
    private BigDecimal specificationsQty;
    /**
     * 单据项总数量
     */
    private BigDecimal itemQty;
    /**
     * pda的list 出库单中需要传递的参数组装
     */
    private BusinInReceivingDForPdaVo businInReceivingDForPdaVo;
}
