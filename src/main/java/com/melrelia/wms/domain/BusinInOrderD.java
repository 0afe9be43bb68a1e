/*
 * Maps one row of busin_in_order_d to a Lombok entity that lacks @Accessors(chain = true), so its
 * setters return void and cannot be chained like its siblings'. Fields tagged @Excel carry a name,
 * and the date fields also a yyyy-MM-dd format, as attributes of that annotation. The last three
 * fields are exist = false, so MyBatis-Plus neither selects nor writes them and they stay null
 * unless set explicitly.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 入库订单明细
 */
@Data
@TableName(value = "busin_in_order_d")
public class BusinInOrderD implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Lombok's getSId and setSId lead Jackson's default naming to expose this field as sid.
     */
    private Long sId;
    @Excel(name = "订单号")
    private String orderNo;
    private String lineId;
    @Excel(name = "商品ID")
    private Long goodId;
    private Long consignorId;
    private String storageId;
    @Excel(name = "数量")
    private BigDecimal qty;
    private BigDecimal caseQty;
    private BigDecimal pieceQty;
    private BigDecimal actualQty;
    private BigDecimal actualCaseQty;
    private BigDecimal actualPieceQty;
    /**
     * packageQty is a Long while qty and the case and piece quantities are BigDecimal, so any
     * arithmetic that mixes them needs an explicit conversion.
     */
    private Long packageQty;
    @Excel(name = "批号")
    private String batchNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "生产日期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @Excel(name = "有效期", width = 20, dateFormat = "yyyy-MM-dd")
    private Date expiredDate;
    private String lineStatus;
    private String receivingStatus;
    private String qualityStatus;
    private String reason;
    @Excel(name = "来源单号")
    private String sourceOrderNo;
    private String sourceLineId;
    private String projectNo;
    private String boxSeq;
    private String printState;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    @Excel(name = "备注")
    private String remark;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
    /**
     * This is not a column. It is left out of MyBatis-Plus SQL but still takes part in Lombok's
     * equals, hashCode and toString and in JSON output.
     */
    @TableField(exist = false)
    private String goodNo;
    @TableField(exist = false)
    private String goodName;
    @TableField(exist = false)
    private String figureNumber;
}
