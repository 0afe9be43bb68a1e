/*
 * Maps one row of busin_in_receiving_d to a Lombok entity with chaining setters, holding planned
 * and actual quantities, batch and date details, status strings and flags. Day fields serialize as
 * yyyy-MM-dd, and receiving and audit times as yyyy-MM-dd HH:mm:ss, all in GMT+8. Unlike the
 * billing and shelf detail entities, it keeps lineId, upperLineId and batchId as String, so values
 * copied between them need conversion.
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
 * 收货明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_in_receiving_d")
public class BusinInReceivingD implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Lombok's getSId makes Jackson's default naming expose this property as sid.
     */
    private Long sId;
    private String orderNo;
    private String lineId;
    private String upperOrderNo;
    private String upperLineId;
    private String sourceOrderNo;
    private String sourceLineId;
    private Long goodId;
    private Long packageId;
    private Long consignorId;
    private String storageId;
    private Long containerId;
    private BigDecimal qty;
    private BigDecimal caseQty;
    private BigDecimal pieceQty;
    private BigDecimal actualQty;
    private BigDecimal actualCaseQty;
    private BigDecimal actualPieceQty;
    /**
     * diffQty is a column of its own, and nothing here recomputes it when qty or actualQty change.
     */
    private BigDecimal diffQty;
    private BigDecimal deputyQty;
    private String batchId;
    private String batchNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    private String lineStatus;
    private String receivingStatus;
    private String qualityStatus;
    private String stockStatus;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date receivingDate;
    private String receivingUser;
    private String isDraft;
    private String isAbnormal;
    /**
     * isMerge is an Integer while the other flags here are String, so it can be null, and unboxing
     * a null value throws NullPointerException.
     */
    private Integer isMerge;
    private String mergeBox;
    private String reason;
    private String projectNo;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
    private String isDel;
    private String remark;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
