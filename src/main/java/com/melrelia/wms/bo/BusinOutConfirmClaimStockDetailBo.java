/*
 * Holds one location's part of a stock claim, with case and piece quantities that must be present
 * and non-negative.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class BusinOutConfirmClaimStockDetailBo {

    private static final long serialVersionUID = 1L;


    @NotNull(message = "货位id不得为空")
    private Long locationId;

    @NotNull(message = "索取整件不得为空")
    @DecimalMin("0")
    private BigDecimal claimCaseQty;

    @NotNull(message = "索取零散数不得为空")
    @DecimalMin("0")
    private BigDecimal claimPieceQty;

    /**
     * The claimQty field has no constraints, so it may be null in a request that passes
     * validation.
     */
    private BigDecimal claimQty;
}
