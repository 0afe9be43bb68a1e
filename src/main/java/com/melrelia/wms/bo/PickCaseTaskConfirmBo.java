/*
 * Request body confirming a case-only pick task: a required task id, an optional container code
 * and a non-negative actual case count.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class PickCaseTaskConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;
    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * This field has no validation, so it may arrive null or empty.
     */
    private String containerCode;
    @NotNull(message = "实际件数不得为空")
    @DecimalMin("0")
    private BigDecimal pickCaseQty;
}
