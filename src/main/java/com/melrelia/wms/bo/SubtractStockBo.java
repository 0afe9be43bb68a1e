package com.melrelia.wms.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 按商品、批号、库存状态扣减库存
 */
@Data
public class SubtractStockBo {
    /** 物料编号 */
    private String goodNo;
    /** 批号 */
    private String batchNo;
    /** 库存状态 */
    private String status;
    /** 扣减数量 */
    private BigDecimal quantity;
    /** 操作人 */
    private String by;
}
