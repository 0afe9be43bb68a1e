/*
 * Edits a report-type configuration by primary key. Only the id is required, so the report type
 * and template id may be null or blank here, unlike when adding.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 积木报表类型配置编辑Bo
 */
@Data
@Accessors(chain = true)
public class JimuReportTypeConfigEditBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @NotNull(message = "主键ID不得为空")
    private Long id;

    /** 报表类型 */
    private String reportType;

    /** 积木报表模板ID */
    private String excelConfigId;

    /** 备注 */
    private String remarks;
}
