package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 复核排线设置查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinReviewQueryBo extends BaseEntity {
    /** 职员id */
    private Long userId;
    /** 配送方向 */
    private String lineno;
    /** 提货方式 */
    private String deliveryType;
    /** 复核类型 */
    private String reviewType;
    /** 复核顺序 */
    private Long reviewOrder;
    /** 备注 */
    private String note;
}
