/*
 * Traceability view of an outbound order: the header fields plus its detail rows in
 * trcOutOrderDVos. orderDate is written as yyyy-MM-dd in GMT+8, so any time of day is dropped from
 * the output.
 */
package com.melrelia.wms.controller.ordertrc.bean.out;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 出库单追溯：单头及其明细
 */
@Data
public class TrcOutOrderSVo {

    private Long id;

    /**
     * 订单号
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
     * 订单状态
     */
    private String orderStatus;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 明细
     */
    private List<TrcOutOrderDVo> trcOutOrderDVos;
}
