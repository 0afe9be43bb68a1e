/*
 * Adds a pick quantity to the container (组盘) record, so one object carries the container together
 * with the quantity counted at completion.
 */
package com.melrelia.wms.vo.pda;

import com.melrelia.wms.domain.BaseContainer;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 组盘信息和完成时的数量
 */
@Data
public class BaseContainerAndPickQtyVo extends BaseContainer
{


    private static final long serialVersionUID = 1L;

    private BigDecimal pickQty;
    public BigDecimal getPickQty() {
        return pickQty;
    }

    public void setPickQty(BigDecimal pickQty) {
        this.pickQty = pickQty;
    }


}
