/*
 * Adds no fields to BusinOutBarcode, and its equals, hashCode and toString read no inherited
 * state, so any two instances of this exact class compare equal, each hashes to 1 and prints as
 * BusinOutBarcodeVo().
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutBarcode;

/**
 * @description 条码出库实体类
 */
public class BusinOutBarcodeVo extends BusinOutBarcode {
    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutBarcodeVo)) return false;
        final BusinOutBarcodeVo other = (BusinOutBarcodeVo) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutBarcodeVo;
    }

    @Override
    public int hashCode() {
        final int result = 1;
        return 1;
    }

    @Override
    public String toString() {
        return "BusinOutBarcodeVo()";
    }
}
