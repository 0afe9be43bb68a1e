/*
 * Holds one outbound shipment report line as plain string fields, with getters, setters, equals,
 * hashCode and toString generated by Lombok's @Data.
 */
package com.melrelia.wms.controller.msgforward.send.entity.out;

import lombok.Data;

/**
 * 发货报表对象
 */
@Data
public class SendXSCKOrder {

    //物品编号
    private String FMaterialId_fnumber;

    private String fid;

    //需求数量
    private String fQty;

    private String entryId;

    //出库单
    private String orderNo;

    //erp接口标识
    private String erpBranchType;
}
