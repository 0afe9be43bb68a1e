/*
 * Spot-check record stored in busin_spot_check_record and linked to an invoice detail line through
 * upperLineId and sourceOrderNo. It keeps the line's quantity as a total, a whole-case part and a
 * loose part. Beside these sit the checked quantities split the same way, the checker, a draft
 * flag and the creator and updater. createTime is marked for MyBatis-Plus to fill on insert and
 * updateTime on both insert and update, so callers do not set them.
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
 * 抽检记录
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_spot_check_record")
public class BusinSpotCheckRecord implements Serializable {

    /**
     * The serial version is fixed, so stored instances stay readable when fields are added.
     */
    private static final long serialVersionUID = 1L;

    /**
     * This is the primary key; MyBatis-Plus picks it by its name, id.
     */
    private Long id;

    /**
     * 开票明细ID
     */
    private Long upperLineId;

    /**
     * 开票单号
     */
    private String sourceOrderNo;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 整件数量
     */
    private BigDecimal caseQty;

    /**
     * 零散数量
     */
    private BigDecimal pieceQty;

    /**
     * 抽检整件数量
     */
    private BigDecimal checkCaseQty;

    /**
     * 抽检零散数量
     */
    private BigDecimal checkPieceQty;

    /**
     * 抽检数量
     */
    private BigDecimal checkQuantity;

    /**
     * 抽检人
     */
    private String checkUser;

    /**
     * 是否草稿
     */
    private String isDraft;

    /**
     * 创建人
     */
    private String createBy;

    /**
     * 创建时间
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;

    /**
     * 更新人
     */
    private String updateBy;

    /**
     * 更新时间
     */
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
