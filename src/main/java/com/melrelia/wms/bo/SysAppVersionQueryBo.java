package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * APP版本查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class SysAppVersionQueryBo extends BaseEntity {
    /** 版本号 */
    private String code;
}
