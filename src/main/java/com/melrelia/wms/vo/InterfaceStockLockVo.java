/*
 * Extends InterfaceStockLock without adding fields, and overrides equals, hashCode and toString so
 * that none of them uses inherited state.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.InterfaceStockLock;

/**
 * 库存锁定释放表
 *
 */
public class InterfaceStockLockVo extends InterfaceStockLock {
    private static final long serialVersionUID = 1L;

    public InterfaceStockLockVo() {
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InterfaceStockLockVo)) {
            return false;
        } else {
            InterfaceStockLockVo other = (InterfaceStockLockVo)o;
            // canEqual is true for any instance of this class, so any two instances compare equal
            // whatever their inherited fields contain.
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InterfaceStockLockVo;
    }

    /**
     * A fixed 1 keeps hashCode consistent with equals, since every instance equals every other.
     */
    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "InterfaceStockLockVo()";
    }
}
