/*
 * Adds the storage location, the detail id and the required quantity to the SendSCRKOrder fields.
 */
package com.melrelia.wms.controller.msgforward.send.entity.in;

import lombok.Data;

@Data
public class SendNewSCRKOrder extends SendSCRKOrder{
    /**
     * Redeclares the parent's storageLocation, so the getter and setter generated here override
     * the parent's and use this field.
     */
    private String storageLocation; //仓库的号码
    private Long dId;//入库的单据明细Id
    private String mustQty;//入库的单据要求数量
}
