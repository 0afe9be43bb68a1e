/*
 * Carries a record id with its quantity and its inbound and outbound locked quantities.
 */
package com.melrelia.wms.bo;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class StockChangeQtyBo {

    public Long id;

    private BigDecimal qty;

    private BigDecimal inLockQty;

    private BigDecimal outLockQty;
}
