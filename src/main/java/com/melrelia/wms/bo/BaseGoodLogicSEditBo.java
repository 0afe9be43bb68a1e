/*
 * Carries an edited logic restriction summary: the primary key plus the goods, storage type and
 * consignor ids, none of them validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;

/**
 * 商品逻辑限定汇总编辑传参对象
 */
@Data
public class BaseGoodLogicSEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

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
