/*
 * Extends the BusinStockMoveD stock-move detail row with extra display values: out and in
 * locations, consignor, batch and goods details, stock quantities, storage names and the move
 * mode. Each extra field is a plain property with a getter and a setter, and none of them checks
 * or converts its value. equals, hashCode and toString are rebuilt over these extra fields alone,
 * reading each value through its getter in one fixed order, so nothing inherited from
 * BusinStockMoveD takes part in them. Six of the fields carry an @Excel annotation with a header
 * name and a width.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinStockMoveD;

import java.math.BigDecimal;

public class BusinStockMoveDVo extends BusinStockMoveD {

    private static final long serialVersionUID = 1L;

    //出库库位
    private String outLocationCode;
    //出库库位目录
    private String outLocationName;
    //入库库位
    private String inLocationCode;
    //入库目录
    private String inLocationName;
    //货主编码
    private String consignorCode;
    //货主名称
    private String consignorName;
    //批号
    private String batchNo;
    //商品编号
    private String goodNo;
    //商品编号
    private String goodNum;
    //商品名称
    private String goodName;
    @Excel(name = "规格",width = 20)
    //商品规格
    private String specifications;
    //库存类型
    private String storageClassify;
    @Excel(name = "ABC分类",width = 15)
    //ABC分类
    private String abcClassify;
    @Excel(name = "商品分类",width = 20)
    //商品分类
    private String classify;
    @Excel(name = "厂家",width = 20)
    //厂家
    private String factory;
    /**
     * packageQty is a BigDecimal, so its scale matters later: 12 and 12.0 stored here make two
     * otherwise identical objects unequal.
     */
    @Excel(name = "件装量",width = 20)
    //件装量
    private BigDecimal packageQty;
    @Excel(name = "单位",width = 20)
    //单位
    private String unit;
    //库存件数
    private BigDecimal stockCaseQty;
    //库存零数
    private BigDecimal stockPieceQty;
    //实际库存
    private BigDecimal stockQty;
    //库存类型
    private String storageName;
    //目标库存类型
    private String targetStorageName;
    //移库模式
    private String taskmode;

    /**
     * Each getter returns its field as stored, and returns null when the field was never set.
     * equals, hashCode and toString read values only through these getters, so overriding a getter
     * in a subclass changes all three.
     */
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

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getBatchNo() {
        return batchNo;
    }

    /**
     * goodNo and goodNum are separate fields with their own getters and setters; setting one never
     * fills the other, and equals requires both to match.
     */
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

    /**
     * stockCaseQty, stockPieceQty and stockQty are stored independently; nothing in this class
     * derives stockQty from the case and piece counts or checks that they agree.
     */
    public BigDecimal getStockCaseQty() {
        return stockCaseQty;
    }

    public BigDecimal getStockPieceQty() {
        return stockPieceQty;
    }

    public BigDecimal getStockQty() {
        return stockQty;
    }

    /**
     * storageName and storageClassify are separate fields even though their comments read alike,
     * and each one is compared on its own in equals.
     */
    public String getStorageName() {
        return storageName;
    }

    public String getTargetStorageName() {
        return targetStorageName;
    }

    public String getTaskmode() {
        return taskmode;
    }

    /**
     * Setters assign the argument directly, with no validation, so null, empty strings and
     * negative BigDecimals are all kept exactly as given.
     */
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

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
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

    /**
     * The BigDecimal is stored with its scale unchanged. An object given new BigDecimal("12") here
     * is not equal to one given new BigDecimal("12.0"), and the two hash differently.
     */
    public void setPackageQty(BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setStockCaseQty(BigDecimal stockCaseQty) {
        this.stockCaseQty = stockCaseQty;
    }

    public void setStockPieceQty(BigDecimal stockPieceQty) {
        this.stockPieceQty = stockPieceQty;
    }

    public void setStockQty(BigDecimal stockQty) {
        this.stockQty = stockQty;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setTargetStorageName(String targetStorageName) {
        this.targetStorageName = targetStorageName;
    }

    public void setTaskmode(String taskmode) {
        this.taskmode = taskmode;
    }

    /**
     * Two objects are equal only when all 23 extra fields match pairwise; inherited
     * BusinStockMoveD fields are never compared, so instances that differ only in those fields
     * count as equal.
     */
    @Override
    public boolean equals(Object o) {
        // A same-reference check returns true before any field is read.
        if (o == this) return true;
        // The instanceof test also rejects null, so equals(null) returns false without throwing.
        if (!(o instanceof BusinStockMoveDVo)) return false;
        final BusinStockMoveDVo other = (BusinStockMoveDVo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows
        // canEqual. A subclass instance that refuses this type makes the check fail in both
        // directions.
        if (!other.canEqual(this)) return false;
        final Object this$outLocationCode = this.getOutLocationCode();
        final Object other$outLocationCode = other.getOutLocationCode();
        // This null-safe test treats two nulls as a match and a null against a value as a
        // mismatch; otherwise the value's own equals decides.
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
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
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
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        // BigDecimal.equals compares scale as well as value, so 5 against 5.00 returns false here,
        // even though compareTo would treat them as equal.
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$stockCaseQty = this.getStockCaseQty();
        final Object other$stockCaseQty = other.getStockCaseQty();
        if (this$stockCaseQty == null ? other$stockCaseQty != null : !this$stockCaseQty.equals(other$stockCaseQty))
            return false;
        final Object this$stockPieceQty = this.getStockPieceQty();
        final Object other$stockPieceQty = other.getStockPieceQty();
        if (this$stockPieceQty == null ? other$stockPieceQty != null : !this$stockPieceQty.equals(other$stockPieceQty))
            return false;
        final Object this$stockQty = this.getStockQty();
        final Object other$stockQty = other.getStockQty();
        if (this$stockQty == null ? other$stockQty != null : !this$stockQty.equals(other$stockQty)) return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$targetStorageName = this.getTargetStorageName();
        final Object other$targetStorageName = other.getTargetStorageName();
        if (this$targetStorageName == null ? other$targetStorageName != null : !this$targetStorageName.equals(other$targetStorageName))
            return false;
        final Object this$taskmode = this.getTaskmode();
        final Object other$taskmode = other.getTaskmode();
        if (this$taskmode == null ? other$taskmode != null : !this$taskmode.equals(other$taskmode)) return false;
        // This line is reached only after every one of the 23 fields has matched.
        return true;
    }

    /**
     * Overrides the superclass hook so that only BusinStockMoveDVo instances, including its
     * subclasses, are accepted as the other side of equals.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinStockMoveDVo;
    }

    @Override
    public int hashCode() {
        // The hash starts at 1 and folds in each field as result*59 plus that field's hash, with a
        // null field adding 43. For example, a null outLocationCode gives 1*59+43 = 102 before the
        // next field is folded in.
        final int PRIME = 59;
        int result = 1;
        final Object $outLocationCode = this.getOutLocationCode();
        // hashCode covers exactly the fields that equals compares, so equal objects hash alike;
        // adding a field to only one of the two methods breaks that rule. Int overflow across 23
        // multiplications wraps silently, which does no harm to a hash.
        result = result * PRIME + ($outLocationCode == null ? 43 : $outLocationCode.hashCode());
        final Object $outLocationName = this.getOutLocationName();
        result = result * PRIME + ($outLocationName == null ? 43 : $outLocationName.hashCode());
        final Object $inLocationCode = this.getInLocationCode();
        result = result * PRIME + ($inLocationCode == null ? 43 : $inLocationCode.hashCode());
        final Object $inLocationName = this.getInLocationName();
        result = result * PRIME + ($inLocationName == null ? 43 : $inLocationName.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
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
        // BigDecimal.hashCode also reflects scale, which keeps it consistent with the
        // scale-sensitive equals above.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $stockCaseQty = this.getStockCaseQty();
        result = result * PRIME + ($stockCaseQty == null ? 43 : $stockCaseQty.hashCode());
        final Object $stockPieceQty = this.getStockPieceQty();
        result = result * PRIME + ($stockPieceQty == null ? 43 : $stockPieceQty.hashCode());
        final Object $stockQty = this.getStockQty();
        result = result * PRIME + ($stockQty == null ? 43 : $stockQty.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $targetStorageName = this.getTargetStorageName();
        result = result * PRIME + ($targetStorageName == null ? 43 : $targetStorageName.hashCode());
        final Object $taskmode = this.getTaskmode();
        result = result * PRIME + ($taskmode == null ? 43 : $taskmode.hashCode());
        return result;
    }

    /**
     * Prints only the extra fields, in declaration order; inherited values do not appear, and
     * unset fields print as null.
     */
    public String toString() {
        return "BusinStockMoveDVo(outLocationCode=" + this.getOutLocationCode() + ", outLocationName=" + this.getOutLocationName() + ", inLocationCode=" + this.getInLocationCode() + ", inLocationName=" + this.getInLocationName() + ", consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", batchNo=" + this.getBatchNo() + ", goodNo=" + this.getGoodNo() + ", goodNum=" + this.getGoodNum() + ", goodName=" + this.getGoodName() + ", specifications=" + this.getSpecifications() + ", storageClassify=" + this.getStorageClassify() + ", abcClassify=" + this.getAbcClassify() + ", classify=" + this.getClassify() + ", factory=" + this.getFactory() + ", packageQty=" + this.getPackageQty() + ", unit=" + this.getUnit() + ", stockCaseQty=" + this.getStockCaseQty() + ", stockPieceQty=" + this.getStockPieceQty() + ", stockQty=" + this.getStockQty() + ", storageName=" + this.getStorageName() + ", targetStorageName=" + this.getTargetStorageName() + ", taskmode=" + this.getTaskmode() + ")";
    }
}
