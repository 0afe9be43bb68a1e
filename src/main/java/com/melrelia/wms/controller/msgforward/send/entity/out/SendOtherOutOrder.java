/*
 * Holds one other-outbound order line as string fields. Lombok generates the accessors.
 */
package com.melrelia.wms.controller.msgforward.send.entity.out;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class SendOtherOutOrder {
    private String FMaterialId_fnumber;
    private String fid;
    private String FQty;
    private String orderNo;
    private String fStockId;
    /**
     * fastjson maps this field to the key FEntity_FEntryID in both serialization and parsing.
     */
    @JSONField(name = "FEntity_FEntryID")
    private String FEntity9FEntryID;
}
