package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 拣货权限查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinPickQueryBo extends BaseEntity {
    /** 员工ID */
    private Long userId;
    /** 区域ID */
    private Long areaId;
    /** 任务类型 */
    private String taskType;
    /** 拣货方式 */
    private String pickMode;
    /** 顺序 */
    private Integer orderNum;
    /** 组织ID */
    private Long branchId;
}
