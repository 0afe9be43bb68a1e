/*
 * Location lock record in busin_stock_lock. Under one lock order number it locks onlockQty of a
 * goods batch at a location and pallet for an owner. It stores the current stock status beside the
 * earlier sourceStatus, and keeps the lock state, type, reason and the lock and unlock user and
 * time. It has no createTime and no fill annotations, so onlockTime and unlockTime hold only what
 * the writer sets.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 货位锁定记录
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_stock_lock")
public class BusinStockLock implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key; MyBatis-Plus picks it by its name, id.
     */
    private Long id;

    /**
     * 锁定单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 货位ID
     */
    private Long locationId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 托盘编码
     */
    private String containerCode;

    /**
     * 锁定数量
     */
    private BigDecimal onlockQty;

    /**
     * 库存状态
     */
    private String stockStatus;

    /**
     * 原状态
     */
    private String sourceStatus;

    /**
     * 锁定状态
     */
    private String orderStatus;

    /**
     * 锁定类型
     */
    private String lockType;

    /**
     * 原因
     */
    private String reason;

    /**
     * 锁定人
     */
    private String onlockUser;

    /**
     * 锁定时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date onlockTime;

    /**
     * 解锁人
     */
    private String unlockUser;

    /**
     * 解锁时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date unlockTime;

    /**
     * 仓库ID
     */
    private Long branchId;
}
