/*
 * Request to turn a receiving-bookkeeping task detail into an exception and close the task; it
 * carries only the detail id, which must be non-null.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 收货记账任务转异常（完结任务）
 */
@Data
@Accessors(chain = true)
public class BillingToAdnormalBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 明细ID */
    @NotNull(message = "明细ID不得为空")
    private Long detailId;
}
