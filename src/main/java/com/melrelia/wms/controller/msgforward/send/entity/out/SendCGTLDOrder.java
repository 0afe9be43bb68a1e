/*
 * Holds one outbound order line as string fields. fastjson annotations fix the JSON keys of two of
 * them.
 */
package com.melrelia.wms.controller.msgforward.send.entity.out;

import com.alibaba.fastjson.annotation.JSONField;

import lombok.Data;

@Data
public class SendCGTLDOrder {
    private String fid;
    private String orderNo;
    private String fStockId;
    @JSONField(name = "FRMREALQTY")
    private String FRMREALQTY;
    private String FMaterialId_fnumber;
    /**
     * fastjson writes and reads this field under the key FPURMRBENTRY_FEntryID rather than its
     * Java name.
     */
    @JSONField(name = "FPURMRBENTRY_FEntryID")
    private String FPURMRBENTRY9FEntryID;
}
