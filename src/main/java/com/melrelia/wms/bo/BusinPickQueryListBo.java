package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按员工查询拣货权限的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinPickQueryListBo extends BaseEntity {
    /** 员工信息（工号或姓名） */
    private String userMsg;
}
