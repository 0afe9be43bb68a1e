/*
 * Extends the BusinInReceivingD detail record with goods, packaging, owner-document and count
 * fields, so one object carries a receiving detail row together with its related data. The class
 * holds state only: each added field is set and read through plain accessors, with no validation
 * and no derived values. Value equality, hashing and the text form are written out by hand over
 * exactly the 28 fields declared here. Any field added later has to go into equals, hashCode and
 * toString alike to keep them in step. Inherited fields take no part in any of the three.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingD;

import java.math.BigDecimal;

/**
 * Any instance can stand where a BusinInReceivingD is expected, but two instances compare equal by
 * the fields below alone, whatever their inherited values hold.
 */
public class BusinInReceivingDForPdaVo extends BusinInReceivingD {
    /**
     * Fixed at 1, so the serialized form keeps the same stream identity when fields are added or
     * removed, if instances are ever serialized.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Has no doc comment. Like every field here it starts as null and stays null until its setter
     * is called, and equals, hashCode and toString all treat null as a normal value.
     */
    private BigDecimal ableQty;
    /**
     * 容器编码
     */
    private String containerCode;
    /**
     * 商品批次号
     */
    private String bgGoodNum;
    /**
     * 商品编码
     */
    private String bgGoodNo;
    /**
     * 商品名称
     */
    private String bgGoodName;
    /**
     * 商品规格
     */
    private String bgSpecifications;
    /**
     * 商品储存条件
     */
    private String bgStorageConditions;
    /**
     * 商品存储分类
     */
    private String bgStorageClassify;
    /**
     * 商品分类
     */
    private String bgClassify;

