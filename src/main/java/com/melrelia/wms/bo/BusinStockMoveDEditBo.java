/*
 * Edits one stock-move detail line with its quantity, case count, loose count and status. The
 * three quantities are separate values, and nothing here checks that they agree.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 移库单明细编辑Bo
 */
@Data
@Accessors(chain = true)
public class BusinStockMoveDEditBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    /** 数量 */
    private BigDecimal moveQty;

    /** 件数 */
    private BigDecimal moveCase;

    /** 零散数 */
    private BigDecimal movePiece;

    /** 状态 */
    private String status;
}
