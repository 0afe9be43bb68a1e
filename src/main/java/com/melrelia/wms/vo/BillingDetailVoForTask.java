/*
 * Standalone holder for one billing detail line used with tasks: a record id, a container code, a
 * goods id, a quantity, a package quantity, and the consignor's id and name. It extends no other
 * class, so equals, hashCode and toString cover exactly these seven fields. equals and hashCode
 * visit them in the same order, ids first and then the text and amount fields; this differs from
 * the declaration order but not from the outcome.
 */
package com.melrelia.wms.vo;

import java.math.BigDecimal;

public class BillingDetailVoForTask {

    private static final long serialVersionUID = 1L;

    private Long id;
    private String containerCode;
    /**
     * Goods id is a boxed Long, so null is possible, and equals compares it null-safely.
     */
    private Long goodId;
    /**
     * qty and packageQty are BigDecimal, whose equality and hash see scale, so 2 and 2.00 count as
     * different values.
     */
    private BigDecimal qty;
    private BigDecimal packageQty;
    //货主信息
    private Long consignorId;
    /**
     * Consignor name is stored next to its id; nothing here checks that they belong together.
     */
    private String consignorName;

    public Long getId() {
        return id;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public Long getGoodId() {
        return goodId;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getPackageQty() {
        return packageQty;
    }

    public Long getConsignorId() {
        return consignorId;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public void setGoodId(Long goodId) {
        this.goodId = goodId;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    public void setConsignorId(Long consignorId) {
        this.consignorId = consignorId;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    /**
     * Stops at the first differing field. Comparing the Long ids before the strings and decimals
     * only changes how soon a mismatch is found, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BillingDetailVoForTask)) return false;
        final BillingDetailVoForTask other = (BillingDetailVoForTask) o;
        if (!other.canEqual(this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$goodId = this.getGoodId();
        final Object other$goodId = other.getGoodId();
        if (this$goodId == null ? other$goodId != null : !this$goodId.equals(other$goodId)) return false;
        final Object this$consignorId = this.getConsignorId();
        final Object other$consignorId = other.getConsignorId();
        if (this$consignorId == null ? other$consignorId != null : !this$consignorId.equals(other$consignorId))
            return false;
        final Object this$containerCode = this.getContainerCode();
        final Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        // BigDecimal.equals compares value and scale, so qty 1.5 against 1.50 makes the objects
        // unequal.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        return true;
    }

    /**
     * Lets a subclass override it to refuse equality with a plain BillingDetailVoForTask in both
     * directions, since equals calls it on the other object.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BillingDetailVoForTask;
    }

    /**
     * Uses the same field order as equals, each step being result*59 plus the field hash, or 43
     * for null. With id 1 the first step gives 1*59 + Long.hashCode(1) = 60; if goodId is null the
     * next step gives 60*59+43 = 3583.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $goodId = this.getGoodId();
        result = result * PRIME + ($goodId == null ? 43 : $goodId.hashCode());
        final Object $consignorId = this.getConsignorId();
        result = result * PRIME + ($consignorId == null ? 43 : $consignorId.hashCode());
        final Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        final Object $qty = this.getQty();
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $packageQty = this.getPackageQty();
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        return result;
    }

    /**
     * Prints the fields in declaration order, unlike equals and hashCode, and BigDecimal values
     * appear through their own toString.
     */
    @Override
    public String toString() {
        return "BillingDetailVoForTask(id=" + this.getId() + ", containerCode=" + this.getContainerCode() + ", goodId=" + this.getGoodId() + ", qty=" + this.getQty() + ", packageQty=" + this.getPackageQty() + ", consignorId=" + this.getConsignorId() + ", consignorName=" + this.getConsignorName() + ")";
    }
}
