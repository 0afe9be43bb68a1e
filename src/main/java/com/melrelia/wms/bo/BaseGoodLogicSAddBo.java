/*
 * Carries the goods, storage type and consignor ids for a new logic restriction summary; no field
 * is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品逻辑限定汇总新增传参对象
 */
@Data
public class BaseGoodLogicSAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 商品ID
     */
    private Long goodId;

    /**
     * 库别ID
     */
    private Long storageId;

    /**
     * 货主ID
     */
    private Long consignorId;
}
