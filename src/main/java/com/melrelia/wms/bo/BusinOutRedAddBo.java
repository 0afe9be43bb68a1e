/*
 * Carries one outbound order line's red-reversal request. Bean Validation requires the line id and
 * the reversal quantity, the reason is optional, and the chained setters return the object itself.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 出库订单明细冲红传参对象
 */
@Data
@Accessors(chain = true)
public class BusinOutRedAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 出库订单明细id
     */
    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * 冲红数量
     */
    @NotNull(message = "冲红数量不得为空")
    private BigDecimal redQty;

    /**
     * 冲红原因
     */
    private String reason;
}
