/*
 * Holds one outbound barcode record and adds goods, batch, consignor, picking, outbound and
 * inbound location details and three quantities to BusinOutBarcode. Objects are plain mutable
 * holders. Setters store values as given and getters hand them back unchanged, with no validation
 * or defaults, so any field may be null. The three Date fields are formatted for JSON in the GMT+8
 * zone, and some fields carry @Excel column metadata. equals, hashCode and toString use only the
 * twenty-one fields declared here, and all three walk them in one fixed order.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutBarcode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * @description 条码出库实体类
 */
public class BusinOutBarcodeReplenishVo extends BusinOutBarcode {

    /**
     * A fixed serialVersionUID stops Java serialization from deriving an id from the class shape,
     * so streams stay readable after changes that add only methods.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 目标区域
     */
    private String targetAreaCode;
    /**
     * 货品独立编码
     */
    private String goodNo;
    /**
     * 商品名称
     */
    private String goodName;
    /**
     * 商品规格
     */
    @Excel(name = "规格", width = 20)
    private String specifications;
    /**
     * 存储分类
     */
    private String storageClassify;
    /**
     * 厂家
     */
    @Excel(name = "厂家", width = 20)
    private String factory;
    /**
     * 明细装量
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    /**
     * 单位
     */
    @Excel(name = "单位", width = 20)
    private String unit;
    /**
     * 批号
     */
    @Excel(name = "批号", width = 20)
    private String batchNo;
    /**
     * 生产日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    /**
     * 失效日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    /**
     * 委托人编号
     */
    private String consignorCode;
    /**
     * 委托人名称（客户名称）
     */
    private String consignorName;
    /**
     * 拣货人员
     */
    private String pickUser;
    /**
     * 出库储位编码
     */
    private String outLocationCode;
    /**
     * 出库储位名称
     */
    private String outLocationName;
    /**
     * 入库储位编码
     */
    private String inLocationCode;
    /**
     * 入库储位名称
     */
    private String inLocationName;
    /**
     * 拣货时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date pickTimeStart;
    /**
     * 数量
     */
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;

    /**
     * 整件数量
     */
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseQty;