    /**
     * 商品包装ID
     */
    private Long bpId;
    /**
     * 包装长
     */
    private Long bpLength;
    /**
     * 包装宽
     */
    private Long bpWide;
    /**
     * 包装高
     */
    private Long bpHeight;
    /**
     * 包装重量
     */
    private Long bpWeight;
    /**
     * 包装体积
     */
    private Long bpVolume;
    /**
     * 生产厂家
     */
    private String bpFactory;
    /**
     * Has no doc comment; it is stored, compared, hashed and printed the same way as the
     * neighbouring package fields.
     */
    private String bpWaster;
    /**
     * 包装箱号
     */
    private String bpPackageNo;
    /**
     * 包装数量
     */
    private BigDecimal bpPackageQty;
    /**
     * 图号
     */
    private String figureNumber;
    /**
     * 单位
     */
    private String bpUnit;
    /**
     * 商品包装单位名称
     */
    private String unitName;
    /**
     * 货主ID
     */
    private Long bglsId;
    /**
     * 仓库ID
     */
    private Long bglsStorageId;
    /**
     *货主单据明细ID
     */
    private Long bgldId;
    /**
     *明细逻辑ID
     */
    private Long bgldLogicId;
    //包装箱数
    private BigDecimal checkCaseQty;
    //包装箱内数量
    private BigDecimal checkPieceQty;
    /**
     * Getters return the stored reference directly and compute nothing, so a field never set reads
     * as null; callers doing arithmetic on the BigDecimal or Long values must check for null
     * first.
     */
    public BigDecimal getAbleQty() {
        return ableQty;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getBgGoodNum() {
        return bgGoodNum;
    }

    public String getBgGoodNo() {
        return bgGoodNo;
    }

    public String getBgGoodName() {
        return bgGoodName;
    }

    public String getBgSpecifications() {
        return bgSpecifications;
    }

    public String getBgStorageConditions() {
        return bgStorageConditions;
    }

    public String getBgStorageClassify() {
        return bgStorageClassify;
    }

    public String getBgClassify() {
        return bgClassify;
    }

    public Long getBpId() {
        return bpId;
    }

    public Long getBpLength() {
        return bpLength;
    }

    public Long getBpWide() {
        return bpWide;
    }

    public Long getBpHeight() {
        return bpHeight;
    }

    public Long getBpWeight() {
        return bpWeight;
    }

    public Long getBpVolume() {
        return bpVolume;
    }

    public String getBpFactory() {
        return bpFactory;
    }

    public String getBpWaster() {
        return bpWaster;
    }

    public String getBpPackageNo() {
        return bpPackageNo;
    }

    public BigDecimal getBpPackageQty() {
        return bpPackageQty;
    }

    public String getFigureNumber() {
        return figureNumber;
    }

    public String getBpUnit() {
        return bpUnit;
    }

    public String getUnitName() {
        return unitName;
    }

    public Long getBglsId() {
        return bglsId;
    }

    public Long getBglsStorageId() {
        return bglsStorageId;
    }

    public Long getBgldId() {
        return bgldId;
    }

    public Long getBgldLogicId() {
        return bgldLogicId;
    }

    public BigDecimal getCheckCaseQty() {
        return checkCaseQty;
    }

    public BigDecimal getCheckPieceQty() {
        return checkPieceQty;
    }

    /**
     * Setters store the given reference with no checks, and null is accepted. String, Long and
     * BigDecimal are immutable, so keeping the caller's reference leaves no shared mutable state
     * behind.
     */
    public void setAbleQty(BigDecimal ableQty) {
        this.ableQty = ableQty;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public void setBgGoodNum(String bgGoodNum) {
        this.bgGoodNum = bgGoodNum;
    }

    public void setBgGoodNo(String bgGoodNo) {
        this.bgGoodNo = bgGoodNo;
    }

    public void setBgGoodName(String bgGoodName) {
        this.bgGoodName = bgGoodName;
    }

    public void setBgSpecifications(String bgSpecifications) {
        this.bgSpecifications = bgSpecifications;
    }

    public void setBgStorageConditions(String bgStorageConditions) {
        this.bgStorageConditions = bgStorageConditions;
    }

    public void setBgStorageClassify(String bgStorageClassify) {
        this.bgStorageClassify = bgStorageClassify;
    }

    public void setBgClassify(String bgClassify) {
        this.bgClassify = bgClassify;
    }

    public void setBpId(Long bpId) {
        this.bpId = bpId;
    }

    public void setBpLength(Long bpLength) {
        this.bpLength = bpLength;
    }

    public void setBpWide(Long bpWide) {
        this.bpWide = bpWide;
    }

    public void setBpHeight(Long bpHeight) {
        this.bpHeight = bpHeight;
    }

    public void setBpWeight(Long bpWeight) {
        this.bpWeight = bpWeight;
    }

    public void setBpVolume(Long bpVolume) {
        this.bpVolume = bpVolume;
    }

    public void setBpFactory(String bpFactory) {
        this.bpFactory = bpFactory;
    }

    public void setBpWaster(String bpWaster) {
        this.bpWaster = bpWaster;
    }

    public void setBpPackageNo(String bpPackageNo) {
        this.bpPackageNo = bpPackageNo;
    }

    public void setBpPackageQty(BigDecimal bpPackageQty) {
        this.bpPackageQty = bpPackageQty;
    }

    public void setFigureNumber(String figureNumber) {
        this.figureNumber = figureNumber;
    }

    public void setBpUnit(String bpUnit) {
        this.bpUnit = bpUnit;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setBglsId(Long bglsId) {
        this.bglsId = bglsId;
    }

    public void setBglsStorageId(Long bglsStorageId) {
        this.bglsStorageId = bglsStorageId;
    }

    public void setBgldId(Long bgldId) {
        this.bgldId = bgldId;
    }

    public void setBgldLogicId(Long bgldLogicId) {
        this.bgldLogicId = bgldLogicId;
    }

    public void setCheckCaseQty(BigDecimal checkCaseQty) {
        this.checkCaseQty = checkCaseQty;
    }

    public void setCheckPieceQty(BigDecimal checkPieceQty) {
        this.checkPieceQty = checkPieceQty;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut that returns true before any field is read.
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false without throwing. It is true
        // for subclasses, which then get a say through canEqual.
        if (!(o instanceof BusinInReceivingDForPdaVo)) return false;
        BusinInReceivingDForPdaVo other = (BusinInReceivingDForPdaVo) o;
        // Asking the other object's canEqual lets a subclass that narrows canEqual refuse equality
        // with a plain instance. That keeps a.equals(b) and b.equals(a) giving the same answer.
        if (!other.canEqual(this)) return false;
        // From here each field pair is read through its getter and compared null-safely: two nulls
        // match, and a null against a value does not. The Long fields are checked first, which
        // only changes which mismatch exits first, not the result. super.equals is never called,
        // so instances that differ only in inherited fields still compare equal.
        Object this$bpId = this.getBpId();
        Object other$bpId = other.getBpId();
        // Long.equals compares values, so two separate Long objects holding 5 match even when they
        // are not the same instance.
        if (this$bpId == null ? other$bpId != null : !this$bpId.equals(other$bpId)) return false;
        Object this$bpLength = this.getBpLength();
        Object other$bpLength = other.getBpLength();
        if (this$bpLength == null ? other$bpLength != null : !this$bpLength.equals(other$bpLength)) return false;
        Object this$bpWide = this.getBpWide();
        Object other$bpWide = other.getBpWide();
        if (this$bpWide == null ? other$bpWide != null : !this$bpWide.equals(other$bpWide)) return false;
        Object this$bpHeight = this.getBpHeight();
        Object other$bpHeight = other.getBpHeight();
        if (this$bpHeight == null ? other$bpHeight != null : !this$bpHeight.equals(other$bpHeight)) return false;
        Object this$bpWeight = this.getBpWeight();
        Object other$bpWeight = other.getBpWeight();
        if (this$bpWeight == null ? other$bpWeight != null : !this$bpWeight.equals(other$bpWeight)) return false;
        Object this$bpVolume = this.getBpVolume();
        Object other$bpVolume = other.getBpVolume();
        if (this$bpVolume == null ? other$bpVolume != null : !this$bpVolume.equals(other$bpVolume)) return false;
        Object this$bglsId = this.getBglsId();
        Object other$bglsId = other.getBglsId();
        if (this$bglsId == null ? other$bglsId != null : !this$bglsId.equals(other$bglsId)) return false;
        Object this$bglsStorageId = this.getBglsStorageId();
        Object other$bglsStorageId = other.getBglsStorageId();
        if (this$bglsStorageId == null ? other$bglsStorageId != null : !this$bglsStorageId.equals(other$bglsStorageId))
            return false;
        Object this$bgldId = this.getBgldId();
        Object other$bgldId = other.getBgldId();
        if (this$bgldId == null ? other$bgldId != null : !this$bgldId.equals(other$bgldId)) return false;
        Object this$bgldLogicId = this.getBgldLogicId();
        Object other$bgldLogicId = other.getBgldLogicId();
        if (this$bgldLogicId == null ? other$bgldLogicId != null : !this$bgldLogicId.equals(other$bgldLogicId))
            return false;
        // BigDecimal.equals compares scale as well as value. An ableQty of 1.0 against 1.00 is
        // unequal here even though compareTo returns 0. The same holds for bpPackageQty,
        // checkCaseQty and checkPieceQty, so quantities from different sources need the same scale
        // before they can compare equal.
        Object this$ableQty = this.getAbleQty();
        Object other$ableQty = other.getAbleQty();
        if (this$ableQty == null ? other$ableQty != null : !this$ableQty.equals(other$ableQty)) return false;
        // String fields match only on exact content, so case or trailing spaces in a code or name
        // make two otherwise identical rows unequal.
        Object this$containerCode = this.getContainerCode();
        Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        Object this$bgGoodNum = this.getBgGoodNum();
        Object other$bgGoodNum = other.getBgGoodNum();
        if (this$bgGoodNum == null ? other$bgGoodNum != null : !this$bgGoodNum.equals(other$bgGoodNum)) return false;
        Object this$bgGoodNo = this.getBgGoodNo();
        Object other$bgGoodNo = other.getBgGoodNo();
        if (this$bgGoodNo == null ? other$bgGoodNo != null : !this$bgGoodNo.equals(other$bgGoodNo)) return false;
        Object this$bgGoodName = this.getBgGoodName();
        Object other$bgGoodName = other.getBgGoodName();
        if (this$bgGoodName == null ? other$bgGoodName != null : !this$bgGoodName.equals(other$bgGoodName))
            return false;
        Object this$bgSpecifications = this.getBgSpecifications();
        Object other$bgSpecifications = other.getBgSpecifications();
        if (this$bgSpecifications == null ? other$bgSpecifications != null : !this$bgSpecifications.equals(other$bgSpecifications))
            return false;
        Object this$bgStorageConditions = this.getBgStorageConditions();
        Object other$bgStorageConditions = other.getBgStorageConditions();
        if (this$bgStorageConditions == null ? other$bgStorageConditions != null : !this$bgStorageConditions.equals(other$bgStorageConditions))
            return false;
        Object this$bgStorageClassify = this.getBgStorageClassify();
        Object other$bgStorageClassify = other.getBgStorageClassify();
        if (this$bgStorageClassify == null ? other$bgStorageClassify != null : !this$bgStorageClassify.equals(other$bgStorageClassify))
            return false;
        Object this$bgClassify = this.getBgClassify();
        Object other$bgClassify = other.getBgClassify();
        if (this$bgClassify == null ? other$bgClassify != null : !this$bgClassify.equals(other$bgClassify))
            return false;
        Object this$bpFactory = this.getBpFactory();
        Object other$bpFactory = other.getBpFactory();
        if (this$bpFactory == null ? other$bpFactory != null : !this$bpFactory.equals(other$bpFactory)) return false;
        Object this$bpWaster = this.getBpWaster();
        Object other$bpWaster = other.getBpWaster();
        if (this$bpWaster == null ? other$bpWaster != null : !this$bpWaster.equals(other$bpWaster)) return false;
        Object this$bpPackageNo = this.getBpPackageNo();
        Object other$bpPackageNo = other.getBpPackageNo();
        if (this$bpPackageNo == null ? other$bpPackageNo != null : !this$bpPackageNo.equals(other$bpPackageNo))
            return false;
        Object this$bpPackageQty = this.getBpPackageQty();
        Object other$bpPackageQty = other.getBpPackageQty();
        if (this$bpPackageQty == null ? other$bpPackageQty != null : !this$bpPackageQty.equals(other$bpPackageQty))
            return false;
        Object this$figureNumber = this.getFigureNumber();
        Object other$figureNumber = other.getFigureNumber();
        if (this$figureNumber == null ? other$figureNumber != null : !this$figureNumber.equals(other$figureNumber))
            return false;
        Object this$bpUnit = this.getBpUnit();
        Object other$bpUnit = other.getBpUnit();
        if (this$bpUnit == null ? other$bpUnit != null : !this$bpUnit.equals(other$bpUnit)) return false;
        Object this$unitName = this.getUnitName();
        Object other$unitName = other.getUnitName();
        if (this$unitName == null ? other$unitName != null : !this$unitName.equals(other$unitName)) return false;
        Object this$checkCaseQty = this.getCheckCaseQty();
        Object other$checkCaseQty = other.getCheckCaseQty();
        if (this$checkCaseQty == null ? other$checkCaseQty != null : !this$checkCaseQty.equals(other$checkCaseQty))
            return false;
        Object this$checkPieceQty = this.getCheckPieceQty();
        Object other$checkPieceQty = other.getCheckPieceQty();
        if (this$checkPieceQty == null ? other$checkPieceQty != null : !this$checkPieceQty.equals(other$checkPieceQty))
            return false;
        // Reached only when all 28 declared fields matched pairwise.
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinInReceivingDForPdaVo;
    }

    @Override
    public int hashCode() {
        // The prime multiplier gives each field's position weight, so the same values in different
        // fields usually give different hashes.
        final int PRIME = 59;
        // Starting at 1 rather than 0 keeps leading null fields from all collapsing to the same
        // product.
        int result = 1;
        Object $bpId = this.getBpId();
        // A null field adds the constant 43 instead of calling hashCode. Worked example: bpId = 5L
        // gives 1 * 59 + 5 = 64 for this step, while a null bpId gives 1 * 59 + 43 = 102.
        // Long.hashCode of a small non-negative value is the value itself.
        result = result * PRIME + ($bpId == null ? 43 : $bpId.hashCode());
        Object $bpLength = this.getBpLength();
        result = result * PRIME + ($bpLength == null ? 43 : $bpLength.hashCode());
        Object $bpWide = this.getBpWide();
        result = result * PRIME + ($bpWide == null ? 43 : $bpWide.hashCode());
        Object $bpHeight = this.getBpHeight();
        result = result * PRIME + ($bpHeight == null ? 43 : $bpHeight.hashCode());
        Object $bpWeight = this.getBpWeight();
        result = result * PRIME + ($bpWeight == null ? 43 : $bpWeight.hashCode());
        Object $bpVolume = this.getBpVolume();
        result = result * PRIME + ($bpVolume == null ? 43 : $bpVolume.hashCode());
        Object $bglsId = this.getBglsId();
        result = result * PRIME + ($bglsId == null ? 43 : $bglsId.hashCode());
        Object $bglsStorageId = this.getBglsStorageId();
        result = result * PRIME + ($bglsStorageId == null ? 43 : $bglsStorageId.hashCode());
        Object $bgldId = this.getBgldId();
        result = result * PRIME + ($bgldId == null ? 43 : $bgldId.hashCode());
        Object $bgldLogicId = this.getBgldLogicId();
        result = result * PRIME + ($bgldLogicId == null ? 43 : $bgldLogicId.hashCode());
        Object $ableQty = this.getAbleQty();
        // BigDecimal.hashCode also depends on scale, which keeps it consistent with the
        // scale-sensitive equals above. As with equals, fields inherited from the parent never
        // enter the hash.
        result = result * PRIME + ($ableQty == null ? 43 : $ableQty.hashCode());
        Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        Object $bgGoodNum = this.getBgGoodNum();
        result = result * PRIME + ($bgGoodNum == null ? 43 : $bgGoodNum.hashCode());
        Object $bgGoodNo = this.getBgGoodNo();
        result = result * PRIME + ($bgGoodNo == null ? 43 : $bgGoodNo.hashCode());
        Object $bgGoodName = this.getBgGoodName();
        result = result * PRIME + ($bgGoodName == null ? 43 : $bgGoodName.hashCode());
        Object $bgSpecifications = this.getBgSpecifications();
        result = result * PRIME + ($bgSpecifications == null ? 43 : $bgSpecifications.hashCode());
        Object $bgStorageConditions = this.getBgStorageConditions();
        result = result * PRIME + ($bgStorageConditions == null ? 43 : $bgStorageConditions.hashCode());
        Object $bgStorageClassify = this.getBgStorageClassify();
        result = result * PRIME + ($bgStorageClassify == null ? 43 : $bgStorageClassify.hashCode());
        Object $bgClassify = this.getBgClassify();
        result = result * PRIME + ($bgClassify == null ? 43 : $bgClassify.hashCode());
        Object $bpFactory = this.getBpFactory();
        result = result * PRIME + ($bpFactory == null ? 43 : $bpFactory.hashCode());
        Object $bpWaster = this.getBpWaster();
        result = result * PRIME + ($bpWaster == null ? 43 : $bpWaster.hashCode());
        Object $bpPackageNo = this.getBpPackageNo();
        result = result * PRIME + ($bpPackageNo == null ? 43 : $bpPackageNo.hashCode());
        Object $bpPackageQty = this.getBpPackageQty();
        result = result * PRIME + ($bpPackageQty == null ? 43 : $bpPackageQty.hashCode());
        Object $figureNumber = this.getFigureNumber();
        result = result * PRIME + ($figureNumber == null ? 43 : $figureNumber.hashCode());
        Object $bpUnit = this.getBpUnit();
        result = result * PRIME + ($bpUnit == null ? 43 : $bpUnit.hashCode());
        Object $unitName = this.getUnitName();
        result = result * PRIME + ($unitName == null ? 43 : $unitName.hashCode());
        Object $checkCaseQty = this.getCheckCaseQty();
        result = result * PRIME + ($checkCaseQty == null ? 43 : $checkCaseQty.hashCode());
        Object $checkPieceQty = this.getCheckPieceQty();
        // Twenty-eight rounds of multiplying by 59 overflow int, and Java wraps silently. That is
        // harmless because only agreement with equals matters. Every setter changes the hash, so
        // an instance held in a hash-based set or map key must not be modified while stored, or
        // lookups will miss it.
        result = result * PRIME + ($checkPieceQty == null ? 43 : $checkPieceQty.hashCode());
        // Equal objects always reach the same value here because both methods read the same 28
        // fields with the same null handling.
        return result;
    }

    @Override
    public String toString() {
        // Lists the 28 declared fields in declaration order, which differs from the comparison
        // order in equals, and leaves out inherited fields. Null fields print as the text null.
        // BigDecimal values use their toString form, so a value like 1000 stored with negative
        // scale can print in exponent form as 1E+3.
        return "BusinInReceivingDForPdaVo(ableQty=" + this.getAbleQty() + ", containerCode=" + this.getContainerCode() + ", bgGoodNum=" + this.getBgGoodNum() + ", bgGoodNo=" + this.getBgGoodNo() + ", bgGoodName=" + this.getBgGoodName() + ", bgSpecifications=" + this.getBgSpecifications() + ", bgStorageConditions=" + this.getBgStorageConditions() + ", bgStorageClassify=" + this.getBgStorageClassify() + ", bgClassify=" + this.getBgClassify() + ", bpId=" + this.getBpId() + ", bpLength=" + this.getBpLength() + ", bpWide=" + this.getBpWide() + ", bpHeight=" + this.getBpHeight() + ", bpWeight=" + this.getBpWeight() + ", bpVolume=" + this.getBpVolume() + ", bpFactory=" + this.getBpFactory() + ", bpWaster=" + this.getBpWaster() + ", bpPackageNo=" + this.getBpPackageNo() + ", bpPackageQty=" + this.getBpPackageQty() + ", figureNumber=" + this.getFigureNumber() + ", bpUnit=" + this.getBpUnit() + ", unitName=" + this.getUnitName() + ", bglsId=" + this.getBglsId() + ", bglsStorageId=" + this.getBglsStorageId() + ", bgldId=" + this.getBgldId() + ", bgldLogicId=" + this.getBgldLogicId() + ", checkCaseQty=" + this.getCheckCaseQty() + ", checkPieceQty=" + this.getCheckPieceQty() + ")";
    }
}
