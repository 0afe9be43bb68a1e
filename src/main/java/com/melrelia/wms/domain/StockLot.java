/*
 * Stock row in stock_lot for one combination of owner, location, goods, batch, status and
 * container. It holds the on-hand quantity beside separate quantities reserved for inbound,
 * outbound and replenishment. It computes no available figure, so readers combine these fields
 * themselves. The audit dates have no fill annotation, so the writer sets them.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存（货主+货位+商品+批次+状态+容器）
 */
@Data
@Accessors(chain = true)
@TableName(value = "stock_lot")
public class StockLot implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Unlike most entities here, the key itself is labelled for export.
     */
    @Excel(name = "ID", width = 20)
    private Long id;

    @Excel(name = "货主ID", width = 20)
    private Long consignorId;

    @Excel(name = "货位ID", width = 20)
    private Long locationId;

    @Excel(name = "商品ID", width = 20)
    private Long goodId;

    @Excel(name = "批次ID", width = 20)
    private Long batchId;

    /**
     * This is the on-hand amount; the reserved amounts below are held apart from it, not
     * subtracted.
     */
    @Excel(name = "库存数量", width = 20)
    private BigDecimal quantity;

    /**
     * 入库预占数量
     */
    @Excel(name = "入库预占数量", width = 20)
    private BigDecimal onlockInQuantity;

    /**
     * 出库预占数量
     */
    @Excel(name = "出库预占数量", width = 20)
    private BigDecimal onlockOutQuantity;

    /**
     * 补货预占数量
     */
    @Excel(name = "补货预占数量", width = 20)
    private BigDecimal onlockReplenishQuantity;

    /**
     * 库存状态（质量状态）
     */
    @Excel(name = "库存状态", width = 20)
    private String status;

    @Excel(name = "容器ID", width = 20)
    private Long containerId;

    /**
     * branchId, isLock, projectNo, remark and the audit fields have no export label.
     */
    private Long branchId;

    /**
     * 是否冻结 0 否
     */
    private String isLock;

    private String projectNo;

    private String remark;

    private String createBy;

    /**
     * No fill annotation is present, so the writer sets this value.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    private String updateBy;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
