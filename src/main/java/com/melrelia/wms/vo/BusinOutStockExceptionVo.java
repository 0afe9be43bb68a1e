/*
 * Holds one outbound stock exception line: goods, packing, quantities, gaps, batch and source
 * order. Lombok generates its accessors, equals, hashCode and toString. Fields marked @Excel carry
 * a column header and a width of 20 for spreadsheet export.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class BusinOutStockExceptionVo {

    private static final long serialVersionUID = 1L;
    private Long id;
    private String goodNo;
    private String goodName;
    @Excel(name = "规格", width = 20D)
    private String specifications;
    @Excel(name = "厂家", width = 20D)
    private String factory;
    @Excel(name = "件装量", width = 20D)
    private BigDecimal packageQty;
    @Excel(name = "单位", width = 20D)
    private String unit;
    @Excel(name = "整件数量", width = 20D)
    private BigDecimal caseQty;
    @Excel(name = "零货数量", width = 20D)
    private BigDecimal pieceQty;
    @Excel(name = "数量", width = 20D)
    private BigDecimal qty;
    private BigDecimal claimQty;
    private BigDecimal caseGapQty;
    private BigDecimal pieceGapQty;
    private BigDecimal gapQty;
    @Excel(name = "冲红数量", width = 20D)
    private BigDecimal redQty;
    @Excel(name = "批号ID", width = 20D)
    private Long batchId;
    @Excel(name = "批号", width = 20D)
    private String batchNo;
    /**
     * Jackson writes both dates as day-only strings in the GMT+8 zone, so the time of day is left
     * out.
     */
    @JsonFormat(
            pattern = "yyyy-MM-dd",
            timezone = "GMT+8"
    )
    private Date productionDate;
    @JsonFormat(
            pattern = "yyyy-MM-dd",
            timezone = "GMT+8"
    )
    private Date expiredDate;

    private String sourceOrderNo;

}
