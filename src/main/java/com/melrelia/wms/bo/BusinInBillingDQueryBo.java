package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 验收明细查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInBillingDQueryBo extends BaseEntity {

    /**
     * 验收汇总ID
     */
    private Long sid;
}
