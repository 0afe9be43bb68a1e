/*
 * Extends the inbound purchase order message with a storage location, container code, actual
 * quantity and auto-submit flag.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.controller.msgforward.send.entity.in.SendCGRKOrder;
import lombok.Data;

/**
 * 任务采购入库单
 */
@Data
public class SendNewCGRKOrder extends SendCGRKOrder {
    private String storageLocation;
    private String containerCode;
    private Long dId;
    private boolean autoSub;//是否自动下发入库单
    /**
     * Held as a String, not a number, like the quantities in the other business objects.
     */
    private String actualQty;
}
