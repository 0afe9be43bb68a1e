/*
 * Input for creating an urgent replenishment task: a target location id, a whole-case quantity
 * exportable as an Excel column, and a stock id, with chainable Lombok setters.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 生成紧急补货任务入参
 */
@Data
@Accessors(chain = true)
public class BusinGeneratorUrgentReplenishBo implements Serializable
{
    private static final long serialVersionUID = 1L;

    /** 目标库位 */
    private Long targetLocationId;

    /** 整件数量 */
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseAddQty;

    private Long stockId;


}
