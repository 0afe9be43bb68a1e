/*
 * Stock freeze upload row in interface_stock_lock for one goods batch. It holds batchId with
 * batchNo and the dates beside it, the frozen quantity, current and earlier stock status, reason,
 * handling opinion, lock and unlock user and time, order and lock types and the pallet code.
 * status and times track the upload. times is text here, whereas the inbound and move upload
 * tables hold it as Long. Only createTime is auto-filled.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存冻结上传
 */
@Data
@Accessors(chain = true)
@TableName(value = "interface_stock_lock")
public class InterfaceStockLock implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String orderNo;

    private Long lineId;

    private Long consignorId;

    private Long goodId;

    private Long batchId;

    /**
     * batchNo and the two dates mirror the same-named SysBatch fields, stored next to batchId.
     */
    private String batchNo;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 冻结数量
     */
    private BigDecimal onlockQty;

    private String stockStatus;

    /**
     * Going by the matching BusinStockLock comment, this is the status the stock had before the
     * lock.
     */
    private String sourceStatus;

    private String reason;

    /**
     * 处理意见
     */
    private String manageOpinion;

    private String onlockUser;

    /**
     * The lock and unlock times have no fill, so each is set when its step is written.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date onlockTime;

    private String unlockUser;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date unlockTime;

    private String orderType;

    private String lockType;

    private String containerCode;

    private Long branchId;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    /**
     * 上传状态
     */
    private String status;

    /**
     * 传输次数
     */
    private String times;

    /**
     * Marked for MyBatis-Plus insert fill.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
