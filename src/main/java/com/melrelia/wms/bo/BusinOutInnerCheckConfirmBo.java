/*
 * Holds the id of one record and its actually counted quantity, both of which must be present.
 */
package com.melrelia.wms.bo;

import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class BusinOutInnerCheckConfirmBo {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * The minimum is inclusive, so zero passes and any negative value is rejected.
     */
    @NotNull(message = "实际数量不得为空")
    @DecimalMin(value = "0")
    private BigDecimal checkQty;
}
