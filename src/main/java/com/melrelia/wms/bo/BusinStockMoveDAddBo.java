/*
 * Carries the input for adding one stock move: the stock record to move from, the target location,
 * and the quantity as total, cases and loose pieces, all five required by bean validation; user
 * name and reason are optional.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.Accessors;

/**
 * With chain set to true, each Lombok setter returns this, so several values can be set in one
 * chained expression.
 */
@Getter
@Setter
@Accessors(chain = true)
@EqualsAndHashCode
@ToString
public class BusinStockMoveDAddBo implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotNull(message = "起始货位不得为空")
    private Long stockId;
    @NotNull(message = "目标货位不得为空")
    private Long targetLocationId;
    /**
     * 数量
     */
    @NotNull(message = "数量不得为空")
    private BigDecimal moveQty;
    /**
     * 件数
     */
    @NotNull(message = "件数不得为空")
    private BigDecimal moveCase;
    /**
     * 零散数
     */
    @NotNull(message = "零散数不得为空")
    private BigDecimal movePiece;

    private String userName;

    /**
     * 备注
     */
    private String reason;
}
