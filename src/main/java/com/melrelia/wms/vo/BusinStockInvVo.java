/*
 * Extends the stock inventory entity with 26 extra values covering consignor, goods, batch, dates,
 * location, storage and quantities. Each value is a plain field with a getter and a setter. Most
 * fields carry the project's @Excel annotation with a name and width. The two dates carry Jackson
 * @JsonFormat, so they are read and written as "yyyy-MM-dd HH:mm:ss" text in GMT+8. equals,
 * hashCode and toString cover exactly these 26 fields through their getters and never call the
 * superclass versions, so inherited fields play no part in them.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinStockInv;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 库存档案列表业务扩展类
 *
 */
public class BusinStockInvVo extends BusinStockInv {


    /**
     * Fixed at 1 so that Java serialization checks this class against this stated value, not
     * against one computed from the class's structure.
     */
    private static final long serialVersionUID = 1L;

    //货主名称
    @Excel(name = "主键", sort = 1, width = 20)
    private String consignorName;

    //货主代码
    @Excel(name = "主键", sort = 0, width = 20)
    private String consignorCode;

    //单位
    @Excel(name = "单位", width = 20)
    private String unit;

    //整件量
    @Excel(name = "件装量", width = 20)
    private BigDecimal packageQty;

    //条码
    @Excel(name = "条码", width = 20)
    private String barcode;

    //厂家
    @Excel(name = "厂家", width = 20)
    private String factory;

    //产地
    @Excel(name = "生产地", width = 20)
    private String waster;

    //批号
    @Excel(name = "批号", width = 20)
    private String batchNo;

    //生产日期
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date productionDate;

    //过期日期
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date expiredDate;

    //库位编号
    private String locationCode;

    //库位名称
    private String locationName;

    //整件数量
    @Excel(name = "整件数量", width = 20)
    private BigDecimal caseQty;

    //拆零数量
    private BigDecimal pieceQty;

    //库房名称
    private String storageName;

    //库区代码
    private String areaCode;

    //商品编号
    @Excel(name = "商品编号", width = 20)
    private String goodNo;

    //商品货号
    private String goodNum;

    //商品名称
    @Excel(name = "商品名称", width = 20)
    private String goodName;

    //助记码
    @Excel(name = "助记码", width = 20)
    private String mnemonic;

    //商品分类
    @Excel(name = "商品分类", width = 20)
    private String classify;

    //规格
    @Excel(name = "规格", width = 20)
    private String specifications;

    //存储条件
    @Excel(name = "存储条件", width = 20)
    private String storageConditions;

    //存储分类(0:整散分开；1：整散合一)
    @Excel(name = "存储分类(0:整散分开；1：整散合一", width = 20)
    private String storageClassify;

    //abc分类
    @Excel(name = "ABC分类", width = 15)
    private String abcClassify;

    /**
     * A plain String with no comment and no annotation; like every other field it takes part in
     * equals, hashCode and toString.
     */
    private String taskmode;

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * BigDecimal, so equals and hashCode below depend on scale: 12 and 12.0 count as different
     * values.
     */
    public BigDecimal getPackageQty() {
        return packageQty;
    }

    public String getBarcode() {
        return barcode;
    }

    public String getFactory() {
        return factory;
    }

