/*
 * Holds one row of an in-stock inventory listing as a mutable bean: each field is written by its
 * setter and read back unchanged by its getter, with no checks or derived values. Jackson writes
 * createTime as "yyyy-MM-dd HH:mm:ss" in GMT+8 and productionDate as "yyyy-MM-dd", while
 * expiredDate follows the mapper's default date handling. equals and hashCode both cover all
 * twenty-five fields and treat null as an ordinary value. canEqual keeps equality symmetric when
 * subclasses exist, and toString prints every field for logs.
 */
package com.melrelia.wms.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.io.Serializable;

/**
 * 实体类<<在库库存数据实体类>>
 */
public class QueryQnventoryListVo implements Serializable {

    /**
     * Only the identifier field; equals and hashCode weigh it like every other field, so two rows
     * with the same id but different quantities or statuses are not equal.
     */
    private String id;
    //创建时间
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private java.util.Date createTime;
    //公司/站点-编号
    private String branchId;
    //线路
    private String lineId;
    //货主编号
    private String companyNo;
    //货主
    private String companyName;
    //商品编号
    private String goodNo;
    //商品名称
    private String goodName;
    //单位
    private String unit;
    //规格
    private String specifications;
    //箱规
    private String packageQty;
    //生产厂家
    private String factory;
    //注册证
    private String waster;
    //批号
    private String batchNo;
    //总数量
    private Integer qty;
    //箱数
    private java.math.BigDecimal caseQty;
    //件数
    private java.math.BigDecimal pieceQty;
    //生产日期
    @JsonFormat(pattern = "yyyy-MM-dd")
    private java.util.Date productionDate;
    //过期日期
    private java.util.Date expiredDate;
    //更改人信息
    private String pickUser;
    //商品分类
    private String classify;
    //质量状态
    private String qualityStatus;
    //收货状态
    private String receivingStatus;
    //冻结原因
    private String reason;
    //托盘号码
    private String containerCode;

    /**
     * The getters return the stored references directly, so a caller holding the returned Date or
     * BigDecimal shares it with this object.
     */
    public String getId() {
        return id;
    }

