/*
 * Extends the spot-check record entity with six extra values: a good number and name, a package
 * quantity, a unit, and a consignor code and name. Each value is a plain field with a getter and a
 * setter. equals, hashCode and toString are built from these six fields alone, read through the
 * getters, and no superclass version is called. equals also asks the other object's canEqual, so
 * two objects are equal only when each accepts the other's type.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinSpotCheckRecord;

import java.math.BigDecimal;

/**
 * 盘点记录表业务扩展类
 *
 */
public class BusinSpotCheckRecordVo extends BusinSpotCheckRecord {


    /**
     * Fixed at 1 so that Java serialization checks this class against this stated value, not
     * against one computed from the class's structure.
     */
    private static final long serialVersionUID = 1L;
    //商品编号
    private String bgGoodNo;
    //商品名称
    private String bgGoodName;
    //件装量
    private BigDecimal bpPackageQty;
    //单位
    private String bpUnit;
    //货主代码
    private String bcsConsignorCode;
    //货主名称
    private String bcsConsignorName;



    public String getBgGoodNo() {
        return bgGoodNo;
    }

    public String getBgGoodName() {
        return bgGoodName;
    }

    /**
     * Held as BigDecimal, so the equality below depends on scale: a quantity of 12 and one of 12.0
     * count as different.
     */
    public BigDecimal getBpPackageQty() {
        return bpPackageQty;
    }

    public String getBpUnit() {
        return bpUnit;
    }

    public String getBcsConsignorCode() {
        return bcsConsignorCode;
    }

    public String getBcsConsignorName() {
        return bcsConsignorName;
    }

    public void setBgGoodNo(String bgGoodNo) {
        this.bgGoodNo = bgGoodNo;
    }

    public void setBgGoodName(String bgGoodName) {
        this.bgGoodName = bgGoodName;
    }

    public void setBpPackageQty(BigDecimal bpPackageQty) {
        this.bpPackageQty = bpPackageQty;
    }

    public void setBpUnit(String bpUnit) {
        this.bpUnit = bpUnit;
    }

    public void setBcsConsignorCode(String bcsConsignorCode) {
        this.bcsConsignorCode = bcsConsignorCode;
    }

    public void setBcsConsignorName(String bcsConsignorName) {
        this.bcsConsignorName = bcsConsignorName;
    }

    /**
     * Returns true at once for the same reference and false for anything that is not a
     * BusinSpotCheckRecordVo. It then compares the six fields in declaration order and stops at
     * the first mismatch. Each pair is null-safe: two nulls match, a null and a non-null do not,
     * and otherwise the value's own equals decides. Inherited fields are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinSpotCheckRecordVo)) return false;
        final BusinSpotCheckRecordVo other = (BusinSpotCheckRecordVo) o;
        // Calling the other side's canEqual keeps the test symmetric: a subclass that overrides
        // canEqual to accept only its own type refuses this object, so a.equals(b) and b.equals(a)
        // agree.
        if (!other.canEqual(this)) return false;
        final Object this$bgGoodNo = this.getBgGoodNo();
        final Object other$bgGoodNo = other.getBgGoodNo();
        if (this$bgGoodNo == null ? other$bgGoodNo != null : !this$bgGoodNo.equals(other$bgGoodNo))
            return false;
        final Object this$bgGoodName = this.getBgGoodName();
        final Object other$bgGoodName = other.getBgGoodName();
        if (this$bgGoodName == null ? other$bgGoodName != null : !this$bgGoodName.equals(other$bgGoodName))
            return false;
        final Object this$bpPackageQty = this.getBpPackageQty();
        final Object other$bpPackageQty = other.getBpPackageQty();
        if (this$bpPackageQty == null ? other$bpPackageQty != null : !this$bpPackageQty.equals(other$bpPackageQty))
            return false;
        final Object this$bpUnit = this.getBpUnit();
        final Object other$bpUnit = other.getBpUnit();
        if (this$bpUnit == null ? other$bpUnit != null : !this$bpUnit.equals(other$bpUnit))
            return false;
        final Object this$bcsConsignorCode = this.getBcsConsignorCode();
        final Object other$bcsConsignorCode = other.getBcsConsignorCode();
        if (this$bcsConsignorCode == null ? other$bcsConsignorCode != null : !this$bcsConsignorCode.equals(other$bcsConsignorCode))
            return false;
        final Object this$bcsConsignorName = this.getBcsConsignorName();
        final Object other$bcsConsignorName = other.getBcsConsignorName();
        if (this$bcsConsignorName == null ? other$bcsConsignorName != null : !this$bcsConsignorName.equals(other$bcsConsignorName))
            return false;
        return true;
    }

    /**
     * Overrides the parent's hook so that any BusinSpotCheckRecordVo, subclasses included, is
     * accepted by the symmetric check in equals.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinSpotCheckRecordVo;
    }

    /**
     * Folds the same six fields as equals, in the same order, so equal objects hash alike. Each
     * step multiplies the running value by 59 and adds the field's hash, or 43 for null. With
     * bgGoodNo and bgGoodName both null this gives 1*59+43 = 102, then 102*59+43 = 6061. The int
     * product wraps on overflow without error.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $bgGoodNo = this.getBgGoodNo();
        result = result * PRIME + ($bgGoodNo == null ? 43 : $bgGoodNo.hashCode());
        final Object $bgGoodName = this.getBgGoodName();
        result = result * PRIME + ($bgGoodName == null ? 43 : $bgGoodName.hashCode());
        final Object $bpPackageQty = this.getBpPackageQty();
        result = result * PRIME + ($bpPackageQty == null ? 43 : $bpPackageQty.hashCode());
        final Object $bpUnit = this.getBpUnit();
        result = result * PRIME + ($bpUnit == null ? 43 : $bpUnit.hashCode());
        final Object $bcsConsignorCode = this.getBcsConsignorCode();
        result = result * PRIME + ($bcsConsignorCode == null ? 43 : $bcsConsignorCode.hashCode());
        final Object $bcsConsignorName = this.getBcsConsignorName();
        result = result * PRIME + ($bcsConsignorName == null ? 43 : $bcsConsignorName.hashCode());
        return result;
    }

    /**
     * Prints only the six fields declared here, with null shown as "null"; inherited entity fields
     * do not appear.
     */
    @Override
    public String toString() {
        return "BusinSpotCheckRecordVo(bgGoodNo=" + this.getBgGoodNo() + ", bgGoodName=" + this.getBgGoodName() + ", bpPackageQty=" + this.getBpPackageQty() + ", bpUnit=" + this.getBpUnit() + ", bcsConsignorCode=" + this.getBcsConsignorCode() + ", bcsConsignorName=" + this.getBcsConsignorName() + ")";
    }
}
