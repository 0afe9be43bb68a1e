/*
 * Extends InterfaceStockMove without adding fields, and overrides equals, hashCode and toString so
 * that they ignore all inherited values.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.InterfaceStockMove;

/**
 * 库存移动上传主表
 *
 */
public class InterfaceStockMoveVo extends InterfaceStockMove {
    private static final long serialVersionUID = 1L;

    public InterfaceStockMoveVo() {
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InterfaceStockMoveVo)) {
            return false;
        } else {
            InterfaceStockMoveVo other = (InterfaceStockMoveVo)o;
            // canEqual accepts any instance of this class, so any two instances compare equal
            // regardless of their inherited field values.
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InterfaceStockMoveVo;
    }

    /**
     * Returning a constant 1 stays consistent with equals, since all instances compare equal.
     */
    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "InterfaceStockMoveVo()";
    }
}
