/*
 * Carries a record id, a required non-negative pick quantity and an optional check quantity.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class BusinOutInnerCheckSplitBo {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;
    @NotNull(message = "拣货数量不得为空")
    @DecimalMin(value = "0")
    private BigDecimal pickQty;
    /**
     * This field has no constraints, so it may be null or negative.
     */
    private BigDecimal checkQty;
}
