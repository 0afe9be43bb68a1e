/*
 * Plain data holder that carries paging and sort settings together with one value for each
 * stock-move field; Lombok generates accessors, equals, hashCode and toString.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceStockMoveQueryBo extends BaseEntity {
    /**
     * Nothing here validates these, so null or negative values pass through as set.
     */
    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;

    private String orderNo;
    private Long lineId;
    private Long outLocationId;
    private Long inLocationId;
    private Long goodId;
    private Long batchId;
    private String batchNo;
    /**
     * Jackson reads and writes this text as GMT+8 wall-clock time, whatever the server's zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    private BigDecimal quantity;
    private String inStockStatus;
    private String outStockStatus;
    private String moveUser;
    private String unshelfUser;
    private String shelfUser;
    private BigDecimal erpPlanQty;
    private String erpReason;
    private String sourceOrderNo;
    private Long sourceLineId;
    private String reason;
    private String unqualifiedReason;
    private String status;
    private Long times;
    private Long branchId;
    private String extend1;
    private String extend2;
    private String extend3;
    private String extend4;
    private String extend5;
}
