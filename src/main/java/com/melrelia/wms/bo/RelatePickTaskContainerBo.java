/*
 * Links a pick task order to a turnover container; bean validation rejects a blank value in either
 * field.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Setters return this, so both fields can be set in one chained expression.
 */
@Data
@Accessors(chain = true)
public class RelatePickTaskContainerBo implements Serializable {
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

}
