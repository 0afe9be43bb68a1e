/*
 * Maps a report type to a report template id, with optional remarks. Both the type and the
 * template id must contain non-whitespace text to pass validation.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 积木报表类型配置新增Bo
 */
@Data
@Accessors(chain = true)
public class JimuReportTypeConfigAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 报表类型 */
    @NotBlank(message = "报表类型不得为空")
    private String reportType;

    /** 积木报表模板ID */
    @NotBlank(message = "报表模板不得为空")
    private String excelConfigId;

    /** 备注 */
    private String remarks;
}
