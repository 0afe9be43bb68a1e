package com.melrelia.wms.bo;

/**
 * 按商品、批号、库存状态扣减锁定出库数量（字段同 SubtractStockBo）
 */
public class SubtractOnLockOutStock extends SubtractStockBo {
}
