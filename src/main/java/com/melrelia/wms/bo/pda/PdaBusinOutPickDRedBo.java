/*
 * Reversal request for a pick task: both the task id and the actual picked quantity must be
 * non-null, and qty has no lower bound, so zero passes.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 拣货任务冲红
 */
@Data
@Accessors(chain = true)
public class PdaBusinOutPickDRedBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 拣货任务id */
    @NotNull(message = "id不得为空")
    private Long id;

    /** 实际拣货数量 */
    @NotNull(message = "实际拣货数量不得为空")
    private BigDecimal qty;
}
