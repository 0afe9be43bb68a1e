/*
 * Edit form for a lot-level stock row. It has the add form's identifying and quantity fields plus
 * a primary key, but no remark or audit fields. The setters chain, and id is the only field
 * checked, and only when validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 批次库存编辑Bo
 */
@Data
@Accessors(chain = true)
public class StockLotEditBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @NotNull(message = "主键ID不得为空")
    private Long id;
    /** 货主id */
    private Long consignorId;
    /** 库位id */
    private Long locationId;
    /** 商品id */
    private Long goodId;
    /** 批次id */
    private Long batchId;
    /** 容器id */
    private Long containerId;
    /** 总量 */
    private BigDecimal quantity;
    /** 入库锁定量 */
    private BigDecimal onlockInQuantity;
    /** 出库锁定量 */
    private BigDecimal onlockOutQuantity;
    /** 补货锁定量 */
    private BigDecimal onlockReplenishQuantity;
    /** 状态 */
    private String status;
    /** 组织id */
    private Long branchId;
}
