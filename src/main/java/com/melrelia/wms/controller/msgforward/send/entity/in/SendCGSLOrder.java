/*
 * Groups a purchase receipt order number and detail id with its material lines.
 */
package com.melrelia.wms.controller.msgforward.send.entity.in;

import lombok.Data;

import java.util.List;

@Data
public class SendCGSLOrder {


    /**
     * 明细中的ID
     */
    private String fid;

    /**
     * 采购入库单编号
     */
    private String orderNo;

    /**
     * One EntityOrderBos per material line of this order.
     */
    private List<EntityOrderBos> entityOrderBos;
}