    /**
     * The returned java.util.Date is mutable; calling setTime on it changes this object's
     * createTime and also its hashCode.
     */
    public java.util.Date getCreateTime() {
        return createTime;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getUnit() {
        return unit;
    }

    public String getSpecifications() {
        return specifications;
    }

    public String getPackageQty() {
        return packageQty;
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
     * Boxed Integer, so null is possible and means "not set"; unboxing the result into an int
     * throws NullPointerException in that case.
     */
    public Integer getQty() {
        return qty;
    }

    /**
     * BigDecimal keeps its scale as set, so a value set as 2.0 is returned as 2.0, not 2.
     */
    public java.math.BigDecimal getCaseQty() {
        return caseQty;
    }

    public java.math.BigDecimal getPieceQty() {
        return pieceQty;
    }

    public java.util.Date getProductionDate() {
        return productionDate;
    }

    /**
     * No JsonFormat is attached to this property, so its JSON form is whatever the mapper uses for
     * dates by default, unlike the two formatted dates.
     */
    public java.util.Date getExpiredDate() {
        return expiredDate;
    }

    public String getPickUser() {
        return pickUser;
    }

    public String getClassify() {
        return classify;
    }

    public String getQualityStatus() {
        return qualityStatus;
    }

    public String getReceivingStatus() {
        return receivingStatus;
    }

    public String getReason() {
        return reason;
    }

    public String getContainerCode() {
        return containerCode;
    }

    /**
     * The setters store the argument as given, including null, with no trimming or range checks;
     * callers own any validation.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Jackson merges this annotation with the one on the field, so incoming JSON text is parsed
     * with the same pattern and zone; "12:00:00" in the payload becomes 04:00:00 UTC internally.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    public void setCreateTime(java.util.Date createTime) {
        this.createTime = createTime;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setPackageQty(String packageQty) {
        this.packageQty = packageQty;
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

    /**
     * Accepts null and negative values alike; nothing here ties qty to caseQty or pieceQty.
     */
    public void setQty(Integer qty) {
        this.qty = qty;
    }

    public void setCaseQty(java.math.BigDecimal caseQty) {
        this.caseQty = caseQty;
    }

    public void setPieceQty(java.math.BigDecimal pieceQty) {
        this.pieceQty = pieceQty;
    }

    /**
     * A date-only pattern with no timezone, so parsing sets the time to midnight in the mapper's
     * configured zone and any time of day in the text is rejected by the pattern.
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    public void setProductionDate(java.util.Date productionDate) {
        this.productionDate = productionDate;
    }

    /**
     * Has no matching JsonFormat, so input must be in the mapper's default date form rather than
     * "yyyy-MM-dd".
     */
    public void setExpiredDate(java.util.Date expiredDate) {
        this.expiredDate = expiredDate;
    }

    public void setPickUser(String pickUser) {
        this.pickUser = pickUser;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setQualityStatus(String qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public void setReceivingStatus(String receivingStatus) {
        this.receivingStatus = receivingStatus;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    /**
     * Compares fields one at a time and returns false at the first mismatch, so cost grows with
     * how many leading fields match.
     */
    @Override
    public boolean equals(Object o) {
        // Identity shortcut: an object is always equal to itself without reading any field.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false here without a separate null
        // check.
        if (!(o instanceof QueryQnventoryListVo)) return false;
        final QueryQnventoryListVo other = (QueryQnventoryListVo) o;
        // Asks the other object whether it accepts this type; a subclass that narrows canEqual
        // makes base.equals(sub) and sub.equals(base) both false, keeping equality symmetric.
        if (!other.canEqual(this)) return false;
        final Object this$qty = this.getQty();
        final Object other$qty = other.getQty();
        // Null-safe comparison: two nulls match, null against a value fails, otherwise the value's
        // own equals decides; qty 5 and qty 5 match even as distinct Integer objects.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        final Object this$createTime = this.getCreateTime();
        final Object other$createTime = other.getCreateTime();
        // Date.equals compares millisecond instants, so two dates shown alike in the "yyyy-MM-dd
        // HH:mm:ss" JSON form can still differ by milliseconds and compare unequal.
        if (this$createTime == null ? other$createTime != null : !this$createTime.equals(other$createTime))
            return false;
        final Object this$branchId = this.getBranchId();
        final Object other$branchId = other.getBranchId();
        if (this$branchId == null ? other$branchId != null : !this$branchId.equals(other$branchId)) return false;
        final Object this$lineId = this.getLineId();
        final Object other$lineId = other.getLineId();
        if (this$lineId == null ? other$lineId != null : !this$lineId.equals(other$lineId)) return false;
        final Object this$companyNo = this.getCompanyNo();
        final Object other$companyNo = other.getCompanyNo();
        if (this$companyNo == null ? other$companyNo != null : !this$companyNo.equals(other$companyNo)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$unit = this.getUnit();
        final Object other$unit = other.getUnit();
        if (this$unit == null ? other$unit != null : !this$unit.equals(other$unit)) return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        // packageQty is a String, so "12" and "012" are different values here even though they
        // read as the same number.
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$factory = this.getFactory();
        final Object other$factory = other.getFactory();
        if (this$factory == null ? other$factory != null : !this$factory.equals(other$factory)) return false;
        final Object this$waster = this.getWaster();
        final Object other$waster = other.getWaster();
        if (this$waster == null ? other$waster != null : !this$waster.equals(other$waster)) return false;
        final Object this$batchNo = this.getBatchNo();
        final Object other$batchNo = other.getBatchNo();
        if (this$batchNo == null ? other$batchNo != null : !this$batchNo.equals(other$batchNo)) return false;
        final Object this$caseQty = this.getCaseQty();
        final Object other$caseQty = other.getCaseQty();
        // BigDecimal.equals also compares scale: caseQty 1.0 and 1.00 are unequal here, while
        // compareTo would call them equal.
        if (this$caseQty == null ? other$caseQty != null : !this$caseQty.equals(other$caseQty)) return false;
        final Object this$pieceQty = this.getPieceQty();
        final Object other$pieceQty = other.getPieceQty();
        if (this$pieceQty == null ? other$pieceQty != null : !this$pieceQty.equals(other$pieceQty)) return false;
        final Object this$productionDate = this.getProductionDate();
        final Object other$productionDate = other.getProductionDate();
        if (this$productionDate == null ? other$productionDate != null : !this$productionDate.equals(other$productionDate))
            return false;
        final Object this$expiredDate = this.getExpiredDate();
        final Object other$expiredDate = other.getExpiredDate();
        if (this$expiredDate == null ? other$expiredDate != null : !this$expiredDate.equals(other$expiredDate))
            return false;
        final Object this$pickUser = this.getPickUser();
        final Object other$pickUser = other.getPickUser();
        if (this$pickUser == null ? other$pickUser != null : !this$pickUser.equals(other$pickUser)) return false;
        final Object this$classify = this.getClassify();
        final Object other$classify = other.getClassify();
        if (this$classify == null ? other$classify != null : !this$classify.equals(other$classify)) return false;
        final Object this$qualityStatus = this.getQualityStatus();
        final Object other$qualityStatus = other.getQualityStatus();
        if (this$qualityStatus == null ? other$qualityStatus != null : !this$qualityStatus.equals(other$qualityStatus))
            return false;
        final Object this$receivingStatus = this.getReceivingStatus();
        final Object other$receivingStatus = other.getReceivingStatus();
        if (this$receivingStatus == null ? other$receivingStatus != null : !this$receivingStatus.equals(other$receivingStatus))
            return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        final Object this$containerCode = this.getContainerCode();
        final Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        // Reached only when all twenty-five fields matched.
        return true;
    }

    /**
     * Subclasses that add state should override this to accept only their own type, so that equals
     * stays symmetric with this class.
     */
    protected boolean canEqual(Object other) {
        return other instanceof QueryQnventoryListVo;
    }

    @Override
    public int hashCode() {
        // Folds each field into result as result * 59 + fieldHash, with 43 standing in for null;
        // qty 5 gives 1*59+5 = 64, then a null id gives 64*59+43 = 3819.
        final int PRIME = 59;
        // Starting at 1 rather than 0 keeps a leading run of fields from being lost when they hash
        // to zero.
        int result = 1;
        final Object $qty = this.getQty();
        // Integer.hashCode is the int value itself, so qty directly shifts the hash; int overflow
        // in later steps wraps silently, which is harmless for hashing.
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 43 : $id.hashCode());
        final Object $createTime = this.getCreateTime();
        // Uses the same fields in the same order as equals, so equal objects always produce equal
        // hashes; changing a field after the object is put in a HashSet or used as a HashMap key
        // moves it to a different bucket and lookups then miss it.
        result = result * PRIME + ($createTime == null ? 43 : $createTime.hashCode());
        final Object $branchId = this.getBranchId();
        result = result * PRIME + ($branchId == null ? 43 : $branchId.hashCode());
        final Object $lineId = this.getLineId();
        result = result * PRIME + ($lineId == null ? 43 : $lineId.hashCode());
        final Object $companyNo = this.getCompanyNo();
        result = result * PRIME + ($companyNo == null ? 43 : $companyNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $unit = this.getUnit();
        result = result * PRIME + ($unit == null ? 43 : $unit.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $packageQty = this.getPackageQty();
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $factory = this.getFactory();
        result = result * PRIME + ($factory == null ? 43 : $factory.hashCode());
        final Object $waster = this.getWaster();
        result = result * PRIME + ($waster == null ? 43 : $waster.hashCode());
        final Object $batchNo = this.getBatchNo();
        result = result * PRIME + ($batchNo == null ? 43 : $batchNo.hashCode());
        final Object $caseQty = this.getCaseQty();
        // BigDecimal's hash depends on scale as well as value, matching equals: 1.0 and 1.00
        // usually hash differently.
        result = result * PRIME + ($caseQty == null ? 43 : $caseQty.hashCode());
        final Object $pieceQty = this.getPieceQty();
        result = result * PRIME + ($pieceQty == null ? 43 : $pieceQty.hashCode());
        final Object $productionDate = this.getProductionDate();
        result = result * PRIME + ($productionDate == null ? 43 : $productionDate.hashCode());
        final Object $expiredDate = this.getExpiredDate();
        result = result * PRIME + ($expiredDate == null ? 43 : $expiredDate.hashCode());
        final Object $pickUser = this.getPickUser();
        result = result * PRIME + ($pickUser == null ? 43 : $pickUser.hashCode());
        final Object $classify = this.getClassify();
        result = result * PRIME + ($classify == null ? 43 : $classify.hashCode());
        final Object $qualityStatus = this.getQualityStatus();
        result = result * PRIME + ($qualityStatus == null ? 43 : $qualityStatus.hashCode());
        final Object $receivingStatus = this.getReceivingStatus();
        result = result * PRIME + ($receivingStatus == null ? 43 : $receivingStatus.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        final Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        // The final value is the accumulated int after all twenty-five fields; it can be negative.
        return result;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order; null fields print as "null", and dates
        // print through Date.toString in the JVM's default zone rather than the JSON patterns, so
        // log output and JSON differ in form.
        return "QueryQnventoryListVo(id=" + this.getId() + ", createTime=" + this.getCreateTime() + ", branchId=" + this.getBranchId() + ", lineId=" + this.getLineId() + ", companyNo=" + this.getCompanyNo() + ", companyName=" + this.getCompanyName() + ", goodNo=" + this.getGoodNo() + ", goodName=" + this.getGoodName() + ", unit=" + this.getUnit() + ", specifications=" + this.getSpecifications() + ", packageQty=" + this.getPackageQty() + ", factory=" + this.getFactory() + ", waster=" + this.getWaster() + ", batchNo=" + this.getBatchNo() + ", qty=" + this.getQty() + ", caseQty=" + this.getCaseQty() + ", pieceQty=" + this.getPieceQty() + ", productionDate=" + this.getProductionDate() + ", expiredDate=" + this.getExpiredDate() + ", pickUser=" + this.getPickUser() + ", classify=" + this.getClassify() + ", qualityStatus=" + this.getQualityStatus() + ", receivingStatus=" + this.getReceivingStatus() + ", reason=" + this.getReason() + ", containerCode=" + this.getContainerCode() + ")";
    }
}
