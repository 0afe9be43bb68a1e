/*
 * Extends InterfaceOutD without adding fields, and overrides equals, hashCode and toString so that
 * they ignore inherited values.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.InterfaceOutD;

public class InterfaceOutDVo extends InterfaceOutD {
    private static final long serialVersionUID = 1L;

    public InterfaceOutDVo() {
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InterfaceOutDVo)) {
            return false;
        } else {
            InterfaceOutDVo other = (InterfaceOutDVo)o;
            // canEqual accepts every instance of this class, so any two instances compare equal
            // regardless of inherited fields.
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InterfaceOutDVo;
    }

    /**
     * The constant 1 matches equals, since all instances are equal.
     */
    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "InterfaceOutDVo()";
    }
}
