/*
 * Holds one outbound detail row on top of BusinOutBarcode, adding temporary platform names, goods
 * description, quantities, batch, production and expiry dates, and consignor data. Seven fields
 * carry @Excel export headers. The two dates are formatted for JSON as day-only strings in GMT+8.
 * equals, hashCode and toString use only the sixteen fields declared here and never call the
 * superclass. Two rows that differ only in inherited BusinOutBarcode data therefore compare equal
 * and hash alike.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutBarcode;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 出库明细
 */
public class BusinOutBarcodeOutDetailVo extends BusinOutBarcode {

    /**
     * Fixed version id checked by Java serialization. Changing it stops older serialized instances
     * from being read back.
     */
    private static final long serialVersionUID = 1L;

    private String tempPlatformStartName;
    private String tempPlatformEndName;
    /**
     * 商品编号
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
     * 储存分类
     */
    private String storageClassify;
    /**
     * 厂家
     */
    @Excel(name = "厂家", width = 20)
    private String factory;
    /**
     * 产地
     */
    @Excel(name = "生产地", width = 20)
    private String waster;
    /**
     * 件装量
     */
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;
    /**
     * 商品数量
     */
    @Excel(name = "数量", width = 20)
    private BigDecimal qty;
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
     * Jackson writes the field as a day-only string in GMT+8, so the time of day is dropped. An
     * instant at 17:00 UTC appears as the following calendar day, because GMT+8 moves it to 01:00.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date productionDate;
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date expiredDate;

    private String consignorCode;
    private String consignorName;


    public String getTempPlatformStartName() {
        return this.tempPlatformStartName;
    }

    public String getTempPlatformEndName() {
        return this.tempPlatformEndName;
    }

    public String getGoodNo() {
        return this.goodNo;
    }

    public String getGoodName() {
        return this.goodName;
    }

    public String getSpecifications() {
        return this.specifications;
    }

    public String getStorageClassify() {
        return this.storageClassify;
    }

    public String getFactory() {
        return this.factory;
    }

    public String getWaster() {
        return this.waster;
    }

    public BigDecimal getPackageQty() {
        return this.packageQty;
    }

    public BigDecimal getQty() {
        return this.qty;
    }

    public String getUnit() {
        return this.unit;
    }

    public String getBatchNo() {
        return this.batchNo;
    }

    public Date getProductionDate() {
        return this.productionDate;
    }

    public Date getExpiredDate() {
        return this.expiredDate;
    }

    public String getConsignorCode() {
        return this.consignorCode;
    }

    public String getConsignorName() {
        return this.consignorName;
    }

    public void setTempPlatformStartName(String tempPlatformStartName) {
        this.tempPlatformStartName = tempPlatformStartName;
    }

