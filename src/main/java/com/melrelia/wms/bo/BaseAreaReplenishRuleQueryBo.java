package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 补货规则查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseAreaReplenishRuleQueryBo extends BaseEntity {

    /**
     * 起始库区ID
     */
    private Long areaStartId;

    /**
     * 目的库区ID
     */
    private Long areaEndId;

    /**
     * 序号
     */
    private Long number;

    /**
     * 所属仓
     */
    private Long branchId;

    /**
     * 删除标志
     */
    private String isDel;
}
