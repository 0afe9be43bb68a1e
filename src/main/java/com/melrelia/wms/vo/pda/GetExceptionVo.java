/*
 * One row of exception-goods data looked up by container on the PDA: order, goods, batch,
 * container, manufacturer and location. qty adds the receiving and acceptance quantities found on
 * that container.
 */
package com.melrelia.wms.vo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 异常件信息（按容器号查收货或验收明细）
 */
@Data
public class GetExceptionVo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 商品编号
     */
    private String goodNo;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 批次
     */
    private String batchNo;

    /**
     * 容器号
     */
    private String containerNo;

    /**
     * 制造商
     */
    private String factory;

    /**
     * 废弃
     */
    private String waster;

    /**
     * 库位名称
     */
    private String locationName;

    /**
     * 数量（该容器上收货与验收明细数量之和）
     */
    private BigDecimal qty;

    private String createBy;
}
