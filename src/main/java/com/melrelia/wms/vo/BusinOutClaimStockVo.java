/*
 * Pairs the stock available at one location and batch with the amount claimed from it for an
 * outbound order. Each amount appears as a total quantity, a case count and a piece count. @Data
 * generates the accessors. @JsonFormat writes and reads both dates as year-month-day in GMT+8.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库单认领库存
 */
@Data
public class BusinOutClaimStockVo {

    private static final long serialVersionUID = 1L;

    private Long id;
    /**
     * 货品编码
     */
    private String goodNo;

    /**
     * 货品名称
     */
    private String goodName;

    /**
     * 认领储位id
     */
    private Long locationId;

    /**
     * 认领储位编码
     */
    private String locationName;

    /**
     * 库存数量
     */
    private BigDecimal availableQty;
    /**
     * 可用箱数
     */
    private BigDecimal availableCaseQty;
    /**
     * 可用件数
     */
    private BigDecimal availablePieceQty;
    /**
     * 认领箱数
     */
    private BigDecimal claimCaseQty;
    /**
     * 认领件数
     */
    private BigDecimal claimPieceQty;
    /**
     * 认领数量
     */
    private BigDecimal claimQty;
    @Excel(name = "批号ID",width = 20)
    private Long batchId;
    /**
     * 批号
     */
    @Excel(name = "批号",width = 20)
    private String batchNo;


    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 过期日期
     */

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    private BigDecimal packageQty;

    /**
     * A Boolean wrapper, so it may be null as well as true or false. Lombok names its accessors
     * getIsTemp and setIsTemp.
     */
    private Boolean isTemp;

    private String taskmode;
}
