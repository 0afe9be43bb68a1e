/*
 * Carries one procurement inbound-order line read from JSON: supplier, bill number, material,
 * quantity, lot, ERP entry ids, staff and stock. Every field is kept as a String. Lombok's @Data
 * supplies the accessors, and Jackson binds each aliased key to its field.
 */
package com.melrelia.wms.controller.msgforward.entity.receive.in;

import com.fasterxml.jackson.annotation.JsonAlias;
import lombok.Data;

import java.io.Serializable;

/**
 * The assistant field takes its value from the differently named key F9HDC9Assistant_Fnumber. FQty
 * stays a String, so callers must parse the quantity themselves. projectNo has no alias and binds
 * only under its own name.
 */
@Data
public class GetProcureInOrderBo implements Serializable {

    //FSupplierId_Fnumber供应商
    @JsonAlias("FSupplierId_Fnumber")
    private String FSupplierId_Fnumber;
    //入库单编号
    @JsonAlias("FBillNo")
    private String FBillNo;
    //FMaterialId_fnumber商品编码
    @JsonAlias("FMaterialId_fnumber")
    private String FMaterialId_fnumber;
    //FMaterialName商品名称
    @JsonAlias("FMaterialName")
    private String FMaterialName;
    //FCreatorId_fname创建者
    @JsonAlias("FCreatorId_fname")
    private String FCreatorId_fname;
    //修改人
    @JsonAlias("FModifierId_fname")
    private String FModifierId_fname;
    //到货数量
    @JsonAlias("FQty")
    private String FQty;
    //批号
    @JsonAlias("FLot_fname")
    private String FLot_fname;
    //项目单号
    @JsonAlias("F9HDC9XMH")
    private String F9HDC9XMH;
    //fid erp内码
    @JsonAlias("fid")
    private String fid;
    //采购订单分录(采购订单内码)
    @JsonAlias("FPOOrderEntry9FEntryID")
    private String FPOOrderEntry9FEntryID;
    //出库单分录（出库单明细内码）
    @JsonAlias("FDetailEntity9FEntryID")
    private String FDetailEntity9FEntryID;
    // 助理
    @JsonAlias("F9HDC9Assistant_Fnumber")
    private String F_HDC_Assistant;

    //仓管员
    @JsonAlias("FStockerId")
    private String FStockerId;

    //仓库
    @JsonAlias("fStockId")
    private String fStockId;

    //项目单号
    private String projectNo;
}
