/*
 * Requests a batch of piece-pick tasks with a required count. The count is annotated @Dict with
 * type once_pick_task_number, and the setters chain.
 */
package com.melrelia.wms.bo.pda;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 零散拣货任务 索取
 */
@Data
@Accessors(chain = true)
public class PdaPickPieceTaskBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**一次索取任务数*/
    @NotNull(message = "一次索取任务数不得为空")
    @Dict(type = "once_pick_task_number", message = "一次索取任务数与数据字典值不匹配")
    private Integer oncePickTaskNumber;
}
