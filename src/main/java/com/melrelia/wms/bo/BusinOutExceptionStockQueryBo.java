package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库存异常明细查询条件（按订单号）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutExceptionStockQueryBo extends BaseEntity {

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 来源：IsUseEnum.OPEN 为确认订单（指定货位）进来的，查已指定的行；否则查待处理的行
     */
    private String type;
}
