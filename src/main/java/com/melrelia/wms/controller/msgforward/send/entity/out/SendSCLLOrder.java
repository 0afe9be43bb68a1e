/*
 * Holds one outbound material line, including a string entry id and an actual stock quantity.
 */
package com.melrelia.wms.controller.msgforward.send.entity.out;

import com.fasterxml.jackson.annotation.JsonAlias;

import lombok.Data;

@Data
public class SendSCLLOrder {
    private String FMaterialId_fnumber;
    private String fid;
    private String ywzz;
    private String entryId;
    private String orderNo;
    private String fStockId;
    /**
     * Jackson also binds the input key FStockActualQty here when deserializing. Serialized output
     * keeps the default name.
     */
    @JsonAlias("FStockActualQty")
    private String FStockActualQty;
}
