/*
 * Describes one inbound upload detail line, keyed by order number and line number, that refers to
 * owner, goods and packaging by code rather than by id. It pairs planned quantities (total, whole
 * cases, loose) with the quantities actually received. It also records batch data, stock and
 * billing states, the users who received, billed and shelved the goods, and the upload count.
 * Links to source and upstream orders are string order and line numbers. Both dates use a GMT+8
 * Jackson pattern, and no field is validated.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 入库上传明细新增Bo
 */
@Data
@Accessors(chain = true)
public class InterfaceInUploadDAddBo implements Serializable {
    /**
     * Fixed serialization version for this class; the edit subclass declares its own.
     */
    private static final long serialVersionUID = 1L;

    /** 订单号 */
    private String orderNo;
    /** 行号 */
    private String lineId;
    /** 货主编码 */
    private String consignorCode;
    /** 货品编码 */
    private String goodCode;
    /** 数量 */
    private BigDecimal qty;
    /** 整件数 */
    private BigDecimal caseQty;
    /** 零散数 */
    private BigDecimal pieceQty;
    /** 包装编码 */
    private String packageCode;
    /** 实收数量 */
    private BigDecimal actualQty;
    /** 实收整件数 */
    private BigDecimal actualCaseQty;
    /** 实收零散数 */
    private BigDecimal actualPieceQty;
    /** 批次编码 */
    private String batchCode;
    /** 批号 */
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    /** 有效期至 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    /** 容器编码 */
    private String containerCode;
    /** 库存状态 */
    private String stockStatus;
    /** 记账状态 */
    private String billingStatus;
    /** 原因 */
    private String reason;
    /** 库别类型 */
    private String storageType;
    /** 收货人 */
    private String receivingUser;
    /** 记账人 */
    private String billingUser;
    /** 上架人 */
    private String shelfUser;
    /** 明细状态 */
    private String lineStatus;
    /** 上传次数 */
    private Long times;
    /** 源单号 */
    private String sourceOrderNo;
    /** 源单行号 */
    private String sourceLineId;
    /** 上游单号 */
    private String upperOrderNo;
    /** 上游单行号 */
    private String upperLineId;
    /** 公司编码 */
    private String branchCode;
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
