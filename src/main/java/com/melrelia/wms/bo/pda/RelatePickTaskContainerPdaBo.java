/*
 * Requests binding a container to a pick task from the PDA, requiring a non-blank task number and
 * container code and limiting pickSortType to 0 (pick) or 1 (sort); a null pickSortType still
 * passes, since @Min and @Max skip null.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained setters return this, so a request can be built in one expression.
 */
@Data
@Accessors(chain = true)
public class RelatePickTaskContainerPdaBo implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * 任务单号
     */
    @NotBlank(message = "任务单号不得为空")
    private String pickOrderId;
    /**
     * 周转箱号
     */
    @NotBlank(message = "周转箱号不得为空")
    private String containerCode;
    /**
     * 周转箱明细类型 0拣货周转箱 1分拣周转箱/pda操作时的绑定类型 0拣货 1分拣
     */
    @Max(1)
    @Min(0)
    private Integer pickSortType;

}
