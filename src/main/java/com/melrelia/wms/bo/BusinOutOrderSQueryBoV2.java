/*
 * Holds outbound order query filters for branch and status, plus this class's own page size and
 * page number fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 出库订单查询条件（V2）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutOrderSQueryBoV2 extends BaseEntity {

    private Integer pageSize;               //页记录数
    private Integer pageNum;                //页数

    /**
     * 所属仓，由后台按当前用户设置
     */
    private Long branchId;

    /**
     * 订单状态
     */
    private String orderStatus;
}
