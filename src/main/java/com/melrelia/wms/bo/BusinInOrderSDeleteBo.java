/*
 * Names an inbound order by its header id, which validation requires. Optional detail ids select
 * what to clear, and a missing list clears every clearable detail.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 清除入库订单明细传参对象；不传明细id时清除所有可清除明细
 */
@Data
public class BusinInOrderSDeleteBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单头id
     */
    @NotNull(message = "订单不得为空")
    private Long id;

    /**
     * 待清除的明细id
     */
    private List<Long> dids;
}