    public String getWaster() {
        return waster;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * Returns the stored Date. When Jackson serializes it, the time is rendered in GMT+8, so an
     * instant at 00:00 UTC is written with the time 08:00:00.
     */
    public Date getProductionDate() {
        return productionDate;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getLocationName() {
        return locationName;
    }

    public BigDecimal getCaseQty() {
        return caseQty;
    }

    public BigDecimal getPieceQty() {
        return pieceQty;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getAreaCode() {
        return areaCode;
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

    public String getMnemonic() {
        return mnemonic;
    }

    public String getClassify() {
        return classify;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getStorageConditions() {
        return storageConditions;
    }

    /**
     * Returned as a String. The field's comment gives "0" for whole and loose stock kept apart and
     * "1" for kept together, but nothing in this class checks the value.
     */
    public String getStorageClassify() {
        return storageClassify;
    }

    public String getAbcClassify() {
        return abcClassify;
    }

    public String getTaskmode() {
        return taskmode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public void setWaster(String waster) {
        this.waster = waster;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setProductionDate(Date productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Same parsing rule as the production date: second-level precision, read in GMT+8.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    public void setExpiredDate(Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setCaseQty(BigDecimal caseQty) {
        this.caseQty = caseQty;
    }

    public void setPieceQty(BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setStorageConditions(String storageConditions) {
        this.storageConditions = storageConditions;
    }

    public void setStorageClassify(String storageClassify) {
        this.storageClassify = storageClassify;
    }

    public void setAbcClassify(String abcClassify) {
        this.abcClassify = abcClassify;
    }

    public void setTaskmode(String taskmode) {
        this.taskmode = taskmode;
    }

    /**
     * Returns true at once for the same reference and false for anything that is not a
     * BusinStockInvVo. It then compares the 26 fields in declaration order and stops at the first
     * mismatch. Each pair is null-safe: two nulls match, a null and a non-null do not, and
     * otherwise the value's own equals decides.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinStockInvVo)) return false;
        final BusinStockInvVo other = (BusinStockInvVo) o;
        // Calling the other side's canEqual keeps the test symmetric: a subclass that overrides
        // canEqual to accept only its own type refuses this object, so a.equals(b) and b.equals(a)
        // agree.
        if (!other.canEqual(this)) return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        // BigDecimal.equals compares scale as well as value, so a package quantity of 10 does not
        // equal one of 10.00.
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$barcode = this.getBarcode();
        final Object other$barcode = other.getBarcode();
        if (this$barcode == null ? other$barcode != null : !this$barcode.equals(other$barcode)) return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        final Object this$waster = this.getWaster();
        final Object other$waster = other.getWaster();
        if (this$waster == null ? other$waster != null : !this$waster.equals(other$waster)) return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        // Date equality compares the millisecond instant. Two dates that print the same under the
        // second-level JSON pattern can still differ here by milliseconds.
        final Object this$productionDate = this.getProductionDate();
        final Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate.equals(other$productionDate))
            return false;
        final Object this$expiredDate = this.getExpiredDate();
        final Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate))
            return false;
        final Object this$locationCode = this.getLocationCode();
        final Object other$locationCode = other.getLocationCode();
        if (this$locationCode == null ? other$locationCode != null : !this$locationCode.equals(other$locationCode))
            return false;
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if (this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName))
            return false;
        final Object this$caseQty = this.getCaseQty();
        final Object other$caseQty = other.getCaseQty();
        if (this$caseQty == null ? other$caseQty != null : !this$caseQty.equals(other$caseQty)) return false;
        final Object this$pieceQty = this.getPieceQty();
        final Object other$pieceQty = other.getPieceQty();
        if (this$pieceQty == null ? other$pieceQty != null : !this$pieceQty.equals(other$pieceQty)) return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$goodNum = this.getGoodNum();
        final Object other$goodNum = other.getGoodNum();
        if (this$goodNum == null ? other$goodNum != null : !this$goodNum.equals(other$goodNum)) return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$mnemonic = this.getMnemonic();
        final Object other$mnemonic = other.getMnemonic();
        if (this$mnemonic == null ? other$mnemonic != null : !this$mnemonic.equals(other$mnemonic)) return false;
        final Object this$classify = this.getClassify();
        final Object other$classify = other.getClassify();
        if (this$classify == null ? other$classify != null : !this$classify.equals(other$classify)) return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        final Object this$storageConditions = this.getStorageConditions();
        final Object other$storageConditions = other.getStorageConditions();
        if (this$storageConditions == null ? other$storageConditions != null : !this$storageConditions.equals(other$storageConditions))
            return false;
        final Object this$storageClassify = this.getStorageClassify();
        final Object other$storageClassify = other.getStorageClassify();
        if (this$storageClassify == null ? other$storageClassify != null : !this$storageClassify.equals(other$storageClassify))
            return false;
        final Object this$abcClassify = this.getAbcClassify();
        final Object other$abcClassify = other.getAbcClassify();
        if (this$abcClassify == null ? other$abcClassify != null : !this$abcClassify.equals(other$abcClassify))
            return false;
        // taskmode is compared last; records that differ only in this field are still unequal.
        final Object this$taskmode = this.getTaskmode();
        final Object other$taskmode = other.getTaskmode();
        if (this$taskmode == null ? other$taskmode != null : !this$taskmode.equals(other$taskmode)) return false;
        return true;
    }

    /**
     * Overrides the parent's hook so that any BusinStockInvVo, subclasses included, is accepted by
     * the symmetric check in equals above.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockInvVo;
    }

    /**
     * Folds the same 26 fields as equals, in the same order, so equal objects hash alike. Each
     * step multiplies the running value by 59 and adds the field's hash, or 43 for null. For
     * example, null consignorName and null consignorCode give 1*59+43 = 102, then 102*59+43 =
     * 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $consignorName = this.getConsignorName();
        // int multiplication wraps on overflow without error, so after a few steps the running
        // value can take any int, negative included.
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $packageQty = this.getPackageQty();
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $barcode = this.getBarcode();
        result = result * PRIME + ($barcode == null ? 43 : $barcode.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        final Object $waster = this.getWaster();
        result = result * PRIME + ($waster == null ? 43 : $waster.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $productionDate = this.getProductionDate();
        result = result * PRIME + ($productionDate == null ? 43 : $productionDate.hashCode());
        final Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        final Object $locationCode = this.getLocationCode();
        result = result * PRIME + ($locationCode == null ? 43 : $locationCode.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        final Object $caseQty = this.getCaseQty();
        result = result * PRIME + ($caseQty == null ? 43 : $caseQty.hashCode());
        final Object $pieceQty = this.getPieceQty();
        result = result * PRIME + ($pieceQty == null ? 43 : $pieceQty.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodNum = this.getGoodNum();
        result = result * PRIME + ($goodNum == null ? 43 : $goodNum.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $mnemonic = this.getMnemonic();
        result = result * PRIME + ($mnemonic == null ? 43 : $mnemonic.hashCode());
        final Object $classify = this.getClassify();
        result = result * PRIME + ($classify == null ? 43 : $classify.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $storageConditions = this.getStorageConditions();
        result = result * PRIME + ($storageConditions == null ? 43 : $storageConditions.hashCode());
        final Object $storageClassify = this.getStorageClassify();
        result = result * PRIME + ($storageClassify == null ? 43 : $storageClassify.hashCode());
        final Object $abcClassify = this.getAbcClassify();
        result = result * PRIME + ($abcClassify == null ? 43 : $abcClassify.hashCode());
        final Object $taskmode = this.getTaskmode();
        result = result * PRIME + ($taskmode == null ? 43 : $taskmode.hashCode());
        // Changing any of these fields after the object is stored in a HashSet or used as a
        // HashMap key changes this value, and the collection can no longer find the entry.
        return result;
    }

    /**
     * Prints only the 26 fields declared here, in declaration order. Null is shown as "null", and
     * dates use Date's default toString form rather than the JSON pattern. Inherited entity fields
     * do not appear.
     */
    @Override
    public String toString() {
        return "BusinStockInvVo(consignorName=" + this.getConsignorName() + ", consignorCode=" + this.getConsignorCode() + ", unit=" + this.getUnit() + ", packageQty=" + this.getPackageQty() + ", barcode=" + this.getBarcode() + ", factory=" + this.getFactory() + ", waster=" + this.getWaster() + ", batchNo=" + this.getBatchNo() + ", productionDate=" + this.getProductionDate() + ", expiredDate=" + this.getExpiredDate() + ", locationCode=" + this.getLocationCode() + ", locationName=" + this.getLocationName() + ", caseQty=" + this.getCaseQty() + ", pieceQty=" + this.getPieceQty() + ", storageName=" + this.getStorageName() + ", areaCode=" + this.getAreaCode() + ", goodNo=" + this.getGoodNo() + ", goodNum=" + this.getGoodNum() + ", goodName=" + this.getGoodName() + ", mnemonic=" + this.getMnemonic() + ", classify=" + this.getClassify() + ", specifications=" + this.getSpecifications() + ", storageConditions=" + this.getStorageConditions() + ", storageClassify=" + this.getStorageClassify() + ", abcClassify=" + this.getAbcClassify() + ", taskmode=" + this.getTaskmode() + ")";
    }
}
