/*
 * Flat view object that joins stock quantities with goods, batch, location, storage and area
 * details, and extends BaseGoods so the goods attributes come with it. Lombok generates accessors,
 * and its setters are chained: each returns the object, so several values can be set in one
 * expression. Annotated fields carry Excel column headings and widths. Jackson serializes the two
 * dates as yyyy-MM-dd HH:mm:ss in GMT+8.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BaseGoods;
import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

@Data
@Accessors(chain = true)
public class StockLocationGoodsAreaStorageVo extends BaseGoods {
    private static final long serialVersionUID = 1L;

    // 库存的id
    private Long stockId;
    // 货主
    private String consignorCode;
    // 货主名称
    private String consignorName;

    // 仓库库位
    @Excel(name = "仓库库位ID", width = 20)
    private Long locationId;
    // 批次
    @Excel(name = "批次ID", width = 20)
    private Long batchId;
    @Excel(name = "实际库存", width = 20)
    private BigDecimal quantity;

    /**
     * Quantities reserved by pending inbound, outbound and replenishment work are held separately
     * from quantity, the actual stock.
     */
    @Excel(name = "入预占库存", width = 20)
    private BigDecimal onlockInQuantity;
    @Excel(name = "出预占库存", width = 20)
    private BigDecimal onlockOutQuantity;
    @Excel(name = "补货预占库存", width = 20)
    private BigDecimal onlockReplenishQuantity;

    // 覆盖 BaseGoods 中的部分字段
    @Excel(name = "单位", width = 20)
    private String unit;
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    @Excel(name = "条码", width = 20)
    private String barcode;
    @Excel(name = "厂家", width = 20)
    private String factory;
    @Excel(name = "生产地", width = 20)
    private String waster;

    @Excel(name = "批号", width = 20)
    private String batchNo;
    /**
     * Without the fixed timezone, Jackson would format these dates in UTC.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone="GMT+8")
    private Date expiredDate;


    @Excel(name = "货位ID", width = 20)
    private String locationCode;
    @Excel(name = "货位名称", width = 20)
    private String locationName;
    @Excel(name = "逻辑区域", width = 20)
    private String logicArea;
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseQty;
    /**
     * Unlike caseQty, pieceQty and the storage and area fields below carry no Excel annotation.
     */
    private BigDecimal pieceQty;

    private String storageName;
    private String storageCode;
    // 区域的Code
    private String areaCode;
    /**
     * 库位的taskmode
     */
    private String taskmode;

    private String containerCode;

}
