/*
 * Adds the primary key to the outbound detail. The id carries no annotation, so a null id passes
 * validation.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 出库作业单明细编辑Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceOutDEditBo extends InterfaceOutDAddBo {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
}
