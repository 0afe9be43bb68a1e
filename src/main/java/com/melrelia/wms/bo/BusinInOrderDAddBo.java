/*
 * Carries one inbound notice line for creation. It holds the ordered, whole-case and loose
 * quantities next to the quantities actually received, plus the batch and its dates, the receiving
 * conclusion and the source references.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 入库通知单行新增传参对象
 */
@Data
public class BusinInOrderDAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderNo;                 //订单编号
    private String lineId;                  //行id
    private Long consignorId;               //业主id
    private Long goodId;                    //商品id
    private BigDecimal qty;                 //数量
    private BigDecimal caseQty;             //整件数量
    private BigDecimal pieceQty;            //零货数量
    private BigDecimal actualQty;           //实收数量
    private BigDecimal actualCaseQty;       //实收整件数量
    private BigDecimal actualPieceQty;      //实收零货数量
    private String batchNo;                 //批号
    /**
     * Dates are read and written as day-only strings in GMT+8, so a yyyy-MM-dd value becomes
     * midnight of that day in that zone, whatever the server's own zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;            //生产日期
    /**
     * Uses the same day-only GMT+8 format as the production date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;               //有效期
    private String receivingStatus;         //收货结论
    private String reason;                  //原因
    /**
     * The storage type is held as a String here, while the consignor, goods and branch ids are
     * Long.
     */
    private String storageId;               //库别
    private String lineStatus;              //行状态
    private String sourceOrderNo;           //来源单号
    private String sourceLineId;            //来源行id
    private Long branchId;                  //所属仓
    private String extend1;                 //预留字段1
    private String extend2;                 //预留字段2
    private String extend3;                 //预留字段3
    private String extend4;                 //预留字段4
    private String extend5;                 //预留字段5
}
