package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 出库订单查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutOrderSQueryBo extends BaseEntity {

    /**
     * 所属仓，由后台按当前用户设置
     */
    private Long branchId;

    /**
     * 订单状态
     */
    private String orderStatus;

    /**
     * 异常类型（库存异常列表置 "2"）
     */
    private String type;

    /**
     * 排除的异常类型（资料异常列表置 "2"）
     */
    private String noType;
}
