/*
 * Holds one inventory count line, with the counted quantity and the book quantity kept as strings.
 */
package com.melrelia.wms.controller.msgforward.send.entity.inventory;

import lombok.Data;

@Data
public class SendPDOrder {
    private String FMaterialId_fnumber;
    private String fid;
    private String fStockStatusId;
    private String qty;
    private String invQty;
    private String orderNo;
}
