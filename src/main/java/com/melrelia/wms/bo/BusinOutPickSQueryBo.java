package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 拣货作业汇总查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinOutPickSQueryBo extends BaseEntity {

    /**
     * 所属仓，由后台按当前用户设置
     */
    private Long branchId;
}
