/*
 * Extends InterfaceInUploadS without adding fields, and overrides equals, hashCode and toString so
 * that none of them reads inherited values.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.InterfaceInUploadS;

/**
 * 接口入库上传主表
 **/
public class InterfaceInUploadSVo extends InterfaceInUploadS {
    private static final long serialVersionUID = 1L;

    public InterfaceInUploadSVo() {
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InterfaceInUploadSVo)) {
            return false;
        } else {
            InterfaceInUploadSVo other = (InterfaceInUploadSVo)o;
            // canEqual is true for any instance of this class, so any two instances are equal
            // whatever their inherited fields hold.
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InterfaceInUploadSVo;
    }

    /**
     * Returning a constant 1 keeps hashCode in step with equals, since all instances compare
     * equal.
     */
    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "InterfaceInUploadSVo()";
    }
}
