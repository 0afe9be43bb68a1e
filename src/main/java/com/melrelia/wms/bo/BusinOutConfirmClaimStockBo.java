/*
 * Request body for confirming a stock claim: an id plus per-location claim details, checked by
 * Bean Validation.
 */
package com.melrelia.wms.bo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class BusinOutConfirmClaimStockBo {

    private static final long serialVersionUID = 1L;


    @NotNull(message = "id不得为空")
    private Long id;

    @Valid
    @NotEmpty(message = "货位明细不得为空")
    private List<BusinOutConfirmClaimStockDetailBo> claimStockDetailBos;
}
