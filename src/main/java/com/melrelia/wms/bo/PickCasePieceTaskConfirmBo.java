/*
 * Request body confirming a case-and-piece pick task: the task id plus the actual piece and case
 * counts.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PickCasePieceTaskConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * DecimalMin is inclusive by default, so zero passes while negatives fail; NotNull is still
     * needed because DecimalMin accepts null.
     */
    @NotNull(message = "实际零散数不得为空")
    @DecimalMin("0")
    private BigDecimal pickPieceQty;
    @NotNull(message = "实际件数不得为空")
    @DecimalMin("0")
    private BigDecimal pickCaseQty;
}
