/*
 * Carries one replenishment detail line, built on BusinOutPickD, with display values for it: the
 * consignor, the goods and their packing, the branch, storage and area names, and a set of limit
 * and quantity figures. It is a plain holder: each field has a getter and a setter that read and
 * write it directly, with no conversion or checks. equals, hashCode and toString each walk the
 * nineteen fields declared here in the same order and ignore state inherited from BusinOutPickD.
 * Every figure except packageQty is kept as text, so it compares and hashes as a string, not as a
 * number.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutPickD;

import java.math.BigDecimal;

/**
 * <p>
 * 补货明细表和下架单
 * </p>
 */
public class BusinOutOrderDSupplementVo extends BusinOutPickD {

    /**
     * Fixed Java serialization version number; the runtime compares it when reading a serialized
     * instance, and a mismatch makes the read fail.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Kept apart from consignorName; equals checks both, so two lines with the same code but
     * different names are unequal.
     */
    private String consignorCode;

    /**
     * 客户名称
     */
    private String consignorName;

    /**
     * 商品编码
     */
    private String goodNo;

    /**
     * 商品名称
     */
    private String goodName;

    /**
     * 规格型号
     */
    private String specifications;

    /**
     * 厂家名称
     */
    private String factory;

    /**
     * 包装规格
     */
    private BigDecimal packageQty;

    /**
     * 单位名称
     */
    private String unit;

    /**
     * 仓区名称
     */
    private String branchName;

    /**
     * 仓库名称
     */
    private String storageName;
    /**
     * 货区名称
     */
    private String areaName;

    /**
     * Like the other text fields, compared by exact, case-sensitive String.equals.
     */
    private String logicId;

    /**
     * Both limits are plain strings set independently; nothing in this class parses them or
     * relates one to the other, so "5" and "5.0" count as different values in equals and hashCode.
     */
    private String limitMin;
    private String limitMax;
    /**
     * The case-count and quantity fields from here on are also text; arithmetic on them needs the
     * caller to parse them first, and this class passes any text through unchanged.
     */
    private String availableCaseQty;
    private String shouldQty;

    /**
     * equals compares each of these separately from shouldQty, so two lines that match on a
     * quantity but differ in a case count are unequal.
     */
    private String shouldCaseQty;
    private String actualCaseQty;
    private String actualQty;

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getFactory() {
        return factory;
    }

    /**
     * Returns the stored BigDecimal itself; BigDecimal is immutable, so a caller cannot change
     * this object's value through it.
     */
    public BigDecimal getPackageQty() {
        return packageQty;
    }

    public String getUnit() {
        return unit;
    }

