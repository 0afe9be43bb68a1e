/*
 * Extends the inner-control split-piece check record with goods, location, container, batch and
 * picking fields. Lombok generates the accessors, and equals/hashCode also compare the parent's
 * fields because callSuper is true.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 
 * 内控拆零复核表
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutInnerCheckVo extends BusinOutInnerCheck {
    private static final long serialVersionUID = 1L;

    private String consignorCode;
    private String consignorName;
    private String goodNo;
    private String goodName;
    @Excel(name = "助记码", width = 20)
    private String mnemonic;
    @Excel(name = "规格", width = 20)
    private String specifications;
    private String storageClassify;
    @Excel(name = "厂家", width = 20)
    private String factory;
    /**
     * BigDecimal keeps fractional package quantities exact.
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    @Excel(name = "单位", width = 20)
    private String unit;

    @Excel(name = "条码", width = 20)
    private String barcode;
    /** 货位编码 */
    private String outLocationCode;
    /** 货位名称 */
    private String outLocationName;
    private String containerCode;
    /** 批号 */
    @Excel(name = "批号", width = 20)
    private String batchNo;
    /** 生产日期 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    /** 效期至 */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /** 拣货编码 */
    private String pickCode;
    /** 拼箱号 */
    @Excel(name = "拼箱号", width = 20)
    private Integer caseNumSeq;
    /** 拣货人员 */
    @Excel(name = "拣货人员", width = 20)
    private String pickUser;

    /** 开始时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeStart;
    /** 结束时间 */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeEnd;


    private String stockStatus;

}
