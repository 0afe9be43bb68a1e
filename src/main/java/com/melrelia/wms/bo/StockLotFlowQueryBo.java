/*
 * Carries the filters for querying stock lot flow records, together with paging and sort settings:
 * owner, location, goods, batch, status, business and order identifiers, quantities before, during
 * and after an operation, and company.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;

/**
 * Lombok's toString here lists only this class's fields, while equals and hashCode also call
 * BaseEntity's versions, so equality further depends on how the superclass compares its own
 * fields.
 */
@ToString
@EqualsAndHashCode(callSuper = true)
@Data
public class StockLotFlowQueryBo extends BaseEntity {

    /**
     * 每页大小
     */
    private Integer pageSize;

    /**
     * 页码
     */
    private Integer pageNum;

    /**
     * 排序列
     */
    private String orderByColumn;

    /**
     * 排序的方向asc或者desc
     */
    private String isAsc;

    /**
     * 货主ID
     */
    private Long consignorId;


    /**
     * 货品库位ID
     */

    private Long locationId;

    /**
     * 货品ID
     */
    private Long goodId;


    /**
     * 批次ID
     */
    private Long batchId;


    /**
     * 状态
     */
    private String status;


    /**
     * 业务类型(可以是单据类型也可以是一些特殊的业务,业务硬编码在程序里,比如分拣下架,波次流转上架等)
     */
    private String businessType;

    /**
     * 单据类型 1 入库 2 出库
     */
    private String orderType;


    /**
     * 单据号
     */
    private String orderNo;


    /**
     * 单据行号
     */
    private String orderLineId;


    /**
     * 操作前库存 Quantity
     */
    private BigDecimal quantityBefore;

    /**
     * 操作数量 Quantity
     */
    private BigDecimal quantity;

    /**
     * 操作后库存 Quantity
     */
    private BigDecimal quantityAfter;

    /**
     * 公司ID
     */
    private Long branchId;


}
