package com.melrelia.wms.bo;

/**
 * 按商品、批号、库存状态扣减锁定入库数量（字段同 SubtractStockBo）
 */
public class SubtractOnlockInStockBo extends SubtractStockBo {
}
