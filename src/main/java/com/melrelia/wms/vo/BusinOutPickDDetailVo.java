/*
 * Extends the outbound pick detail entity with a pick location, dispatcher, order and variety
 * counts, total quantity, wave, consignor, goods, container, batch and date fields, and holds no
 * logic of its own. Of these fields, only specifications, factory, packageQty, unit and batchNo
 * carry @Excel, each with width 20. Jackson writes the production, expiry and order-range start
 * and end dates as yyyy-MM-dd in GMT+8, so any time of day is dropped from the JSON.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutPickD;
import lombok.Data;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString, and each setter returns
 * this so calls can be chained; equals and hashCode compare only the fields declared here, since
 * callSuper defaults to false.
 */
@Data
@Accessors(chain = true)
public class BusinOutPickDDetailVo extends BusinOutPickD {


    private static final long serialVersionUID = 1L;
    //拣货位
    private String locationName;

    //调度人
    private String dispatchUser;

    //订单数
    private Integer orderNum;

    //品种数
    private Integer pzs;

    //总数量
    private Integer nums;



    /**
     * 波次号
     */
    private String waveCode;
    /**
     * 接单日期
     */
    private Date orderDate;

    /**
     * 货主编号
     */
    private String consignorCode;

    /**
     * 货主名称
     */
    private String consignorName;
    /**
     * 商品编码
     */
    private String goodNo;
    /**
     * 商品名称
     */
    private String goodName;
    /**
     * 条形码
     */
    private String barcode;
    /**
     * 规格
     */
    @Excel(name = "规格", width = 20)
    private String specifications;
    /**
     * 存储分类
     */
    private String storageClassify;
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
     * 拣货整件数
     */
    private BigDecimal pickCaseQty;
    /**
     * 拣货散件数
     */
    private BigDecimal pickPieceQty;
    /**
     * 库区编码
     */
    private String areaCode;
    /**
     * 货器名
     */
    private String containerCode;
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
     * 效期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;
    
    /**
     * 接单日期范围-开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderStartDate;
    
    /**
     * 接单日期范围结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderEndDate;
}