    public String getBranchName() {
        return branchName;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getLogicId() {
        return logicId;
    }

    public String getLimitMin() {
        return limitMin;
    }

    public String getLimitMax() {
        return limitMax;
    }

    public String getAvailableCaseQty() {
        return availableCaseQty;
    }

    public String getShouldQty() {
        return shouldQty;
    }

    public String getShouldCaseQty() {
        return shouldCaseQty;
    }

    public String getActualCaseQty() {
        return actualCaseQty;
    }

    public String getActualQty() {
        return actualQty;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public void setLimitMin(String limitMin) {
        this.limitMin = limitMin;
    }

    public void setLimitMax(String limitMax) {
        this.limitMax = limitMax;
    }

    public void setAvailableCaseQty(String availableCaseQty) {
        this.availableCaseQty = availableCaseQty;
    }

    public void setShouldQty(String shouldQty) {
        this.shouldQty = shouldQty;
    }

    public void setShouldCaseQty(String shouldCaseQty) {
        this.shouldCaseQty = shouldCaseQty;
    }

    public void setActualCaseQty(String actualCaseQty) {
        this.actualCaseQty = actualCaseQty;
    }

    /**
     * Last field walked by equals, hashCode and toString; a field added after it takes part in
     * those methods only once it is added to all three.
     */
    public void setActualQty(String actualQty) {
        this.actualQty = actualQty;
    }


    /**
     * Returns true at once for the same reference and false for a non-instance, then checks the
     * nineteen fields in declaration order and stops at the first mismatch; for each one, two
     * nulls match and a null never matches a non-null.
     */
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutOrderDSupplementVo)) return false;
        final BusinOutOrderDSupplementVo other = (BusinOutOrderDSupplementVo) o;
        // Asking the other side keeps equality symmetric if a subclass narrows canEqual.
        if (!other.canEqual(this)) return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        // BigDecimal.equals counts scale, so a line set to 12.0 is not equal to one set to 12.00,
        // even though compareTo treats them as the same number.
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$branchName = this.getBranchName();
        final Object other$branchName = other.getBranchName();
        if (this$branchName == null ? other$branchName != null : !this$branchName.equals(other$branchName))
            return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$areaName = this.getAreaName();
        final Object other$areaName = other.getAreaName();
        if (this$areaName == null ? other$areaName != null : !this$areaName.equals(other$areaName)) return false;
        final Object this$logicId = this.getLogicId();
        final Object other$logicId = other.getLogicId();
        if (this$logicId == null ? other$logicId != null : !this$logicId.equals(other$logicId)) return false;
        final Object this$limitMin = this.getLimitMin();
        final Object other$limitMin = other.getLimitMin();
        if (this$limitMin == null ? other$limitMin != null : !this$limitMin.equals(other$limitMin)) return false;
        final Object this$limitMax = this.getLimitMax();
        final Object other$limitMax = other.getLimitMax();
        if (this$limitMax == null ? other$limitMax != null : !this$limitMax.equals(other$limitMax)) return false;
        final Object this$availableCaseQty = this.getAvailableCaseQty();
        final Object other$availableCaseQty = other.getAvailableCaseQty();
        if (this$availableCaseQty == null ? other$availableCaseQty != null : !this$availableCaseQty.equals(other$availableCaseQty))
            return false;
        final Object this$shouldQty = this.getShouldQty();
        final Object other$shouldQty = other.getShouldQty();
        if (this$shouldQty == null ? other$shouldQty != null : !this$shouldQty.equals(other$shouldQty)) return false;
        final Object this$shouldCaseQty = this.getShouldCaseQty();
        final Object other$shouldCaseQty = other.getShouldCaseQty();
        if (this$shouldCaseQty == null ? other$shouldCaseQty != null : !this$shouldCaseQty.equals(other$shouldCaseQty))
            return false;
        final Object this$actualCaseQty = this.getActualCaseQty();
        final Object other$actualCaseQty = other.getActualCaseQty();
        if (this$actualCaseQty == null ? other$actualCaseQty != null : !this$actualCaseQty.equals(other$actualCaseQty))
            return false;
        final Object this$actualQty = this.getActualQty();
        final Object other$actualQty = other.getActualQty();
        if (this$actualQty == null ? other$actualQty != null : !this$actualQty.equals(other$actualQty)) return false;
        return true;
    }

    /**
     * Called by equals as other.canEqual(this); any object of this class or a subclass passes
     * unless that subclass overrides it.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutOrderDSupplementVo;
    }


    /**
     * Follows the same field order as equals, each step computing result*59 plus the field's hash,
     * or 43 for a null field, so equal objects hash alike. With every field null the first two
     * steps give 1*59 + 43 = 102 and 102*59 + 43 = 6061; later steps overflow and wrap, which does
     * no harm to hashing.
     */
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        final Object $packageQty = this.getPackageQty();
        // BigDecimal's hash includes its scale, which matches its scale-sensitive equals above.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $branchName = this.getBranchName();
        result = result * PRIME + ($branchName == null ? 43 : $branchName.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $areaName = this.getAreaName();
        result = result * PRIME + ($areaName == null ? 43 : $areaName.hashCode());
        final Object $logicId = this.getLogicId();
        result = result * PRIME + ($logicId == null ? 43 : $logicId.hashCode());
        final Object $limitMin = this.getLimitMin();
        result = result * PRIME + ($limitMin == null ? 43 : $limitMin.hashCode());
        final Object $limitMax = this.getLimitMax();
        result = result * PRIME + ($limitMax == null ? 43 : $limitMax.hashCode());
        final Object $availableCaseQty = this.getAvailableCaseQty();
        result = result * PRIME + ($availableCaseQty == null ? 43 : $availableCaseQty.hashCode());
        final Object $shouldQty = this.getShouldQty();
        result = result * PRIME + ($shouldQty == null ? 43 : $shouldQty.hashCode());
        final Object $shouldCaseQty = this.getShouldCaseQty();
        result = result * PRIME + ($shouldCaseQty == null ? 43 : $shouldCaseQty.hashCode());
        final Object $actualCaseQty = this.getActualCaseQty();
        result = result * PRIME + ($actualCaseQty == null ? 43 : $actualCaseQty.hashCode());
        final Object $actualQty = this.getActualQty();
        result = result * PRIME + ($actualQty == null ? 43 : $actualQty.hashCode());
        return result;
    }

    /**
     * Prints the nineteen fields in declaration order, showing null as "null"; inherited fields
     * are left out.
     */
    public String toString() {
        return "BusinOutOrderDSupplementVo(consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", goodNo=" + this.getGoodNo() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", factory=" + this.getFactory() + ", packageQty=" + this.getPackageQty() + ", unit=" + this.getUnit() + ", branchName=" + this.getBranchName() + ", storageName=" + this.getStorageName() + ", areaName=" + this.getAreaName() + ", logicId=" + this.getLogicId() + ", limitMin=" + this.getLimitMin() + ", limitMax=" + this.getLimitMax() + ", availableCaseQty=" + this.getAvailableCaseQty() + ", shouldQty=" + this.getShouldQty() + ", shouldCaseQty=" + this.getShouldCaseQty() + ", actualCaseQty=" + this.getActualCaseQty() + ", actualQty=" + this.getActualQty() + ")";
    }
}
