/*
 * Maps one row of busin_out_barcode, a barcode record made at picking for outer review. Each row
 * ties a barcode, print sequence and case number to an order, goods, location and batch, with
 * actual total, whole-case and loose quantities. Lombok @Data gives accessors plus equals and
 * hashCode over every field, and chain = true makes each setter return this, so a row can be built
 * in one expression. MyBatis-Plus fills createTime on insert and updateTime on insert and update.
 * Nothing here fills createBy or updateBy. printSeq is a String here but a Long in
 * BusinOutInnerCheck, so copying between the two needs a conversion.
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
 * 拣货生成条码（外复核）
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_out_barcode")
public class BusinOutBarcode implements Serializable {

    /**
     * Pinned so the serialized form does not follow the compiler-derived default. Change it only
     * when old serialized copies must be rejected.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 条码
     */
    private String barcodeCode;

    /**
     * 打印序号
     */
    private String printSeq;

    /**
     * 箱号
     */
    private Integer caseNumSeq;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 业主ID
     */
    private Long consignorId;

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
     * 补货货位ID
     */
    private Long replenishLocationId;

    /**
     * 实际数量
     */
    private BigDecimal actualQty;

    /**
     * 实际整件数量
     */
    private BigDecimal actualCaseQty;

    /**
     * 实际零散数量
     */
    private BigDecimal actualPieceQty;

    /**
     * 行状态
     */
    private String lineStatus;

    /**
     * 外复核人
     */
    private String checkOutUser;

    /**
     * 外复核开始时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkOutTimeStart;

    /**
     * 外复核结束时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date checkOutTimeEnd;

    /**
     * 上级单号
     */
    private String upperOrderNo;

    /**
     * 上级单据行ID
     */
    private Long upperLineId;

    /**
     * 回写ERP状态
     */
    private String erpStatus;

    /**
     * 回写ERP时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date erpTime;

    /**
     * 项目号
     */
    private String projectNo;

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
     * 备注
     */
    private String remark;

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
