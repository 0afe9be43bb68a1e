/*
 * Maps one row of busin_in_shelf_d to a Lombok entity with chaining setters. It holds quantities,
 * batch and dates, a locationId beside an actualLocationId, statuses, flags and a group of erp
 * fields. Only createTime and updateTime are marked for MyBatis-Plus fill, while shelfDate and
 * erpCreateTime keep whatever the caller sets, though all three render as yyyy-MM-dd HH:mm:ss in
 * GMT+8.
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
 * 上架明细
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_in_shelf_d")
public class BusinInShelfD implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * Lombok's getSId makes Jackson's default naming expose this property as sid.
     */
    private Long sId;
    private String orderNo;
    private Long lineId;
    private String upperOrderNo;
    private Long upperLineId;
    private String sourceOrderNo;
    private Long goodId;
    private Long consignorId;
    private String storageId;
    private Long containerId;
    private Long locationId;
    /**
     * locationId and actualLocationId are separate columns, and nothing here copies one into the
     * other.
     */
    private Long actualLocationId;
    private BigDecimal qty;
    private BigDecimal caseQty;
    private BigDecimal pieceQty;
    private Long batchId;
    /**
     * packageQty is a Long, unlike the BigDecimal quantities, so mixing them in arithmetic needs a
     * conversion.
     */
    private Long packageQty;
    private String batchNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    private String lineStatus;
    private String billingStatus;
    private String stockStatus;
    private String qualityStatus;
    private String shelfUser;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date shelfDate;
    private String isDraft;
    private String isAbnormal;
    private Integer isMerge;
    private String mergeBox;
    private String waybillNo;
    private String projectNo;
    private String erpOrderNo;
    private String erpCreateBy;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date erpCreateTime;
    private String erpStatus;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
    private Long branchId;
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
