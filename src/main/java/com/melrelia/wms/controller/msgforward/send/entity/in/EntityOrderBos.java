/*
 * Carries one material line of an order: its material code, entry id, and current and original
 * quantities.
 */
package com.melrelia.wms.controller.msgforward.send.entity.in;

import com.alibaba.fastjson.annotation.JSONField;
import lombok.Data;

import java.math.BigDecimal;

@Data
public class EntityOrderBos {
    /**
     * Fastjson reads and writes this field under the JSON key fMaterialId_fnumber.
     */
    @JSONField(name = "fMaterialId_fnumber")
    String fMaterialIdFnumber;//物料编码
    String entryId;
    BigDecimal fqty;
    BigDecimal originalQty;
}
