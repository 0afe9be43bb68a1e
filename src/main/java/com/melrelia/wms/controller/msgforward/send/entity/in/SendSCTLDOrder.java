/*
 * Holds one inbound order line as plain string fields. Lombok's @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.melrelia.wms.controller.msgforward.send.entity.in;

import java.io.Serializable;

import lombok.Data;

@Data
public class SendSCTLDOrder implements Serializable {
    private String fid;
    private String orderNo;
    private String fStockId;
    private String fqty;
    private String storageLocation;
    private String materialIdFnumber;
    /**
     * This field and materialIdFnumber are separate properties with their own accessors.
     */
    private String FMaterialId_fnumber;
}