    /**
     * Getters return the field as stored, with no copying or defaulting, so an unset field comes
     * back null.
     */
    public String getTargetAreaCode() {
        return targetAreaCode;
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

    public String getStorageClassify() {
        return storageClassify;
    }

    public String getFactory() {
        return factory;
    }

    public BigDecimal getPackageQty() {
        return packageQty;
    }

    public String getUnit() {
        return unit;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * Returns the stored Date object itself, so changing it through this reference also changes
     * what this object's equals and hashCode return.
     */
    public Date getProductionDate() {
        return productionDate;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getPickUser() {
        return pickUser;
    }

    public String getOutLocationCode() {
        return outLocationCode;
    }

    public String getOutLocationName() {
        return outLocationName;
    }

    public String getInLocationCode() {
        return inLocationCode;
    }

    public String getInLocationName() {
        return inLocationName;
    }

    public Date getPickTimeStart() {
        return pickTimeStart;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getCaseQty() {
        return caseQty;
    }

    /**
     * Setters accept any value, null included, and check nothing; qty, caseQty and packageQty may
     * hold zero or negative amounts, and no code here keeps them consistent with one another.
     */
    public void setTargetAreaCode(String targetAreaCode) {
        this.targetAreaCode = targetAreaCode;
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

    public void setStorageClassify(String storageClassify) {
        this.storageClassify = storageClassify;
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

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * Putting the annotation on the setter as well makes Jackson read JSON with the same
     * yyyy-MM-dd pattern and GMT+8 zone, so a day-only string becomes midnight in GMT+8, which is
     * 16:00 of the previous day in UTC.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Reads expiredDate with the same day-only pattern and GMT+8 zone, so a day-only string lands
     * on midnight GMT+8 exactly as productionDate does.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setPickUser(String pickUser) {
        this.pickUser = pickUser;
    }

    public void setOutLocationCode(String outLocationCode) {
        this.outLocationCode = outLocationCode;
    }

    public void setOutLocationName(String outLocationName) {
        this.outLocationName = outLocationName;
    }

    public void setInLocationCode(String inLocationCode) {
        this.inLocationCode = inLocationCode;
    }

    public void setInLocationName(String inLocationName) {
        this.inLocationName = inLocationName;
    }

    /**
     * Unlike the two day-only dates, this one keeps hours, minutes and seconds in JSON but drops
     * milliseconds, while equals and hashCode still use the full millisecond value.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setPickTimeStart(Date pickTimeStart) {
        this.pickTimeStart = pickTimeStart;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setCaseQty(BigDecimal caseQty) {
        this.caseQty = caseQty;
    }

    /**
     * Two objects are equal only when each of the 21 fields declared here matches; super.equals is
     * not called, so state inherited from BusinOutBarcode plays no part.
     */
    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once, which keeps equals reflexive even for an object
        // whose fields are all null.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false before any field is read.
        if (!(o instanceof BusinOutBarcodeReplenishVo)) return false;
        final BusinOutBarcodeReplenishVo other = (BusinOutBarcodeReplenishVo) o;
        // Asking the other object whether it accepts this one keeps equals symmetric: a subclass
        // whose canEqual rejects plain instances makes both a.equals(b) and b.equals(a) false.
        if (!other.canEqual(this)) return false;
        final Object this$targetAreaCode = this.getTargetAreaCode();
        final Object other$targetAreaCode = other.getTargetAreaCode();
        // Each check treats two nulls as equal and null against non-null as different, and the
        // method returns at the first mismatch, so field order only affects how much work is done.
        if (this$targetAreaCode == null ? other$targetAreaCode != null : !this$targetAreaCode.equals(other$targetAreaCode))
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
        final Object this$storageClassify = this.getStorageClassify();
        final Object other$storageClassify = other.getStorageClassify();
        if (this$storageClassify == null ? other$storageClassify != null : !this$storageClassify.equals(other$storageClassify))
            return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        // BigDecimal.equals also compares scale, so a packageQty of 12.0 does not equal 12.00
        // here; qty and caseQty further down behave the same way.
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        // Date.equals compares millisecond instants, so two dates that show the same day in JSON
        // still differ here if their times of day differ.
        final Object this$productionDate = this.getProductionDate();
        final Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate.equals(other$productionDate))
            return false;
        final Object this$expiredDate = this.getExpiredDate();
        final Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate))
            return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$pickUser = this.getPickUser();
        final Object other$pickUser = other.getPickUser();
        if (this$pickUser == null ? other$pickUser != null : !this$pickUser.equals(other$pickUser)) return false;
        final Object this$outLocationCode = this.getOutLocationCode();
        final Object other$outLocationCode = other.getOutLocationCode();
        if (this$outLocationCode == null ? other$outLocationCode != null : !this$outLocationCode.equals(other$outLocationCode))
            return false;
        final Object this$outLocationName = this.getOutLocationName();
        final Object other$outLocationName = other.getOutLocationName();
        if (this$outLocationName == null ? other$outLocationName != null : !this$outLocationName.equals(other$outLocationName))
            return false;
        final Object this$inLocationCode = this.getInLocationCode();
        final Object other$inLocationCode = other.getInLocationCode();
        if (this$inLocationCode == null ? other$inLocationCode != null : !this$inLocationCode.equals(other$inLocationCode))
            return false;
        final Object this$inLocationName = this.getInLocationName();
        final Object other$inLocationName = other.getInLocationName();
        if (this$inLocationName == null ? other$inLocationName != null : !this$inLocationName.equals(other$inLocationName))
            return false;
        // Two pick times that print identically to the second still compare unequal when their
        // milliseconds differ.
        final Object this$pickTimeStart = this.getPickTimeStart();
        final Object other$pickTimeStart = other.getPickTimeStart();
        if (this$pickTimeStart == null ? other$pickTimeStart != null : !this$pickTimeStart.equals(other$pickTimeStart))
            return false;
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
        final Object this$caseQty = this.getCaseQty();
        final Object other$caseQty = other.getCaseQty();
        if (this$caseQty == null ? other$caseQty != null : !this$caseQty.equals(other$caseQty)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds its own fields can
     * override it to refuse instances of this class.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutBarcodeReplenishVo;
    }

    /**
     * Folds the same fields as equals, in the same order, so equal objects always get equal
     * hashes: result starts at 1 and each field applies result = result * 59 + h, where h is the
     * field's hashCode, or 43 when the field is null.
     */
    @Override
    public int hashCode() {
        // 59 and 43 serve as multiplier and null placeholder for every field; changing either
        // alters every hash value but not equality.
        final int PRIME = 59;
        int result = 1;
        final Object $targetAreaCode = this.getTargetAreaCode();
        // With targetAreaCode null this step gives 1 * 59 + 43 = 102, and with goodNo also null
        // the next gives 102 * 59 + 43 = 6061; across 21 fields the int multiplication wraps past
        // 2147483647 without error, and the wrapped value is kept.
        result = result * PRIME + ($targetAreaCode == null ? 43 : $targetAreaCode.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $storageClassify = this.getStorageClassify();
        result = result * PRIME + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        final Object $packageQty = this.getPackageQty();
        // BigDecimal.hashCode also depends on scale, in line with the scale-sensitive equals, so
        // 12.0 and 12.00 hash differently.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $productionDate = this.getProductionDate();
        // If a stored Date is changed after the object is used as a HashMap key or HashSet
        // element, this hash changes and the entry can no longer be found under it.
        result = result * PRIME + ($productionDate == null ? 43 : $productionDate.hashCode());
        final Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $pickUser = this.getPickUser();
        result = result * PRIME + ($pickUser == null ? 43 : $pickUser.hashCode());
        final Object $outLocationCode = this.getOutLocationCode();
        result = result * PRIME + ($outLocationCode == null ? 43 : $outLocationCode.hashCode());
        final Object $outLocationName = this.getOutLocationName();
        result = result * PRIME + ($outLocationName == null ? 43 : $outLocationName.hashCode());
        final Object $inLocationCode = this.getInLocationCode();
        result = result * PRIME + ($inLocationCode == null ? 43 : $inLocationCode.hashCode());
        final Object $inLocationName = this.getInLocationName();
        result = result * PRIME + ($inLocationName == null ? 43 : $inLocationName.hashCode());
        final Object $pickTimeStart = this.getPickTimeStart();
        result = result * PRIME + ($pickTimeStart == null ? 43 : $pickTimeStart.hashCode());
        final Object $qty = this.getQty();
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $caseQty = this.getCaseQty();
        result = result * PRIME + ($caseQty == null ? 43 : $caseQty.hashCode());
        // Inherited fields do not contribute, which matches equals, since it does not consult them
        // either.
        return result;
    }

    @Override
    public String toString() {
        // Lists only the 21 fields declared here, in declaration order. Null fields print as null,
        // and Date values use Date.toString in the JVM default zone rather than the GMT+8 JSON
        // pattern. BigDecimal values use BigDecimal.toString, which can switch to exponent form
        // such as 1.2E+3.
        return "BusinOutBarcodeReplenishVo(targetAreaCode=" + this.getTargetAreaCode() + ", goodNo=" + this.getGoodNo() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", storageClassify=" + this.getStorageClassify() + ", factory=" + this.getFactory() + ", packageQty=" + this.getPackageQty() + ", unit=" + this.getUnit() + ", batchNo=" + this.getBatchNo() + ", productionDate=" + this.getProductionDate() + ", expiredDate=" + this.getExpiredDate() + ", consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", pickUser=" + this.getPickUser() + ", outLocationCode=" + this.getOutLocationCode() + ", outLocationName=" + this.getOutLocationName() + ", inLocationCode=" + this.getInLocationCode() + ", inLocationName=" + this.getInLocationName() + ", pickTimeStart=" + this.getPickTimeStart() + ", qty=" + this.getQty() + ", caseQty=" + this.getCaseQty() + ")";
    }
}
