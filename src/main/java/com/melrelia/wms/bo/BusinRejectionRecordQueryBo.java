/*
 * Holds the criteria for querying rejection records: paging and sort settings, plus optional
 * filter fields that mirror each record attribute. The receiving date is read and written as JSON
 * in the pattern yyyy-MM-dd HH:mm:ss at GMT+8.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates the accessors, toString, equals and hashCode. With callSuper = true, equality
 * also compares the fields inherited from BaseEntity.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinRejectionRecordQueryBo extends BaseEntity {
    /**
     * Boxed types let an unset value stay null instead of defaulting to zero.
     */
    private Integer pageSize;
    private Integer pageNum;
    /**
     * isAsc is a String, not a boolean, so its accepted values are not limited by its type.
     */
    private String orderByColumn;
    private String isAsc;
    /** 单据编号 */
    private String orderNo;
    /** 明细表主键 */
    private Long lineId;
    /** 货主ID */
    private Long consignorId;
    /** 部门ID */
    private Long deptId;
    /** 物料信息ID */
    private Long goodId;
    /** 批次商品数量 */
    private BigDecimal qty;
    /** 箱数 */
    private BigDecimal caseQty;
    /** 散装数量 */
    private BigDecimal pieceQty;
    /** 原因 */
    private String reason;
    /** 收货员 */
    private String receivingUser;
    /** 收货时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date receivingDate;
    /** 明细状态 */
    private String lineStatus;
    /** 商户号 */
    private Long branchId;
    /** 扩展字段1 */
    private String extend1;
    /** 扩展字段2 */
    private String extend2;
    /** 扩展字段3 */
    private String extend3;
    /** 扩展字段4 */
    private String extend4;
    /** 扩展字段5 */
    private String extend5;
    /** 删除标识 */
    private String isDel;
}
