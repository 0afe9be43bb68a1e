package com.melrelia.wms.bo;

import lombok.Data;
import lombok.ToString;

/**
 * 库区库存接受接口
 */
@Data
@ToString
public class StockLocationLot {

    /**
     * 库区名称
     */
    private String locationName;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 商品编码
     */
    private String figureNumber;

    /**
     * 批次号
     */
    private String batchNo;

    /**
     * 库存数量
     */
    private String quantity;

    /**
     * 在途入库数量
     */
    private String onlockInQuantity;

    /**
     * 在途出库数量
     */
    private String onlockOutQuantity;

    /**
     * 库存状态
     */
    private String isStatus;

    /**
     * 锁定状态
     */
    private String isLock;
}
