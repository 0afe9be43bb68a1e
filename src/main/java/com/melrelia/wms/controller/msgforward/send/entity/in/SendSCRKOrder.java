/*
 * Holds one production receipt line as plain strings: the material code, stock status, entry keys,
 * quantity, unit, order number, warehouse and workshop.
 */
package com.melrelia.wms.controller.msgforward.send.entity.in;

import lombok.Data;

import java.io.Serializable;

/**
 * @Description 发送给金蝶的生产入库订单
 */
@Data
public class SendSCRKOrder implements Serializable {

    private String FMaterialId_fnumber;//物料编码
    private String FStockStatusId;//默认是可用
    private String fid;//生产入库物料明细的分录主键
    private String entryId;//生产入库物料明细的主键
    /**
     * Kept as a String, unlike the BigDecimal quantities in EntityOrderBos.
     */
    private String fqty;//本次入库的数量
    private String stockUnit;
    private String cgy;
    private String orderNo;//生产入库单编号
    private String fStockId;//入库的仓库
    private String workShopId1;//车间ID
    private String storageLocation;
}
