/*
 * Subclasses JimuReportTypeConfig without adding fields, as a view type.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.JimuReportTypeConfig;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * With no fields of its own and callSuper false, any two instances compare equal.
 */
@EqualsAndHashCode(callSuper = false)
@ToString
public class JimuReportTypeConfigVo extends JimuReportTypeConfig{
    private static final long serialVersionUID = 1L;
}
