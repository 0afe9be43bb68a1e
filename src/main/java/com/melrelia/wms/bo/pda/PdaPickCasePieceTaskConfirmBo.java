/*
 * Confirms one pick task by its id, with the actual piece, case and total quantities and an
 * optional scanned location code. The setters chain.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 拣货 确认
 */
@Data
@Accessors(chain = true)
public class PdaPickCasePieceTaskConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;

    @NotNull(message = "实际零散数不得为空")
    @DecimalMin(value = "0")
    private BigDecimal pickPieceQty;

    @NotNull(message = "实际件数不得为空")
    @DecimalMin(value = "0")
    private BigDecimal pickCaseQty;

    @NotNull(message = "实际拣货数量不得为空")
    @DecimalMin(value = "0")
    private BigDecimal pickQty;

    /**扫描货位编码*/
    private String scannedLocationCode;
}
