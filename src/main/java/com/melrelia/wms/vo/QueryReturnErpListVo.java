/*
 * Return-order line for an ERP listing; @Data generates its accessors, and only orderDate carries
 * a JSON format, a date with no time part.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import lombok.Data;

import java.util.Date;

@Data
public class QueryReturnErpListVo {
    /**
     * 单据日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    private Date orderDate;
    /**
     * 单据类型
     */
    private String orderType;
    /**
     * 单号
     */
    private String orderNo;
    /**
     * 采购人员
     */
    private String userBuyer;
    /**
     * 产品编码
     */
    private String goodNo;
    /**
     * 规格型号
     */
    private String specifications;
    /**
     * ERP单号
     */
    private String erpOrderNo;
}
