/*
 * Sums pick-task and replenishment quantities for one storage area, kept as BigDecimal so
 * fractional amounts survive.
 */
package com.melrelia.wms.vo.pda;

import lombok.Data;

import java.math.BigDecimal;

@Data
public class PdaOutTaskStaticVo {
    private static final long serialVersionUID = 1L;


    /**
     * Numeric area key, held alongside the code and name.
     */
    private Long areaId;
    /**
     * 所在库区编码
     */
    private String areaCode;

    /**
     * 所在库区名称
     */
    private String areaName;
    /**
     * 拣货数量
     */
    private BigDecimal pickTaskQty;

    /**
     * 补货数量
     */
    private BigDecimal replenishQty;


}
