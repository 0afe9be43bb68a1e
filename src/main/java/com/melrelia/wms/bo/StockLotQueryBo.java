/*
 * Holds paging and sorting settings plus stock-lot fields (owner, location, goods, batch, quantity
 * and lock quantities, status, container, branch, project) in one bean extending BaseEntity;
 * Lombok generates accessors, and equality also compares the parent's fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

@Data
@EqualsAndHashCode(callSuper = true)
public class StockLotQueryBo extends BaseEntity {
    /**
     * Paging and ordering values are nullable wrappers with no defaults or bounds set here.
     */
    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;

    /**货主id*/
    private Long consignorId;

    /**库位id*/
    private Long locationId;

    /**商品id*/
    private Long goodId;

    /**批次id*/
    private Long batchId;

    /** 总量 */
    private BigDecimal quantity;

    /** 入库锁定量 */
    private BigDecimal onlockInQuantity;

    /** 出库锁定量 */
    private BigDecimal onlockOutQuantity;

    /** 补货锁定量 */
    private BigDecimal onlockReplenishQuantity;

    /**状态*/
    private String status;

    /**容器id*/
    private Long containerId;

    /**组织id*/
    private Long branchId;

    /** 项目号 */
    private String projectNo;
}
