/*
 * Request body for confirming a loose-piece pick task: the task id plus the piece quantity
 * actually picked, with Lombok chained setters.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 零货任务确认
 */
@Data
@Accessors(chain = true)
public class PickPieceTaskConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;

    /**
     * DecimalMin is inclusive by default, so zero passes and a negative quantity such as -1 fails.
     */
    @NotNull(message = "实际零散数不得为空")
    @DecimalMin("0")
    private BigDecimal pickPieceQty;
}
