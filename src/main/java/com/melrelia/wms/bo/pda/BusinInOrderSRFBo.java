/*
 * Wraps a scan-receiving request: a required order id plus one required detail, whose own
 * constraints are checked through @Valid cascading.
 */
package com.melrelia.wms.bo.pda;

import lombok.Data;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 扫描收货
 *
 *  @ClassName BusinInOrderSRFBo
 */
@Data
public class BusinInOrderSRFBo implements Serializable {

    /**
     * Kept at 1L for serialization compatibility.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 订单id
     */
    @NotNull(message = "订单id不得为空")
    private Long id;

    /**
     * 订单明细
     */
    @NotNull(message = "明细信息不得为空")
    @Valid
    private BusinInOrderDetailRFBo businInOrderDetailRFBo;
}
