/*
 * Carries a PDA confirmation of a loose-piece pick: the task id, the scanned location code and the
 * actual piece quantity, all declared with Bean Validation constraints, with chained Lombok
 * setters.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PdaPickPieceTaskConfirmBo implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * 货位
     */
    @NotBlank(message = "扫描货位不得为空")
    private String scannedLocationCode;
    @NotNull(message = "实际零散数不得为空")
    @DecimalMin("0")
    private BigDecimal pickPieceQty;

}
