/*
 * Report configuration in jimu_report_type_config that maps a report type to a report template id
 * for a branch. The class comment gives one row per branch and report type.
 */
package com.melrelia.wms.domain;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;

/**
 * 积木报表类型配置（每个分支机构每种报表类型一条）
 */
@Data
@Accessors(chain = true)
@TableName(value = "jimu_report_type_config")
public class JimuReportTypeConfig implements Serializable {

    /**
     * The serial version is fixed for serialization.
     */
    private static final long serialVersionUID = 1L;

    private Long id;

    /**
     * 报表类型
     */
    @Excel(name = "报表类型")
    private String reportType;

    /**
     * 积木报表模板ID
     */
    @Excel(name = "报表模板ID")
    private String excelConfigId;

    @Excel(name = "备注")
    private String remarks;

    /**
     * branchId and createTime have no export label, so the export lists only the type, template id
     * and remarks.
     */
    private Long branchId;

    /**
     * Marked for MyBatis-Plus insert fill.
     */
    @TableField(fill = FieldFill.INSERT)
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date createTime;
}
