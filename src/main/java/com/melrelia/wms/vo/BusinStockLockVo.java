/*
 * Holds one stock-lock row widened with display data: owner, material, specification,
 * classification, manufacturer, pack size, unit, batch and storage location, all as plain nullable
 * fields beside whatever BusinStockLock already carries. The values are filled through the setters
 * and read through the getters. The equals, hashCode and toString methods read every added field
 * through those getters. They consider only the fields declared here, never the inherited ones.
 * Several of the fields carry the project's @Excel marker with a column header and width, while
 * the code, name and location fields carry none.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinStockLock;

import java.math.BigDecimal;

/**
 * Extends BusinStockLock, so an instance can be passed wherever the base lock type is expected
 * while also carrying the joined-in descriptive columns; none of the added fields are set by any
 * constructor, so every one starts as null until a setter runs.
 */
public class BusinStockLockVo extends BusinStockLock {

    /**
     * Fixes the stream identifier Java serialization checks when the class is serializable;
     * changing it makes previously serialized instances fail to load with an
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

        //货主编码
        private String consignorCode;

        //货主名称
        private String consignorName;

        //物料编号
        private String goodNo;

        //物料编码
        private String goodNum;

        //物料名称
        private String goodName;

        //规格
        @Excel(name = "规格", width = 20)
        private String specifications;

        //仓储分类编码
        private String storageClassify;

        //ABC分类
        @Excel(name = "ABC分类", width = 15)
        private String abcClassify;

        //商品分类
        @Excel(name = "商品分类", width = 20)
        private String classify;

        //厂家
        @Excel(name = "厂家", width = 20)
        private String factory;

        //件装量
        @Excel(name = "件装量", width = 20)
        private BigDecimal packageQty;

        //单位
        @Excel(name = "单位", width = 20)
        private String unit;

        //批号
        @Excel(name = "批号", width = 20)
        private String batchNo;

        //库位
        private String locationCode;

        //库位名称
        private String locationName;


    /**
     * The getters return the stored field directly with no defaulting, so an unset field reads as
     * null; equals, hashCode and toString go through these getters, so a subclass overriding one
     * also changes how equality and hashing behave.
     */
    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getGoodNum() {
        return goodNum;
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

    public String getAbcClassify() {
        return abcClassify;
    }

    public String getClassify() {
        return classify;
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

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * The setters accept any value including null and do no trimming or validation; equals treats
     * a null field as matching only another null field.
     */
    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setGoodNum(String goodNum) {
        this.goodNum = goodNum;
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

    public void setAbcClassify(String abcClassify) {
        this.abcClassify = abcClassify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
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

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Compares the fifteen fields declared in this class, in declaration order, and returns false
     * at the first mismatch; super.equals is never called, so two objects whose added fields all
     * match are equal even if every inherited BusinStockLock value differs.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinStockLockVo)) return false;
        final BusinStockLockVo other = (BusinStockLockVo) o;
        // Asking the other object whether it accepts this one keeps equality symmetric: a subclass
        // that overrides canEqual to demand its own type will refuse a plain BusinStockLockVo from
        // either side.
        if (!other.canEqual(this)) return false;
        // Each field check counts two nulls as a match, a null against a non-null as a mismatch,
        // and otherwise delegates to the field's own equals.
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
        final Object this$goodNum = this.getGoodNum();
        final Object other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) return false;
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
        final Object this$abcClassify = this.getAbcClassify();
        final Object other$abcClassify = other.getAbcClassify();
        if (this$abcClassify == null ? other$abcClassify != null : !this$abcClassify.equals(other$abcClassify))
            return false;
        final Object this$classify = this.getClassify();
        final Object other$classify = other.getClassify();
        if (this$classify == null ? other$classify != null : !this$classify.equals(other$classify)) return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        // BigDecimal.equals also compares scale, so a pack size of 1.0 and one of 1.00 make the
        // two objects unequal even though the numbers are the same.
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
        final Object this$locationCode = this.getLocationCode();
        final Object other$locationCode = other.getLocationCode();
        if (this$locationCode == null ? other$locationCode != null : !this$locationCode.equals(other$locationCode))
            return false;
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if (this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName))
            return false;
        return true;
    }

    /**
     * Overrides the parent's canEqual so that only BusinStockLockVo instances and their subclasses
     * pass the symmetry check in equals above.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockLockVo;
    }

    /**
     * Combines the same fifteen fields that equals compares, so objects equal under equals always
     * get the same hash; inherited fields are left out here too.
     */
    @Override
    public int hashCode() {
        // Each field folds in as result times 59 plus the field's hash, with 43 standing in for
        // null; with every field null the first two steps give 1*59+43 = 102 and 102*59+43 = 6061,
        // and the int silently wraps on overflow as further fields are added.
        final int PRIME = 59;
        int result = 1;
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $storageClassify = this.getStorageClassify();
        result = result * PRIME + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        final Object $abcClassify = this.getAbcClassify();
        result = result * PRIME + ($abcClassify == null ? 43 : $abcClassify.hashCode());
        final Object $classify = this.getClassify();
        result = result * PRIME + ($classify == null ? 43 : $classify.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        final Object $packageQty = this.getPackageQty();
        // BigDecimal.hashCode depends on scale just as its equals does, so 1.0 and 1.00 hash
        // differently, which keeps the hash consistent with equals.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $locationCode = this.getLocationCode();
        result = result * PRIME + ($locationCode == null ? 43 : $locationCode.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        return result;
    }

    /**
     * Prints only the fields declared here, in declaration order, with unset values shown as the
     * text null; inherited lock values do not appear.
     */
    public String toString() {
        return "BusinStockLockVo(consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", goodNo=" + this.getGoodNo() + ", goodNum=" + this.getGoodNum() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", storageClassify=" + this.getStorageClassify() + ", abcClassify=" + this.getAbcClassify() + ", classify=" + this.getClassify() + ", factory=" + this.getFactory() + ", packageQty=" + this.getPackageQty() + ", unit=" + this.getUnit() + ", batchNo=" + this.getBatchNo() + ", locationCode=" + this.getLocationCode() + ", locationName=" + this.getLocationName() + ")";
    }
}
