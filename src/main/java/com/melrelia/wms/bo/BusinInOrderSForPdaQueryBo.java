package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PDA 查询未收货入库单的条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderSForPdaQueryBo extends BaseEntity {

    /**
     * 订单头id
     */
    private Long id;

    /**
     * 来源单号（扫码内容）
     */
    private String sourceOrderNo;
}
