package com.melrelia.wms.bo;

import java.math.BigDecimal;

import lombok.Data;

/**
 * 增加库存（接口下发 /interface/addStock 的请求体）：按商品、批号、库存状态增加数量
 */
@Data
public class AddStockBo {
    /** 物料编号 */
    private String goodNo;
    /** 批号 */
    private String batchNo;
    /** 库存状态 */
    private String status;
    /** 增加数量 */
    private BigDecimal quantity;
    /** 操作人 */
    private String by;
}
