/*
 * Flat row describing one order line, used for both inbound and outbound orders and Serializable
 * with a fixed serialVersionUID of 1. Jackson writes orderDate as a date alone in GMT+8, so the
 * time of day is dropped and an instant late in the UTC day shows on the next GMT+8 calendar day;
 * qty stays a BigDecimal for exact decimals.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;

/**
 * 订单明细列表（入库单与出库单共用）
 */
@Data
public class OrderDListVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 明细id
     */
    private Long id;

    /**
     * 单号
     */
    private String orderNo;

    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 订单类型
     */
    private String orderType;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 行号
     */
    private String lineId;

    /**
     * 物料id
     */
    private Long goodId;

    /**
     * 物料编号
     */
    private String goodNo;

    /**
     * 物料名称
     */
    private String goodName;

    /**
     * 规格
     */
    private String specifications;

    /**
     * 批次
     */
    private String batchNo;

    /**
     * 数量
     */
    private BigDecimal qty;

    /**
     * 明细状态
     */
    private String lineStatus;
}
