package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 按员工查询特殊权限的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinSpecialQueryListBo extends BaseEntity {
    /** 员工信息（登录名、工号或姓名），冲红权限校验时传登录名 */
    private String userMsg;
}
