package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 特殊权限查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinSpecialQueryBo extends BaseEntity {
    /** 职员id */
    private Long userId;
    /** 业务类型 */
    private String businessType;
    /** 流程类型 */
    private String flowType;
    /** 备注 */
    private String note;
}
