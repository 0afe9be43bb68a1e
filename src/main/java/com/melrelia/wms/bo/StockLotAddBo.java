/*
 * Creation form for one lot-level stock row: owner, location, good, batch and container ids, the
 * total quantity, separate inbound, outbound and replenishment locked amounts, status and audit
 * fields. It has no validation constraints, so any field may arrive null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 批次库存新增Bo
 */
@Data
public class StockLotAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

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
    /** 备注 */
    private String remark;
    /** 创建人 */
    private String createBy;
    /** 创建时间 */
    private Date createTime;
    /** 更新人 */
    private String updateBy;
    /** 更新时间 */
    private Date updateTime;
}
