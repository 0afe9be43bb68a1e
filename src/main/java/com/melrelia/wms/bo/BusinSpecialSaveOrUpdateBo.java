/*
 * Save request for a special permission, inserting when id is null. Only the employee id and the
 * business type are required, and the business type must contain non-whitespace text.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 特殊权限更新Or新增Bo，id为空时新增
 */
@Data
@Accessors(chain = true)
public class BusinSpecialSaveOrUpdateBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    @NotNull(message = "职员id不得为空")
    private Long userId;

    @NotBlank(message = "业务类型不得为空")
    private String businessType;

    /** 流程类型 */
    private String flowType;

    /** 备注 */
    private String note;
}
