/*
 * One stock-movement record to add: the owner, location, good and batch that moved, the business
 * type and order line it belongs to, and the quantity before, moved and after. The three
 * quantities are separate fields set by the caller.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 库存流水新增Bo
 */
@Data
@Accessors(chain = true)
public class StockLotFlowAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 货主ID */
    private Long consignorId;
    /** 货品库位ID */
    private Long locationId;
    /** 货品ID */
    private Long goodId;
    /** 批次ID */
    private Long batchId;
    /** 状态 */
    private String status;
    /** 业务类型 */
    private String businessType;
    /** 单据类型 1 入库 2 出库 */
    private String orderType;
    /** 单据号 */
    private String orderNo;
    /** 单据行号 */
    private String orderLineId;
    /** 操作前库存 */
    private BigDecimal quantityBefore;
    /** 操作数量 */
    private BigDecimal quantity;
    /** 操作后库存 */
    private BigDecimal quantityAfter;
    /** 公司ID */
    private Long branchId;
}
