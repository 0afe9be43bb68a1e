/*
 * Detail line of a stock move order in busin_stock_move_d. It shares orderNo with its
 * BusinStockMoveS header and is numbered by lineId. Each line moves moveQty, split into moveCase
 * and movePiece, of one owner's goods batch from outLocationId and outContainerCode to
 * inLocationId and inContainerCode. It records the stock status on both sides, the unshelf and
 * shelf users and moveStatus. sourceOrderNo and sourceLineId point back to the order that raised
 * the move. erpPlanQty is text here but BigDecimal in InterfaceStockMove, so copying between the
 * two needs a numeric string. Only createTime is auto-filled.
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
 * 移库单明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_stock_move_d")
public class BusinStockMoveD implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key; the line's place in its order is lineId, not this value.
     */
    private Long id;

    /**
     * 移库单号
     */
    private String orderNo;

    /**
     * 行号
     */
    private Long lineId;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 移出货位ID
     */
    private Long outLocationId;

    /**
     * 移出托盘号
     */
    private String outContainerCode;

    /**
     * 移入货位ID
     */
    private Long inLocationId;

    /**
     * 移入托盘号
     */
    private String inContainerCode;

    /**
     * 移动数量
     */
    private BigDecimal moveQty;

    /**
     * 移动整件数
     */
    private BigDecimal moveCase;

    /**
     * 移动零散数
     */
    private BigDecimal movePiece;

    /**
     * 移库状态
     */
    private String moveStatus;

    /**
     * 移出时库存状态
     */
    private String outStockStatus;

    /**
     * 移入时库存状态
     */
    private String inStockStatus;

    /**
     * 下架人
     */
    private String unshelfUser;

    /**
     * 上架人
     */
    private String shelfUser;

    /**
     * 同步ERP计划数量
     */
    private String erpPlanQty;

    /**
     * 同步ERP原因
     */
    private String erpReason;

    /**
     * 原因
     */
    private String reason;

    /**
     * 移位不合格原因
     */
    private String unqualifiedReason;

    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 源单据行号
     */
    private Long sourceLineId;

    /**
     * 仓库ID
     */
    private Long branchId;

    /**
     * 扩展字段1
     */
    private String extend1;

    /**
     * 扩展字段2
     */
    private String extend2;

    /**
     * 扩展字段3
     */
    private String extend3;

    /**
     * 扩展字段4
     */
    private String extend4;

    /**
     * 扩展字段5
     */
    private String extend5;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
