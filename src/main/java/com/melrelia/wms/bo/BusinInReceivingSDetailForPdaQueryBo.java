package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PDA 获取收货单详情的条件：明细id和商品条码只能选择一个
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInReceivingSDetailForPdaQueryBo extends BaseEntity {

    /**
     * 收货汇总id
     */
    private Long sid;

    /**
     * 收货明细id
     */
    private Long did;

    /**
     * 商品条码
     */
    private String barCode;
}
