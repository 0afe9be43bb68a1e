/*
 * Extends the outbound barcode record with the material, batch, date, owner and source/target
 * location fields that a handheld replenishment screen shows, so one object carries the barcode
 * row plus its joined details.
 */
package com.melrelia.wms.vo.pda;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutBarcode;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class PdaBusinOutBarcodeReplenishVo extends BusinOutBarcode {

    /**
     * This has effect only if BusinOutBarcode is Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 物料编号
     */
    private String goodNo;

    /**
     * 物料名称
     */
    private String goodName;

    /**
     * 规格型号
     */
    @Excel(name = "规格", width = 20)
    private String specifications;

    /**
     * 生产地
     */
    @Excel(name = "生产地", width = 20)
    private String waster;

    /**
     * 厂家
     */
    @Excel(name = "厂家", width = 20)
    private String factory;
    /**
     * 件装量
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;

    /**
     * 单位
     */
    @Excel(name = "单位", width = 20)
    private String unit;

    /**
     * 批号
     */
    @Excel(name = "批号", width = 20)
    private String batchNo;

    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;

    /**
     * 有效期至
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 货主编码
     */
    private String consignorCode;

    /**
     * 货主名称
     */
    private String consignorName;

    /**
     * 入库库位编码
     */
    private String inLocationCode;

    /**
     * 入库库位号
     */
    private String inLocationName;

    /**
     * 出库库位编码
     */
    private String outLocationCode;
    /**
     * 出库库位号
     */
    private String outLocationName;



}
