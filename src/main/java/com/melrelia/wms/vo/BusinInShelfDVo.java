/*
 * Extends BusinInShelfD with 25 more fields: strings grouped by the prefixes bg, bp, bl and ba,
 * container, storage, location and logic-id strings, a BigDecimal package quantity, a nickName and
 * a link to a BusinInShelfSVo. Callers fill it field by field through setters and read it back
 * through getters; no method checks, trims or converts a value. equals, hashCode and toString walk
 * all 25 fields in declaration order and each calls into the linked BusinInShelfSVo, so the result
 * for one object also depends on the state of that linked object.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInShelfD;

import java.math.BigDecimal;

public class BusinInShelfDVo extends BusinInShelfD {
    /**
     * Fixed serial version; Java serialization refuses a stream whose UID differs from the loading
     * class, so change it together with incompatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Free-text strings with no format check; any may be null, and equals treats null as a value
     * of its own that matches only another null.
     */
    private String bgGoodNo;
    /**
     * Held as a String, so comparison is textual: "5" and "05" make two objects unequal even if
     * both read as the same number.
     */
    private String bgGoodNum;
    private String figureNumber;
    private String containerCode;
    private String storageName;
    private String storageType;
    private String locationName;
    private String logicId;
    /**
     * Compared and hashed on its own, apart from logicId, so two objects that hold the same pair
     * of values swapped between these fields are unequal.
     */
    private String logicId2;
    private String actualLocationName;

    private String bgGoodName;
    private String bgSpecifications;
    private String bgStorageConditions;
    private String bgStorageClassify;
    private String bgClassify;

    private String bpFactory;
    private String bpWaster;
    private String bpPackageNo;
    /**
     * The only numeric field; BigDecimal.equals and hashCode take scale into account, so a
     * quantity of 1.0 and one of 1.00 make two otherwise identical objects unequal and give them
     * different hashes in practice.
     */
    private BigDecimal bpPackageQty;
    private String bpUnit;

    private String blLocationName;

    private String baAreaCode;
    private String baAreaName;

    private String nickName;
    /**
     * Link to a BusinInShelfSVo stored by reference; because equals, hashCode and toString all
     * call into it, a change made through that linked object changes this object's equality and
     * hash too.
     */
    private BusinInShelfSVo businInShelfSVo;

    public String getBgGoodNo() {
        return bgGoodNo;
    }

    public String getBgGoodNum() {
        return bgGoodNum;
    }

    public String getFigureNumber() {
        return figureNumber;
    }

    public String getContainerCode() {
        return containerCode;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStorageType() {
        return storageType;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLogicId() {
        return logicId;
    }

    public String getLogicId2() {
        return logicId2;
    }

    public String getActualLocationName() {
        return actualLocationName;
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

    public String getBpUnit() {
        return bpUnit;
    }

    public String getBlLocationName() {
        return blLocationName;
    }

    public String getBaAreaCode() {
        return baAreaCode;
    }

    public String getBaAreaName() {
        return baAreaName;
    }

    public String getNickName() {
        return nickName;
    }

    public BusinInShelfSVo getBusinInShelfSVo() {
        return businInShelfSVo;
    }

    public void setBgGoodNo(String bgGoodNo) {
        this.bgGoodNo = bgGoodNo;
    }

    public void setBgGoodNum(String bgGoodNum) {
        this.bgGoodNum = bgGoodNum;
    }

    public void setFigureNumber(String figureNumber) {
        this.figureNumber = figureNumber;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setStorageType(String storageType) {
        this.storageType = storageType;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setLogicId(String logicId) {
        this.logicId = logicId;
    }

    public void setLogicId2(String logicId2) {
        this.logicId2 = logicId2;
    }

    public void setActualLocationName(String actualLocationName) {
        this.actualLocationName = actualLocationName;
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

    public void setBpFactory(String bpFactory) {
        this.bpFactory = bpFactory;
    }

    public void setBpWaster(String bpWaster) {
        this.bpWaster = bpWaster;
    }

    public void setBpPackageNo(String bpPackageNo) {
        this.bpPackageNo = bpPackageNo;
    }

    /**
     * Stores the value as given with no rounding or scale normalisation, so the scale the caller
     * picks carries straight into equals and hashCode.
     */
    public void setBpPackageQty(BigDecimal bpPackageQty) {
        this.bpPackageQty = bpPackageQty;
    }

    public void setBpUnit(String bpUnit) {
        this.bpUnit = bpUnit;
    }

    public void setBlLocationName(String blLocationName) {
        this.blLocationName = blLocationName;
    }

    public void setBaAreaCode(String baAreaCode) {
        this.baAreaCode = baAreaCode;
    }

    public void setBaAreaName(String baAreaName) {
        this.baAreaName = baAreaName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Stores the reference, not a copy; passing null clears the link, which then adds 43 to the
     * hash and compares equal only to another null link.
     */
    public void setBusinInShelfSVo(BusinInShelfSVo businInShelfSVo) {
        this.businInShelfSVo = businInShelfSVo;
    }

    /**
     * Compares the 25 fields declared in this class one by one in declaration order and returns
     * false at the first field that differs, so later fields are never read once a mismatch is
     * found.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        // instanceof is false for null, so equals(null) returns false here before any field is
        // read.
        if(!(o instanceof BusinInShelfDVo)) return false;
        final BusinInShelfDVo other = (BusinInShelfDVo)o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that narrows
        // canEqual to its own type and a plain BusinInShelfDVo then refuse each other from both
        // sides.
        if(!other.canEqual(this)) return false;
        final Object this$bgGoodNo = this.getBgGoodNo();
        final Object other$bgGoodNo = other.getBgGoodNo();
        // Every check follows one pattern: null matches only null, otherwise the field's own
        // equals decides, so String fields compare case-sensitively and character by character.
        if(this$bgGoodNo == null ? other$bgGoodNo != null : !this$bgGoodNo.equals(other$bgGoodNo)) return false;
        final Object this$bgGoodNum = this.getBgGoodNum();
        final Object other$bgGoodNum = other.getBgGoodNum();
        if(this$bgGoodNum == null ? other$bgGoodNum != null : !this$bgGoodNum.equals(other$bgGoodNum)) return false;
        final Object this$figureNumber = this.getFigureNumber();
        final Object other$figureNumber = other.getFigureNumber();
        if(this$figureNumber == null ? other$figureNumber != null : !this$figureNumber.equals(other$figureNumber))
            return false;
        final Object this$containerCode = this.getContainerCode();
        final Object other$containerCode = other.getContainerCode();
        if(this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode))
            return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if(this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$storageType = this.getStorageType();
        final Object other$storageType = other.getStorageType();
        if(this$storageType == null ? other$storageType != null : !this$storageType.equals(other$storageType))
            return false;
        final Object this$locationName = this.getLocationName();
        final Object other$locationName = other.getLocationName();
        if(this$locationName == null ? other$locationName != null : !this$locationName.equals(other$locationName))
            return false;
        final Object this$logicId = this.getLogicId();
        final Object other$logicId = other.getLogicId();
        if(this$logicId == null ? other$logicId != null : !this$logicId.equals(other$logicId)) return false;
        final Object this$logicId2 = this.getLogicId2();
        final Object other$logicId2 = other.getLogicId2();
        if(this$logicId2 == null ? other$logicId2 != null : !this$logicId2.equals(other$logicId2)) return false;
        final Object this$actualLocationName = this.getActualLocationName();
        final Object other$actualLocationName = other.getActualLocationName();
        if(this$actualLocationName == null ? other$actualLocationName != null : !this$actualLocationName.equals(other$actualLocationName))
            return false;
        final Object this$bgGoodName = this.getBgGoodName();
        final Object other$bgGoodName = other.getBgGoodName();
        if(this$bgGoodName == null ? other$bgGoodName != null : !this$bgGoodName.equals(other$bgGoodName))
            return false;
        final Object this$bgSpecifications = this.getBgSpecifications();
        final Object other$bgSpecifications = other.getBgSpecifications();
        if(this$bgSpecifications == null ? other$bgSpecifications != null : !this$bgSpecifications.equals(other$bgSpecifications))
            return false;
        final Object this$bgStorageConditions = this.getBgStorageConditions();
        final Object other$bgStorageConditions = other.getBgStorageConditions();
        if(this$bgStorageConditions == null ? other$bgStorageConditions != null : !this$bgStorageConditions.equals(other$bgStorageConditions))
            return false;
        final Object this$bgStorageClassify = this.getBgStorageClassify();
        final Object other$bgStorageClassify = other.getBgStorageClassify();
        if(this$bgStorageClassify == null ? other$bgStorageClassify != null : !this$bgStorageClassify.equals(other$bgStorageClassify))
            return false;
        final Object this$bgClassify = this.getBgClassify();
        final Object other$bgClassify = other.getBgClassify();
        if(this$bgClassify == null ? other$bgClassify != null : !this$bgClassify.equals(other$bgClassify))
            return false;
        final Object this$bpFactory = this.getBpFactory();
        final Object other$bpFactory = other.getBpFactory();
        if(this$bpFactory == null ? other$bpFactory != null : !this$bpFactory.equals(other$bpFactory)) return false;
        final Object this$bpWaster = this.getBpWaster();
        final Object other$bpWaster = other.getBpWaster();
        if(this$bpWaster == null ? other$bpWaster != null : !this$bpWaster.equals(other$bpWaster)) return false;
        final Object this$bpPackageNo = this.getBpPackageNo();
        final Object other$bpPackageNo = other.getBpPackageNo();
        if(this$bpPackageNo == null ? other$bpPackageNo != null : !this$bpPackageNo.equals(other$bpPackageNo))
            return false;
        // The locals are typed Object, but the call still reaches BigDecimal.equals, so scale
        // counts: 2.50 against 2.5 returns false here.
        final Object this$bpPackageQty = this.getBpPackageQty();
        final Object other$bpPackageQty = other.getBpPackageQty();
        if(this$bpPackageQty == null ? other$bpPackageQty != null : !this$bpPackageQty.equals(other$bpPackageQty))
            return false;
        final Object this$bpUnit = this.getBpUnit();
        final Object other$bpUnit = other.getBpUnit();
        if(this$bpUnit == null ? other$bpUnit != null : !this$bpUnit.equals(other$bpUnit)) return false;
        final Object this$blLocationName = this.getBlLocationName();
        final Object other$blLocationName = other.getBlLocationName();
        if(this$blLocationName == null ? other$blLocationName != null : !this$blLocationName.equals(other$blLocationName))
            return false;
        final Object this$baAreaCode = this.getBaAreaCode();
        final Object other$baAreaCode = other.getBaAreaCode();
        if(this$baAreaCode == null ? other$baAreaCode != null : !this$baAreaCode.equals(other$baAreaCode))
            return false;
        final Object this$baAreaName = this.getBaAreaName();
        final Object other$baAreaName = other.getBaAreaName();
        if(this$baAreaName == null ? other$baAreaName != null : !this$baAreaName.equals(other$baAreaName))
            return false;
        final Object this$nickName = this.getNickName();
        final Object other$nickName = other.getNickName();
        if(this$nickName == null ? other$nickName != null : !this$nickName.equals(other$nickName)) return false;
        // Reached only when all 24 earlier fields match; it runs BusinInShelfSVo.equals on the
        // linked objects, so that class's own rules decide the final answer.
        final Object this$businInShelfSVo = this.getBusinInShelfSVo();
        final Object other$businInShelfSVo = other.getBusinInShelfSVo();
        if(this$businInShelfSVo == null ? other$businInShelfSVo != null : !this$businInShelfSVo.equals(other$businInShelfSVo))
            return false;
        return true;
    }

    /**
     * Overridden so that equals in this class and in a parent can ask whether the other side
     * accepts a BusinInShelfDVo; a subclass that wants its own equality must override this as well
     * as equals.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof BusinInShelfDVo;
    }

    /**
     * Mixes the same 25 fields as equals with multiplier 59 and 43 for each null field, so equal
     * objects always get equal hashes; the step order fixes the value, so reordering the lines
     * changes every hash. Int arithmetic overflows and wraps after a few steps, so negative
     * results are normal. Setters change the value, so don't mutate an instance while it is a key
     * in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $bgGoodNo = this.getBgGoodNo();
        // Worked step: bgGoodNo "A" has String hash 65, giving 1*59+65=124, while a null bgGoodNo
        // gives 1*59+43=102.
        result = result * PRIME + ($bgGoodNo == null ? 43 : $bgGoodNo.hashCode());
        final Object $bgGoodNum = this.getBgGoodNum();
        result = result * PRIME + ($bgGoodNum == null ? 43 : $bgGoodNum.hashCode());
        final Object $figureNumber = this.getFigureNumber();
        result = result * PRIME + ($figureNumber == null ? 43 : $figureNumber.hashCode());
        final Object $containerCode = this.getContainerCode();
        result = result * PRIME + ($containerCode == null ? 43 : $containerCode.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $storageType = this.getStorageType();
        result = result * PRIME + ($storageType == null ? 43 : $storageType.hashCode());
        final Object $locationName = this.getLocationName();
        result = result * PRIME + ($locationName == null ? 43 : $locationName.hashCode());
        final Object $logicId = this.getLogicId();
        result = result * PRIME + ($logicId == null ? 43 : $logicId.hashCode());
        final Object $logicId2 = this.getLogicId2();
        result = result * PRIME + ($logicId2 == null ? 43 : $logicId2.hashCode());
        final Object $actualLocationName = this.getActualLocationName();
        result = result * PRIME + ($actualLocationName == null ? 43 : $actualLocationName.hashCode());
        final Object $bgGoodName = this.getBgGoodName();
        result = result * PRIME + ($bgGoodName == null ? 43 : $bgGoodName.hashCode());
        final Object $bgSpecifications = this.getBgSpecifications();
        result = result * PRIME + ($bgSpecifications == null ? 43 : $bgSpecifications.hashCode());
        final Object $bgStorageConditions = this.getBgStorageConditions();
        result = result * PRIME + ($bgStorageConditions == null ? 43 : $bgStorageConditions.hashCode());
        final Object $bgStorageClassify = this.getBgStorageClassify();
        result = result * PRIME + ($bgStorageClassify == null ? 43 : $bgStorageClassify.hashCode());
        final Object $bgClassify = this.getBgClassify();
        result = result * PRIME + ($bgClassify == null ? 43 : $bgClassify.hashCode());
        final Object $bpFactory = this.getBpFactory();
        result = result * PRIME + ($bpFactory == null ? 43 : $bpFactory.hashCode());
        final Object $bpWaster = this.getBpWaster();
        result = result * PRIME + ($bpWaster == null ? 43 : $bpWaster.hashCode());
        final Object $bpPackageNo = this.getBpPackageNo();
        result = result * PRIME + ($bpPackageNo == null ? 43 : $bpPackageNo.hashCode());
        final Object $bpPackageQty = this.getBpPackageQty();
        // BigDecimal's hash depends on scale as well as value, which keeps hashCode in line with
        // the scale-sensitive equals check for the same field.
        result = result * PRIME + ($bpPackageQty == null ? 43 : $bpPackageQty.hashCode());
        final Object $bpUnit = this.getBpUnit();
        result = result * PRIME + ($bpUnit == null ? 43 : $bpUnit.hashCode());
        final Object $blLocationName = this.getBlLocationName();
        result = result * PRIME + ($blLocationName == null ? 43 : $blLocationName.hashCode());
        final Object $baAreaCode = this.getBaAreaCode();
        result = result * PRIME + ($baAreaCode == null ? 43 : $baAreaCode.hashCode());
        final Object $baAreaName = this.getBaAreaName();
        result = result * PRIME + ($baAreaName == null ? 43 : $baAreaName.hashCode());
        final Object $nickName = this.getNickName();
        result = result * PRIME + ($nickName == null ? 43 : $nickName.hashCode());
        final Object $businInShelfSVo = this.getBusinInShelfSVo();
        // Delegates to BusinInShelfSVo.hashCode, so the hash of this object moves whenever any
        // field that class hashes changes.
        result = result * PRIME + ($businInShelfSVo == null ? 43 : $businInShelfSVo.hashCode());
        return result;
    }

    /**
     * Prints all 25 fields in declaration order, with nulls as "null"; bpPackageQty uses
     * BigDecimal.toString, which may switch to exponent notation for some scales, and the linked
     * BusinInShelfSVo prints through its own toString, so the output length depends on that
     * object.
     */
    @Override
    public String toString() {
        return "BusinInShelfDVo(bgGoodNo=" + this.getBgGoodNo() + ", bgGoodNum=" + this.getBgGoodNum() + ", figureNumber=" + this.getFigureNumber() + ", containerCode=" + this.getContainerCode() + ", storageName=" + this.getStorageName() + ", storageType=" + this.getStorageType() + ", locationName=" + this.getLocationName() + ", logicId=" + this.getLogicId() + ", logicId2=" + this.getLogicId2() + ", actualLocationName=" + this.getActualLocationName() + ", bgGoodName=" + this.getBgGoodName() + ", bgSpecifications=" + this.getBgSpecifications() + ", bgStorageConditions=" + this.getBgStorageConditions() + ", bgStorageClassify=" + this.getBgStorageClassify() + ", bgClassify=" + this.getBgClassify() + ", bpFactory=" + this.getBpFactory() + ", bpWaster=" + this.getBpWaster() + ", bpPackageNo=" + this.getBpPackageNo() + ", bpPackageQty=" + this.getBpPackageQty() + ", bpUnit=" + this.getBpUnit() + ", blLocationName=" + this.getBlLocationName() + ", baAreaCode=" + this.getBaAreaCode() + ", baAreaName=" + this.getBaAreaName() + ", nickName=" + this.getNickName() + ", businInShelfSVo=" + this.getBusinInShelfSVo() + ")";
    }
}
