/*
 * Form for registering an app version: a version code, required and non-blank when validated, and
 * an optional organisation id, with chained setters.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * APP版本新增Bo
 */
@Data
@Accessors(chain = true)
public class SysAppVersionAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 版本号 */
    @NotBlank(message = "版本号不得为空")
    private String code;

    /** 组织ID */
    private Long branchId;
}
