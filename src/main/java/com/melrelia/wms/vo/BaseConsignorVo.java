/*
 * Consignor view that adds a DeadLine text field.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.core.domain.entity.BaseConsignor;

import lombok.Data;

@Data
public class BaseConsignorVo extends BaseConsignor {
    private static final long serialVersionUID = 1L;

    /**
     * Lombok builds getDeadLine and setDeadLine from this field's name.
     */
    private String DeadLine;
}
