package com.melrelia.wcs.bo;

import lombok.Data;

/**
 * 批号查询条件（按批号与商品编码）
 */
@Data
public class SelectBatchBo {

    /**
     * 批号
     */
    private String batchCode;

    /**
     * 商品编码
     */
    private String goodsCode;
}
