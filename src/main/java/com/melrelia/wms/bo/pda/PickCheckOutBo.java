package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * APP检验拣货状态的参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class PickCheckOutBo extends BaseEntity {
    /** 任务类型 */
    private String taskType;
    /** 巷道 */
    private String tunnel;
    /** 扫描的条码 */
    private String barCode;
}
