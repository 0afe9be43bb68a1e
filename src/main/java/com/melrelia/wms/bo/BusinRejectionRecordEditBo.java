/*
 * Adds a required primary key to the rejection-record add object. Lombok equality also compares
 * the inherited fields.
 */
package com.melrelia.wms.bo;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 拒收记录编辑Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinRejectionRecordEditBo extends BusinRejectionRecordAddBo {
    private static final long serialVersionUID = 1L;

    @NotNull(message = "主键ID不得为空")
    private Long id;
}
