/*
 * Requests whole-case picking tasks for an employee, optionally by tunnel. The same fields serve
 * PDA lookups by task id or by order number, and the order number may hold a container code.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 整件任务索取；PDA按容器或单号、按id查询任务时也用它传参
 */
@Data
@Accessors(chain = true)
public class PickCaseTaskBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 拣货任务id */
    private Long id;

    /** 单号（或容器编码） */
    private String orderNo;

    /**
     * Must be non-null whenever this object is validated, including for lookups.
     */
    @NotNull(message = "工号不得为空")
    private Long userId;

    /** 巷道 */
    private String tunnel;
}
