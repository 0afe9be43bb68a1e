/*
 * Describes one outbound work detail line. It holds the order number and line id, the owner,
 * storage and goods ids, and the base-unit quantity split into whole cases and loose pieces, plus
 * its quantity type. It also records the pick, check and check-out users, status, priority, source
 * order references, branch and extension strings. Ids here are numeric while users are name
 * strings, and nothing is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 出库作业单明细新增Bo
 */
@Data
@Accessors(chain = true)
public class InterfaceOutDAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 出库单号 */
    private String orderNo;
    /** 行id */
    private Long lineId;
    /** 货主ID */
    private Long consignorId;
    /** 仓库ID */
    private Long storageId;
    /** 货品ID */
    private Long goodId;
    /** 作业数量（计量单位） */
    private BigDecimal qty;
    /** 整件数量 */
    private BigDecimal caseQty;
    /** 零散数量 */
    private BigDecimal pieceQty;
    /** 数量类型 */
    private String qtyType;
    /** 拣货人 */
    private String pickUser;
    /** 复核人 */
    private String checkUser;
    /** 出库操作人 */
    private String checkOutUser;
    /** 作业明细状态 */
    private String lineStatus;
    /** 优先级 */
    private String priority;
    /** 源单号 */
    private String sourceOrderNo;
    /** 源单行号 */
    private String sourceLineId;
    /** 公司id */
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
