/*
 * Adds an unannotated primary key to the stock-move interface line. Lombok equality also compares
 * the inherited fields.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 移库接口编辑Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceStockMoveEditBo extends InterfaceStockMoveAddBo {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
}
