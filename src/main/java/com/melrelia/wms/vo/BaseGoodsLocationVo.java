/*
 * Goods record extended with one stock row's details: its id, consignor, unit and packaging, batch
 * with production and expiry dates, current and target storage locations, storage names, and a
 * quantity with case and piece splits. Only some fields carry Excel annotations, so exports cover
 * consignor, unit, batch, location, storage and area. Both dates are written to JSON as yyyy-MM-dd
 * HH:mm:ss in GMT+8. Chained accessors make setters return the object, so several values can be
 * set in one expression. Nothing here computes the case and piece splits or checks them against
 * the total quantity.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BaseGoods;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 在商品档案的基础上增加商品位置属性
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class BaseGoodsLocationVo extends BaseGoods {

    private static final long serialVersionUID = 1L;
    /**
     * stock表中的id
     */
    private Long stockId;
    /**
     * 货主名称
     */
    @Excel(name = "货主名称", width = 20d)
    private String consignorName;

    /**
     * 货主编码
     */
    @Excel(name = "货主编码", sort = 0, width = 20d)
    private String consignorCode;
    /**
     * 商品单位
     */
    @Excel(name = "单位", width = 20d)
    private String unit;
    /**
     * 箱规
     */
    private BigDecimal packageQty;
    /**
     * 国际码
     */
    private String barcode;
    /**
     * 生产厂家
     */
    private String factory;
    /**
     * 商品规格
     */
    private String waster;
    /**
     * 批号
     */
    @Excel(name = "批号", width = 20d)
    private String batchNo;
    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;
    /**
     * 有效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;
    /**
     * 当前储位编码
     */
    @Excel(name = "货位", width = 20d)
    private String outLocationCode;
    /**
     * 当前储位名
     */
    private String outLocationName;
    /**
     * 目标储位编码
     */
    private String inLocationCode;
    /**
     * 目标储位名称
     */
    private String inLocationName;

    /**
     * 商品件数
     */
    private BigDecimal qty;
    /**
     * 拆分，商品箱数
     */
    private BigDecimal caseQty;
    /**
     * 拆分，商品散数
     */
    private BigDecimal pieceQty;
    /**
     * 库别
     */
    @Excel(name = "库别", width = 20d)
    private String storageName;

    /**
     * 库区编码
     */
    @Excel(name = "库区", width = 20d)
    private String areaCode;
    /**
     * 目的库别
     */
    private String targetStorageName;

}
