/*
 * Stock-movement edit form: it inherits every add-form field and adds a required primary key. Its
 * equals and hashCode also compare the inherited fields.
 */
package com.melrelia.wms.bo;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库存流水编辑Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class StockLotFlowEditBo extends StockLotFlowAddBo {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @NotNull(message = "主键ID不得为空")
    private Long id;
}
