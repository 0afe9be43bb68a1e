package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按员工查询复核排线设置的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinReviewQueryListBo extends BaseEntity {
    /** 员工信息（工号或姓名） */
    private String userMsg;
}
