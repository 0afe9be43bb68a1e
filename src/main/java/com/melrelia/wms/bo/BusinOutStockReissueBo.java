/*
 * Carries one line of a stock-exception reissue. Line id and reversal quantity must be non-null,
 * but no annotation here ties the reason to the quantity. Setters are plain, not chained.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 库存异常处理（重新下发/指定货位）的明细行：冲红数量须等于缺口数量，大于0时须填冲红原因
 */
@Data
public class BusinOutStockReissueBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 出库订单明细id
     */
    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * 冲红数量
     */
    @NotNull(message = "冲红数量不得为空")
    private BigDecimal redQty;

    /**
     * 冲红原因
     */
    private String reason;
}
