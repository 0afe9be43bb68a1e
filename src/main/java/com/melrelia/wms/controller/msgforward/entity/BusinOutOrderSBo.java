/*
 * Outbound order header sent down from the upstream ERP, with its detail lines nested in
 * businOutOrderDBoList. The order date uses a date-only JSON pattern read in GMT+8. The header
 * keeps creator and updater names but no timestamps; those are held on each detail line.
 */
package com.melrelia.wms.controller.msgforward.entity;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 出库订单（金蝶下传）
 */
@Data
public class BusinOutOrderSBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 业务单号
     */
    private String orderNo;

    /**
     * 订单日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date orderDate;

    /**
     * 发货客户（名称或编码），为空时不建客户
     */
    private String companyFHKH;

    /**
     * 订单类型（OrderOutType 的值）
     */
    private String orderType;

    /**
     * 金蝶单据内码
     */
    private String fid;

    private String createBy;

    private String updateBy;

    /**
     * 明细
     */
    private List<BusinOutOrderDBo> businOutOrderDBoList;
}
