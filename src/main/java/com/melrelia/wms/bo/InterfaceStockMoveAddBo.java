/*
 * Carries one stock-move interface line. It holds the move order and line, source and target
 * location ids, goods and batch with production and expiry dates, and the quantity. It also
 * records target and source stock status, the move, unshelve and shelve users, the ERP planned
 * quantity and reason, and source order references. General and unqualified reasons, upload status
 * and count, branch and extension strings complete it. The two dates use a GMT+8 Jackson pattern,
 * and the source line id is numeric here, whereas the inbound upload holds it as a string.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 移库接口新增Bo
 */
@Data
@Accessors(chain = true)
public class InterfaceStockMoveAddBo implements Serializable {
    /**
     * Fixed serialization version for this class; the edit subclass declares its own.
     */
    private static final long serialVersionUID = 1L;

    /** 移库单号 */
    private String orderNo;
    /** 行号 */
    private Long lineId;
    /** 起始库位 */
    private Long outLocationId;
    /** 目标库位 */
    private Long inLocationId;
    /** 货品ID */
    private Long goodId;
    /** 批次ID */
    private Long batchId;
    /** 批号 */
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    /** 有效期至 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    /** 数量 */
    private BigDecimal quantity;
    /** 目标库存状态 */
    private String inStockStatus;
    /** 起始库存状态 */
    private String outStockStatus;
    /** 移库人 */
    private String moveUser;
    /** 下架人 */
    private String unshelfUser;
    /** 上架人 */
    private String shelfUser;
    /** ERP计划数量 */
    private BigDecimal erpPlanQty;
    /** ERP原因 */
    private String erpReason;
    /** 源单号 */
    private String sourceOrderNo;
    /** 源单行号 */
    private Long sourceLineId;
    /** 原因 */
    private String reason;
    /** 不合格原因 */
    private String unqualifiedReason;
    /** 上传状态 */
    private String status;
    /** 上传次数 */
    private Long times;
    /** 公司ID */
    private Long branchId;
    /** 扩展字段1 */
    private String extend1;
    /** 扩展字段2 */
    private String extend2;
    /** 扩展字段3 */
    private String extend3;
    /** 扩展字段4 */
    private String extend4;
    /** 扩展字段5 */
    private String extend5;
}
