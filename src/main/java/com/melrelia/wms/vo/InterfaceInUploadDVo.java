/*
 * Extends InterfaceInUploadD without adding fields, and overrides equals, hashCode and toString so
 * that none of them looks at inherited state.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.InterfaceInUploadD;

/**
 * 接口入库上传详情表
 **/
public class InterfaceInUploadDVo extends InterfaceInUploadD {
    private static final long serialVersionUID = 1L;

    public InterfaceInUploadDVo() {
    }

    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof InterfaceInUploadDVo)) {
            return false;
        } else {
            InterfaceInUploadDVo other = (InterfaceInUploadDVo)o;
            // canEqual accepts any instance of this class, so any two instances compare equal
            // whatever their inherited values.
            return other.canEqual(this);
        }
    }

    protected boolean canEqual(final Object other) {
        return other instanceof InterfaceInUploadDVo;
    }

    /**
     * A constant 1 keeps hashCode consistent with equals, since all instances are equal.
     */
    public int hashCode() {
        int result = 1;
        return result;
    }

    public String toString() {
        return "InterfaceInUploadDVo()";
    }
}
