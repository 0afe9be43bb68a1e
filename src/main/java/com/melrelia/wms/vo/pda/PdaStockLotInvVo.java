/*
 * Carries one stock record per batch and location, adding reserved inbound, outbound and
 * replenishment quantities, goods, owner, batch-date and location fields to the inherited
 * stock-inventory fields. Fields marked with Excel are written as spreadsheet columns under the
 * given header and width; fields without it, such as the dates, location code and piece quantity,
 * stay out of the sheet. Both dates are written to JSON as year-month-day hour:minute:second in
 * GMT+8.
 */
package com.melrelia.wms.vo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinStockInv;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates getters, setters, toString, equals and hashCode here; by Lombok's default,
 * equals and hashCode compare only the fields declared in this class, not the inherited stock
 * fields.
 */
@Data
public class PdaStockLotInvVo extends BusinStockInv
{
    /**
     * A fixed serialization version, so adding or removing fields does not by itself make earlier
     * serialized forms unreadable.
     */
    private static final long serialVersionUID = 1L;

    /** 入预占库存 */
    @Excel(name = "入预占库存", width = 20)
    private BigDecimal onlockInQuantity;

    /** 出预占库存 */
    @Excel(name = "出预占库存", width = 20)
    private BigDecimal onlockOutQuantity;

    /** 补货预占库存 */
    @Excel(name = "补货预占库存", width = 20)
    private BigDecimal onlockReplenishQuantity;

    /** 仓库名称 */
    private String storageName;

    /** 所属货区 */
    private String tunnel;

    /** 货主编码 */
    private String consignorCode;

    /** 货主名称 */
    private String consignorName;

    /** 商品编号 */
    @Excel(name = "商品编号", width = 20)
    private String goodNo;

    /** 商品名称 */
    @Excel(name = "商品名称", width = 20)
    private String goodName;

    /** 规格 */
    @Excel(name = "规格", width = 20)
    private String specifications;

    /** 单位 */
    @Excel(name = "单位", width = 20)
    private String unit;
    /** 件装量 */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    /** 条码 */
    @Excel(name = "条码", width = 20)
    private String barcode;

    /** 厂家 */
    @Excel(name = "厂家", width = 20)
    private String factory;

    /** 生产地 */
    @Excel(name = "生产地", width = 20)
    private String waster;

    /** 批号 */
    @Excel(name = "批号", width = 20)
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date productionDate;

    /** 过期日期 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date expiredDate;
    /** 货位编码 */
    private String locationCode;

    /** 货位名称 */
    @Excel(name = "货位名称", width = 20)
    private String locationName;

    /** 数量 */
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;

    /** 整件数量 */
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseQty;

    /** 零散数量 */
    private BigDecimal pieceQty;

    /** 任务模式 */
    private String taskmode;
}
