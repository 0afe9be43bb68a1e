/*
 * Carries one stock row for spreadsheet exchange, each field bound to a titled column of set width
 * through @Excel. Lombok @Data derives accessors, equals, hashCode and toString from every field.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;

import java.io.Serializable;

import lombok.Data;

@Data
public class ImportStockVo implements Serializable {
    @Excel(name = "物料名称", width = 20)
    private String productName;

    @Excel(name = "物料编码", width = 20)
    private String productCode;

    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**
     * The yyyy/MM/dd pattern and the 30 width match the entry date column below, although the
     * value is held as a String.
     */
    @Excel(name = "生产日期", width = 30, dateFormat = "yyyy/MM/dd")
    private String productionDate;

    /**
     * Held as a whole-number Long, unlike the BigDecimal quantity used for goods import.
     */
    @Excel(name = "库存数量", width = 20)
    private Long qty;

    @Excel(name = "质检状态", width = 20)
    private String status;

    @Excel(name = "操作人", width = 20)
    private String username;

    @Excel(name = "大货位名称", width = 20)
    private String bigLocationName;

    @Excel(name = "货位编码", width = 20)
    private String locationCode;

    @Excel(name = "容器编号", width = 20)
    private String containerCode;

    @Excel(name = "品系", width = 20)
    private String classify;

    @Excel(name = "规格", width = 20)
    private String specifications;

    @Excel(name = "单位", width = 20)
    private String unit;

    /**
     * Same 30 width and date pattern as the production date column.
     */
    @Excel(name = "入库时间", width = 30, dateFormat = "yyyy/MM/dd")
    private String inStoreDate;
}
