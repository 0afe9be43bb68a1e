/*
 * Stock move upload row in interface_stock_move, keyed by orderNo and lineId. It holds source and
 * target location, goods batch with number and dates, quantity, stock status on both sides, the
 * move, unshelf and shelf users, ERP planned quantity and reason, source order reference, the
 * unqualified reason and upload status and count. It has no owner or container field, unlike the
 * move detail line. Only createTime is auto-filled.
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
 * 移库上传
 */
@Data
@Accessors(chain = true)
@TableName(value = "interface_stock_move")
public class InterfaceStockMove implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    private String orderNo;

    private Long lineId;

    private Long outLocationId;

    private Long inLocationId;

    private Long goodId;

    private Long batchId;

    private String batchNo;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * The moved amount is named quantity here and moveQty in the detail line.
     */
    private BigDecimal quantity;

    private String inStockStatus;

    private String outStockStatus;

    private String moveUser;

    private String unshelfUser;

    private String shelfUser;

    /**
     * This is BigDecimal here but text in BusinStockMoveD, so copying it across needs a numeric
     * string.
     */
    private BigDecimal erpPlanQty;

    private String erpReason;

    private String sourceOrderNo;

    private Long sourceLineId;

    private String reason;

    private String unqualifiedReason;

    /**
     * 上传状态
     */
    private String status;

    /**
     * 传输次数
     */
    private Long times;

    private Long branchId;

    private String extend1;

    private String extend2;

    private String extend3;

    private String extend4;

    private String extend5;

    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