    public void setTempPlatformEndName(String tempPlatformEndName) {
        this.tempPlatformEndName = tempPlatformEndName;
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

    public void setWaster(String waster) {
        this.waster = waster;
    }

    public void setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * The setter carries the same format so that Jackson reads an incoming day-only string as
     * midnight in GMT+8. Input with a time part or in another layout does not match this pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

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

    /**
     * Unlike a superclass-aware equals, this never calls super.equals. Only the sixteen local
     * fields, compared null-safely in declaration order, decide the result.
     */
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof BusinOutBarcodeOutDetailVo)) {
            return false;
        }
        BusinOutBarcodeOutDetailVo other = (BusinOutBarcodeOutDetailVo) o;
        // Lets a subclass that narrows canEqual refuse equality in both directions, which keeps
        // equals symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        Object this$tempPlatformStartName = getTempPlatformStartName();
        Object other$tempPlatformStartName = other.getTempPlatformStartName();
        if (this$tempPlatformStartName == null ? other$tempPlatformStartName != null : !this$tempPlatformStartName.equals(other$tempPlatformStartName)) {
            return false;
        }
        Object this$tempPlatformEndName = getTempPlatformEndName();
        Object other$tempPlatformEndName = other.getTempPlatformEndName();
        if (this$tempPlatformEndName == null ? other$tempPlatformEndName != null : !this$tempPlatformEndName.equals(other$tempPlatformEndName)) {
            return false;
        }
        Object this$goodNo = getGoodNo();
        Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) {
            return false;
        }
        Object this$goodName = getGoodName();
        Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) {
            return false;
        }
        Object this$specifications = getSpecifications();
        Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications)) {
            return false;
        }
        Object this$storageClassify = getStorageClassify();
        Object other$storageClassify = other.getStorageClassify();
        if (this$storageClassify == null ? other$storageClassify != null : !this$storageClassify.equals(other$storageClassify)) {
            return false;
        }
        Object this$factory = getFactory();
        Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) {
            return false;
        }
        Object this$waster = getWaster();
        Object other$waster = other.getWaster();
        if (this$waster == null ? other$waster != null : !this$waster.equals(other$waster)) {
            return false;
        }
        Object this$packageQty = getPackageQty();
        Object other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty)) {
            return false;
        }
        Object this$qty = getQty();
        Object other$qty = other.getQty();
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) {
            return false;
        }
        Object this$unit = getUnit();
        Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) {
            return false;
        }
        Object this$batchNo = getBatchNo();
        Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) {
            return false;
        }
        // Date.equals compares the exact millisecond instant. Two dates that render as the same
        // day in JSON but differ in time of day make the rows unequal.
        Object this$productionDate = getProductionDate();
        Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate.equals(other$productionDate)) {
            return false;
        }
        Object this$expiredDate = getExpiredDate();
        Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate)) {
            return false;
        }
        Object this$consignorCode = getConsignorCode();
        Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode)) {
            return false;
        }
        Object this$consignorName = getConsignorName();
        Object other$consignorName = other.getConsignorName();
        // The last field's comparison is the return value. A new field must be inserted before
        // this point.
        return this$consignorName == null ? other$consignorName == null : this$consignorName.equals(other$consignorName);
    }

    /**
     * Accepts this class and its subclasses. equals calls it on the other object, not on this one.
     */
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutBarcodeOutDetailVo;
    }

    /**
     * Starts at 1 instead of super.hashCode(), which matches equals ignoring inherited state. Each
     * field multiplies the running value by 59 and adds its hash, or 43 for null. With every field
     * null, the first two steps give 1*59+43 = 102, then 102*59+43 = 6061, and so on, wrapping on
     * overflow.
     */
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        Object $tempPlatformStartName = getTempPlatformStartName();
        result = result * 59 + ($tempPlatformStartName == null ? 43 : $tempPlatformStartName.hashCode());
        Object $tempPlatformEndName = getTempPlatformEndName();
        result = result * 59 + ($tempPlatformEndName == null ? 43 : $tempPlatformEndName.hashCode());
        Object $goodNo = getGoodNo();
        result = result * 59 + ($goodNo == null ? 43 : $goodNo.hashCode());
        Object $goodName = getGoodName();
        result = result * 59 + ($goodName == null ? 43 : $goodName.hashCode());
        Object $specifications = getSpecifications();
        result = result * 59 + ($specifications == null ? 43 : $specifications.hashCode());
        Object $storageClassify = getStorageClassify();
        result = result * 59 + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        Object $factory = getFactory();
        result = result * 59 + ($factory == null ? 43 : $factory.hashCode());
        Object $waster = getWaster();
        result = result * 59 + ($waster == null ? 43 : $waster.hashCode());
        Object $packageQty = getPackageQty();
        result = result * 59 + ($packageQty == null ? 43 : $packageQty.hashCode());
        Object $qty = getQty();
        result = result * 59 + ($qty == null ? 43 : $qty.hashCode());
        Object $unit = getUnit();
        result = result * 59 + ($unit == null ? 43 : $unit.hashCode());
        Object $batchNo = getBatchNo();
        result = result * 59 + ($batchNo == null ? 43 : $batchNo.hashCode());
        Object $productionDate = getProductionDate();
        result = result * 59 + ($productionDate == null ? 43 : $productionDate.hashCode());
        Object $expiredDate = getExpiredDate();
        result = result * 59 + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        Object $consignorCode = getConsignorCode();
        result = result * 59 + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        Object $consignorName = getConsignorName();
        // The last field folds in at the return. Adding a field to equals without adding it here
        // could give equal objects different hash codes.
        return result * 59 + ($consignorName == null ? 43 : $consignorName.hashCode());
    }

    /**
     * Prints only the local fields. Inherited BusinOutBarcode data, such as the barcode record
     * itself, does not appear in this text.
     */
    public String toString() {
        return "BusinOutBarcodeOutDetailVo(tempPlatformStartName=" + getTempPlatformStartName() + ", tempPlatformEndName=" + getTempPlatformEndName() + ", goodNo=" + getGoodNo() + ", goodName=" + getGoodName() + ", specifications=" + getSpecifications() + ", storageClassify=" + getStorageClassify() + ", factory=" + getFactory() + ", waster=" + getWaster() + ", packageQty=" + getPackageQty() + ", qty=" + getQty() + ", unit=" + getUnit() + ", batchNo=" + getBatchNo() + ", productionDate=" + getProductionDate() + ", expiredDate=" + getExpiredDate() + ", consignorCode=" + getConsignorCode() + ", consignorName=" + getConsignorName() + ")";
    }
}
