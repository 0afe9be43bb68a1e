/*
 * Summarises one wave: its code, status, order, goods and case counts, a total, and the orders it
 * holds.
 */
package com.melrelia.wms.vo;

import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

@Data
public class BusinOutWaveVo {
    private static final long serialVersionUID = 1L;

    private String waveCode;//波次号

    private String waveStatus;//波次状态

    private Integer orderNumber;//订单数

    private Integer goodsNumber;//商品数

    private BigDecimal caseNumber;//件数

    private BigDecimal combineNumber;//合计

    private List<BusinOutOrderSVo> businOutOrderSVos;//订单列表
}
