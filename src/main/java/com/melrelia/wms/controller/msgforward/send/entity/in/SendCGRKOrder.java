package com.melrelia.wms.controller.msgforward.send.entity.in;

import lombok.Data;

import java.io.Serializable;

/**
 * @Description 发送给金蝶的采购订单
 */
@Data
public class SendCGRKOrder implements Serializable {

    /**
     * Field names here are the serialized keys, so renaming one changes the payload even where the
     * name looks unconventional.
     */
    private String FMaterialId_fnumber;//物料编码
    private String FStockerId;//仓管员主键ID
    private String fid;//采购入库物料明细的分录主键
    private String projectNo;//采购订单编号
    /**
     * Quantities travel as strings here, unlike the BigDecimal in EntityOrderBos, so callers must
     * format them before setting.
     */
    private String fqty;//本次入库的数量
    private String mustQty;//要求入库的数量
    private String entryId;//采购入库物料明细的主键
    private String unitId;
    private String orderNo;//采购入库单编号
    private String  fStockId;//入库的仓库
    private String materialIdFnumber;//使用仓库获取一个默认的批号
    private String  workShopId1;//车间ID

}
