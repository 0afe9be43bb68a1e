/*
 * Holds one busin_in_abnormity row as a Lombok entity with chaining setters. It stores a goods
 * line's quantities, batch and dates twice, once plain and once under the handled prefix.
 * Calendar-day fields serialize as yyyy-MM-dd and audit times as yyyy-MM-dd HH:mm:ss, all in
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
 * 入库异常
 */
@Data
@Accessors(chain = true)
@TableName(value = "busin_in_abnormity")
public class BusinInAbnormity implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String upperOrderNo;
    /**
     * This is a day-only format in GMT+8. An instant at 17:00 UTC is already 01:00 of the next day
     * there, so it serializes as that later date, and a parsed yyyy-MM-dd value becomes midnight
     * GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;
    private Long companyId;
    private Long upperLineId;
    private Long upperTopLineId;
    private Long upperBottomLineId;
    private String abnormityNode;
    private String abnormityReason;
    private String abnormityHandleStatus;
    private Long goodId;
    private BigDecimal qty;
    private BigDecimal caseQty;
    private BigDecimal pieceQty;
    private Long batchId;
    private String batchNo;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    /**
     * handledQty and its case and piece counterparts are separate BigDecimal columns, and nothing
     * here keeps them in step with qty, caseQty and pieceQty.
     */
    private BigDecimal handledQty;
    private BigDecimal handledCaseQty;
    private BigDecimal handledPieceQty;
    private String handledBatchNo;
    private Long handledBatchId;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date handledProductionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date handledExpiredDate;
    private String createBy;
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
    private String updateBy;
    @TableField(fill = FieldFill.INSERT_UPDATE)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date updateTime;
}
