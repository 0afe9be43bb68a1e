package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 出库异常信息查询条件（按订单号）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutExceptionQueryBo extends BaseEntity {

    /**
     * 订单号
     */
    private String orderNo;
}
