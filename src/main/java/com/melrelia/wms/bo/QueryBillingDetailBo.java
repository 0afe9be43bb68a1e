/*
 * Filter criteria for a billing detail report, covering order, goods, batch, operator, a
 * day-granular time window, warehouse and project references, with Lombok-generated accessors. Two
 * dictionary type fields are preset from ReportDictTypeEnum values.
 */
package com.melrelia.wms.bo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.wms.enums.ReportDictTypeEnum;

import java.util.Date;

import lombok.Data;

/**
 * The dictionary defaults are field initializers, so each new instance carries them, and a JSON
 * request keeps them unless it sends its own values.
 */
@Data
public class QueryBillingDetailBo {

    /**
     * 入库单号
     */
    private String orderNo;

    /**
     * 货号
     */
    private String goodNo;
    /**
     * 品名
     */
    private String goodName;

    /**
     * 规格
     */
    private String specifications;

    /**
     * 批号
     */
    private String batchNo;

    /**
     * 入库员
     */
    private String createBy;

    /**
     * 开始时间
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date startTime;

    /**
     * 结束时间
     */
    @JsonFormat(timezone = "GMT+8", pattern = "yyyy-MM-dd")
    private Date endTime;

    /**
     * 图号
     */
    private String figureNumber;

    /**
     * 业务仓库
     */
    private String storageName;

    /**
     * 源订单号
     */
    private String sourceOrderNo;

    /**
     * 项目号
     */
    private String projectNo;

    /**
     * 字典类型
     */
    private String dictType =ReportDictTypeEnum.BILLING_D.getValue();

    /**
     * 单位字典类型
     */
    private String goodsDictType = ReportDictTypeEnum.GOODS_UNIT.getValue();

}
