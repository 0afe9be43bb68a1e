/*
 * Carries a PDA receipt confirmation: the order id and one detail object, both required. @Valid
 * also applies the detail object's own constraints.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * PDA 确认收货传参对象
 */
@Data
public class BusinInOrderSdTransBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单id
     */
    @NotNull(message = "订单id不得为空")
    private Long id;

    /**
     * 收货明细
     */
    @NotNull(message = "明细信息不得为空")
    @Valid
    private BusinInOrderDetailTransBo businInOrderDetailTransBo;
}
