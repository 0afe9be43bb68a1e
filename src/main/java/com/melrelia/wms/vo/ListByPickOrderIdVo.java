/*
 * Holds one BusinOutPickD detail row plus extra order, supplier, goods, storage-location,
 * container, store and area columns. The orderStartDate and orderEndDate pair is written to JSON
 * as yyyy-MM-dd dates in GMT+8, and only specifications, factory, packageQty and unit carry @Excel
 * column labels.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutPickD;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Setters return this, so calls can be chained. equals and hashCode also compare the inherited
 * BusinOutPickD fields, while the generated toString prints only the fields declared here.
 */
@Accessors(chain = true)
@Data
@ToString
@EqualsAndHashCode(callSuper = true)
public class ListByPickOrderIdVo extends BusinOutPickD {
    /**
     * Kept at 1L because, when instances are serialized, changing it makes streams written with
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 客户备注
     */
    private String companyRemark;
    /**
     * 派单人员
     */
    private String dispatchUser;
    /**
     * 制单数
     */
    private Integer orderNum;
    /**
     * 品种数
     */
    private Integer pzs;
    /**
     * 品种数
     */
    private Integer nums;

    /**
     * 波次号
     */
    private String waveCode;
    /**
     * 下单日期
     */
    private Date orderDate;
    /**
     * 供货商代码
     */
    private String consignorCode;
    /**
     * 供货商名字
     */
    private String consignorName;
    /**
     * 商品代码
     */
    private String goodNo;
    /**
     * 商品代码
     */
    private String goodNum;
    /**
     * 储位
     */
    private String locationName;
    /**
     * 商品名称
     */
    private String goodName;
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
    private java.math.BigDecimal packageQty;
    /**
     * 单位
     */
    @Excel(name = "单位", width = 20)
    private String unit;
    /**
     * 容器编码
     */
    private String containerCode;
    /**
     * 下单开始日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private java.util.Date orderStartDate;
    /**
     * 下单结束日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderEndDate;
    /**
     * 门店
     */
    private String shopna;
    /**
     * 区域名字
     */
    private String caname;
    /**
     * 是否开票
     */
    private String isInvoice;
    /**
     * 订单状态
     */
    private String orderStatus;

}
