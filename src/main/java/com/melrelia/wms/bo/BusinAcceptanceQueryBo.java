package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 验收规则查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinAcceptanceQueryBo extends BaseEntity {

    /**
     * 职员id
     */
    private Long userId;

    /**
     * 验收类型
     */
    private String acceptanceType;

    /**
     * 备注
     */
    private String note;
}
