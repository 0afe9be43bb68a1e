/*
 * Edit payload for a review routing setting, which ties an employee to a delivery direction,
 * pickup mode, review type, review order and note. Nothing is validated, so any field may be null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 复核排线设置编辑Bo
 */
@Data
@Accessors(chain = true)
public class BusinReviewEditBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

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
