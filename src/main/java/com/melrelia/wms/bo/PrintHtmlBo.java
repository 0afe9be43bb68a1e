/*
 * Print request naming a report type, which must be non-blank when validated, and a free-form
 * parameter map that may be null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.Map;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 报表打印请求：报表类型及传给报表的查询参数
 */
@Data
public class PrintHtmlBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 报表类型 */
    @NotBlank(message = "报表类型不得为空")
    private String reportType;

    /** 报表查询参数 */
    private Map<String, Object> params;
}
