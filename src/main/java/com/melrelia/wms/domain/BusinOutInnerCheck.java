/*
 * Maps a row of busin_out_inner_check, one inner-review line for an order. It holds goods,
 * location and batch with ordered, picked, checked and reversed quantities, the review platform, a
 * barcode ID, and the reviewer's start and end times. @Data equality covers every field, so a row
 * must not change while it is a key in a hash-based set or map. printSeq is a Long here, unlike
 * the String print sequence on BusinOutBarcode. MyBatis-Plus fills createTime and updateTime but
 * not the user columns.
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
 * 内部复核
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_inner_check")
public class BusinOutInnerCheck implements Serializable {

    /**
     * Explicit serialization version, so recompiling does not change it.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Primary key, recognised by MyBatis-Plus from the field name.
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

    /**
     * 库别ID
     */
    private Long storageId;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 货位ID
     */
    private Long locationId;

    /**
     * 批次ID
     */
    private Long batchId;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 拣货数量
     */
    private BigDecimal pickQty;

    /**
     * 复核数量
     */
    private BigDecimal checkQty;

    /**
     * 冲红数量
     */
    private BigDecimal redQty;

    /**
     * 复核台ID
     */
    private Long checkPlatformId;

    /**
     * 条码ID
     */
    private Long checkBarcodeId;

    /**
     * 打印序号
     */
    private Long printSeq;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 复核人
     */
    private String checkUser;

    /**
     * 复核开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkTimeStart;

    /**
     * 复核结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkTimeEnd;

    /**
     * 源单据行号
     */
    private Long sourceLineId;

    /**
     * 上级单号
     */
    private String upperOrderNo;

    /**
     * 上级单据行ID
     */
    private Long upperLineId;

    /**
     * 仓库ID
     */
    private Long branchId;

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
