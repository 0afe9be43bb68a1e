/*
 * Subtype of the storage record that adds no fields. equals accepts any two instances that pass
 * the mutual canEqual check, and hashCode is the constant 1, consistent with that equals.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseStorage;

public class BaseStorageVo extends BaseStorage {

    private static final long serialVersionUID = 1L;

    public BaseStorageVo() {
    }


    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseStorageVo)) return false;
        final BaseStorageVo other = (BaseStorageVo) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BaseStorageVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        return result;
    }

    @Override
    public String toString() {
        return "BaseStorageVo()";
    }
}
