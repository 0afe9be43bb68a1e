/*
 * Extends a stock lot record with the warehouse, consignor, goods, batch, location and quantity
 * details needed to show it as one flat object. Lombok's @Data generates the accessors. Fields
 * with the project's @Excel annotation carry a column name and width for spreadsheet export. The
 * production and expiry dates are written by Jackson as "yyyy-MM-dd HH:mm:ss" in GMT+8.
 */
package com.melrelia.wms.vo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.StockLot;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class PdaStockLotVo extends StockLot {

    private static final long serialVersionUID = 1L;

    /** 仓库名 */
    private String storageName;

    /** 通道*/
    private String tunnel;

    /** 货主编码 */
    private String consignorCode;

    /** 货主名 */
    private String consignorName;

    /** 商品编号 */
    @Excel(name = "商品编号", width = 20.0)
    private String goodNo;

    /** 图号*/
    private String figureNumber;

    /** 序号 */
    private String goodNum;

    /** 商品名称 */
    @Excel(name = "商品名称", width = 20.0)
    private String goodName;

    /** 规格 */
    @Excel(name = "规格", width = 20.0)
    private String specifications;

    /** 单位 */
    @Excel(name = "单位", width = 20.0)
    private String unit;

    /** 件装量 */
    @Excel(name = "件装量", width = 20.0)
    private BigDecimal packageQty;

    /** 条码 */
    @Excel(name = "条码", width = 20.0)
    private String barcode;

    /** 厂家 */
    @Excel(name = "厂家", width = 20.0)
    private String factory;

    /** 生产地 */
    @Excel(name = "生产地", width = 20.0)
    private String waster;

    /** 批号 */
    @Excel(name = "批号", width = 20.0)
    private String batchNo;

    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    /** 失效日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    /** 货位编码 */
    private String locationCode;

    /** 货位名称 */
    @Excel(name = "货位名称", width = 20.0)
    private String locationName;

    /** 商品数量 */
    @Excel(name = "数量", width = 20.0)
    private BigDecimal qty;

    /** 整件数 */
    @Excel(name = "整件数量", width = 20.0)
    private BigDecimal caseQty;

    /** 零件数 */
    private BigDecimal pieceQty;
    /** 任务模式 */
    private String taskmode;
}
