/*
 * Wraps a free-receiving request against the original order: a required order id plus one required
 * BusinInOrderDetailTransV2Bo, validated in cascade through @Valid.
 */
package com.melrelia.wms.bo.pda;

import lombok.Data;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/**
 * 自由收货原单收货2.0
 *
 *  @ClassName BusinInOrderSdTransV2Bo
 */
@Data
public class BusinInOrderSdTransV2Bo implements Serializable {

    /**
     * Fixed serialization version number.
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
    private BusinInOrderDetailTransV2Bo businInOrderDetailTransV2Bo;
}
