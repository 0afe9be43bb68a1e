package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * APP按区域统计拣货任务数量的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PdaOutTaskBo extends BaseEntity {
    /** 当前用户id */
    private Long userId;
    /** 任务类型 */
    private String taskType;
}
