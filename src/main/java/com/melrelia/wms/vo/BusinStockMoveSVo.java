/*
 * Extends the BusinStockMoveS stock-move record with a consignor code and name, both held as plain
 * properties. equals, hashCode and toString are rebuilt over these two fields only, so inherited
 * values take no part in comparison, hashing or printing.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinStockMoveS;

public class BusinStockMoveSVo extends BusinStockMoveS {

    private static final long serialVersionUID = 1L;

    //货主编码
    private String consignorCode;
    //货主名称
    private String consignorName;

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    /**
     * Two objects are equal when both consignor fields match, with null matching null;
     * other.canEqual(this) keeps the check symmetric with subclasses that narrow canEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinStockMoveSVo)) return false;
        final BusinStockMoveSVo other = (BusinStockMoveSVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockMoveSVo;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is (1*59+43)*59+43 = 6061, the same as for every instance
        // whose consignor fields are unset, whatever its inherited state.
        final int PRIME = 59;
        int result = 1;
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        return result;
    }

    /**
     * Only the two consignor fields are printed; inherited values are left out.
     */
    public String toString() {
        return "BusinStockMoveSVo(consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ")";
    }
}
