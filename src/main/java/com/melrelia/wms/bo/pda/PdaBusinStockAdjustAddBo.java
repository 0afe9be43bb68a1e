/*
 * Carries a stock adjustment from a source id to a target location code, with quantity, case and
 * piece counts, and its setters chain. Each field is only @NotNull, so an empty target code or a
 * zero amount still passes validation.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 库存调整 新增
 */
@Data
@Accessors(chain = true)
public class PdaBusinStockAdjustAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**起始货位*/
    @NotNull(message = "起始货位不得为空")
    private Long id;

    /**目标货位*/
    @NotNull(message = "目标货位不得为空")
    private String targetLocationCode;

    /**数量*/
    @NotNull(message = "数量不得为空")
    private BigDecimal moveQty;
    /**件数*/
    @NotNull(message = "件数不得为空")
    private BigDecimal moveCase;
    /**零散数*/
    @NotNull(message = "零散数不得为空")
    private BigDecimal movePiece;

}
