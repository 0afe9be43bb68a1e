/*
 * PDA confirmation of a full-case pick task by id alone; unlike the loose-piece confirmation it
 * sends no quantity.
 */
package com.melrelia.wms.bo.pda;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * PDA整件任务确认，不传数量
 */
@Data
@Accessors(chain = true)
public class PdaPickCaseTaskConfirmBo implements Serializable {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "id不得为空")
    private Long id;
}
