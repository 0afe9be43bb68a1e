/*
 * Carries one shelving row: a container code, a specifications quantity, a case quantity and a
 * consignor name, with getters and setters and value semantics over all four fields. equals,
 * hashCode and toString each read the fields through the getters in the same order, so a getter
 * overridden in a subclass changes all three together.
 */
package com.melrelia.wms.vo;

import java.math.BigDecimal;

public class ShelfTaskVo {
	private static final long serialVersionUID = 1L;

	private String containerCode;

	private BigDecimal specificationsQty;

	private BigDecimal caseQty;

	private String consignorName;
	
	public String getContainerCode() {
		return containerCode;
	}
	public BigDecimal getSpecificationsQty() {
		return specificationsQty;
	}
	public BigDecimal getCaseQty() {
		return caseQty;
	}
	public String getConsignorName() {
		return consignorName;
	}
	public void setContainerCode(String containerCode) {
		this.containerCode = containerCode;
	}
	public void setSpecificationsQty(BigDecimal specificationsQty) {
		this.specificationsQty = specificationsQty;
	}
	public void setCaseQty(BigDecimal caseQty) {
		this.caseQty = caseQty;
	}
	public void setConsignorName(String consignorName) {
		this.consignorName = consignorName;
	}

    /**
     * Two instances are equal only when all four fields match, with null matching only null.
     * Quantities use BigDecimal.equals, which also compares scale, so 1.0 and 1.00 make the
     * objects unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShelfTaskVo)) return false;
        ShelfTaskVo other = (ShelfTaskVo) o;
        // Asking the other side lets a subclass that overrides canEqual refuse equality, which
        // keeps equals symmetric across the hierarchy.
        if (!other.canEqual(this)) return false;
        Object this$containerCode = this.getContainerCode();
        Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        Object this$specificationsQty = this.getSpecificationsQty();
        Object other$specificationsQty = other.getSpecificationsQty();
        if (this$specificationsQty == null ? other$specificationsQty != null : !this$specificationsQty.equals(other$specificationsQty))
            return false;
        Object this$caseQty = this.getCaseQty();
        Object other$caseQty = other.getCaseQty();
        if (this$caseQty == null ? other$caseQty != null : !this$caseQty.equals(other$caseQty)) return false;
        Object this$consignorName = this.getConsignorName();
        Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof ShelfTaskVo;
    }

    /**
     * Folds the fields as result * 59 + field hash, using 43 for a null field; with every field
     * null the result is 21100921. Every field compared in equals is hashed, so equal objects
     * share a hash, and changing a field after the object is used as a map key changes its hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        Object $specificationsQty = this.getSpecificationsQty();
        result = result * PRIME + ($specificationsQty == null ? 43 : $specificationsQty.hashCode());
        Object $caseQty = this.getCaseQty();
        result = result * PRIME + ($caseQty == null ? 43 : $caseQty.hashCode());
        Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        return result;
    }

    /**
     * Null fields print as "null"; BigDecimal values print through their own toString, so scale
     * shows, as in 1.00.
     */
    @Override
    public String toString() {
        return "ShelfTaskVo(containerCode=" + this.getContainerCode() + ", specificationsQty=" + this.getSpecificationsQty() + ", caseQty=" + this.getCaseQty() + ", consignorName=" + this.getConsignorName() + ")";
    }
}
