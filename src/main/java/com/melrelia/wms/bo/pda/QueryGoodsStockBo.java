package com.melrelia.wms.bo.pda;

import lombok.Data;

/**
 * PDA查询商品库存：商品条码或货位，及分页
 */
@Data
public class QueryGoodsStockBo {
    /** 商品条码或者货位信息 */
    private String content;
    /** 页码 */
    private Integer pageNum;
    /** 每页数量 */
    private Integer pageSize;
}
