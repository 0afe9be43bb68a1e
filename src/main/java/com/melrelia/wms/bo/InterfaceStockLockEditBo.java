/*
 * Adds an unannotated primary key to the stock-lock interface record. Lombok equality also
 * compares the inherited fields.
 */
package com.melrelia.wms.bo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库存锁定接口编辑Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class InterfaceStockLockEditBo extends InterfaceStockLockAddBo {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;
}
