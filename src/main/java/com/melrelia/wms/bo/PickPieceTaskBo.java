/*
 * Requests loose-piece picking tasks for an employee, optionally narrowed by order number and
 * tunnel, with the number of tasks to take in one request.
 */
package com.melrelia.wms.bo;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 零货任务索取
 */
@Data
@Accessors(chain = true)
public class PickPieceTaskBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 单号 */
    private String orderNo;

    /**
     * Must be present. As the message states, the Dict constraint rejects counts that do not match
     * a value of the once_pick_task_number dictionary.
     */
    @NotNull(message = "一次索取任务数不得为空")
    @Dict(type = "once_pick_task_number", message = "一次索取任务数与数据字典值不匹配")
    private Integer oncePickTaskNumber;

    @NotNull(message = "工号不得为空")
    private Long userId;

    /** 巷道 */
    private String tunnel;
}
