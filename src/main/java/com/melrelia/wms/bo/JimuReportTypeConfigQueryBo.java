package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 积木报表类型配置查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class JimuReportTypeConfigQueryBo extends BaseEntity {
    /** 报表类型 */
    private String reportType;
    /** 积木报表模板ID */
    private String excelConfigId;
    /** 备注 */
    private String remarks;
}
