/*
 * Extends the location record with storage id, name and code, an area code, a handling mode, a
 * package quantity and a list of area views, as an enriched location. Values move in and out
 * through plain getters and setters. equals first asks the other object's canEqual, then
 * BaseLocation's equals, then compares the seven added fields in declaration order. hashCode is
 * seeded from BaseLocation's hash so it agrees with that equals, and toString prints only the
 * added fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseLocation;

import java.math.BigDecimal;
import java.util.List;

/**
 * 货位扩展类
 */
public class BaseLocationVo extends BaseLocation {

    private static final long serialVersionUID = 1L;

    /**
     * Storage id travels with the name and code below; nothing here keeps the three consistent.
     */
    private Long storageId;

    private String storageName;

    private String storageCode;
    /**
     * 分区编码
     */
    private String areaCode;

    /**
     * 搬运方式
     */
    private String taskmode;
    /**
     * 包装数量
     */
    private BigDecimal packageQty;
    /**
     * 分区列表
     */
    private List<BaseAreaVo> areaVoList;

    /**
     * Any difference stops the check early. packageQty uses BigDecimal.equals, which also compares
     * scale, so 5.0 and 5.00 are not equal here. areaVoList uses List.equals, which needs the same
     * elements in the same order.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseLocationVo)) return false;
        final BaseLocationVo other = (BaseLocationVo) o;
        if (!other.canEqual(this)) return false;
        // Runs after canEqual, so a subclass veto is checked before the inherited comparison;
        // inherited fields must match under BaseLocation's rules.
        if (!super.equals(o)) return false;
        final Object this$storageId = this.getStorageId();
        final Object other$storageId = other.getStorageId();
        if (this$storageId == null ? other$storageId != null : !this$storageId.equals(other$storageId)) return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$storageCode = this.getStorageCode();
        final Object other$storageCode = other.getStorageCode();
        if (this$storageCode == null ? other$storageCode != null : !this$storageCode.equals(other$storageCode))
            return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$taskmode = this.getTaskmode();
        final Object other$taskmode = other.getTaskmode();
        if (this$taskmode == null ? other$taskmode != null : !this$taskmode.equals(other$taskmode)) return false;
        final Object this$packageQty = this.getPackageQty();
        final Object other$packageQty = other.getPackageQty();
        if (this$packageQty == null ? other$packageQty != null : !this$packageQty.equals(other$packageQty))
            return false;
        final Object this$areaVoList = this.getAreaVoList();
        final Object other$areaVoList = other.getAreaVoList();
        if (this$areaVoList == null ? other$areaVoList != null : !this$areaVoList.equals(other$areaVoList))
            return false;
        return true;
    }

    /**
     * Paired with the call other.canEqual(this) in equals, so a subclass overriding it can refuse
     * equality in both directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BaseLocationVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts from the inherited hash rather than 1, which keeps hash and equals in step
        // because equals also requires super.equals to hold.
        int result = super.hashCode();
        final Object $storageId = this.getStorageId();
        result = result * PRIME + ($storageId == null ? 43 : $storageId.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $storageCode = this.getStorageCode();
        result = result * PRIME + ($storageCode == null ? 43 : $storageCode.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $taskmode = this.getTaskmode();
        result = result * PRIME + ($taskmode == null ? 43 : $taskmode.hashCode());
        final Object $packageQty = this.getPackageQty();
        // BigDecimal.hashCode depends on scale, matching the scale-sensitive equals: 5.0 and 5.00
        // hash differently.
        result = result * PRIME + ($packageQty == null ? 43 : $packageQty.hashCode());
        final Object $areaVoList = this.getAreaVoList();
        // The list hash depends on element order, as List.equals does, and each BaseAreaVo's own
        // hashCode feeds into it.
        result = result * PRIME + ($areaVoList == null ? 43 : $areaVoList.hashCode());
        return result;
    }

    public Long getStorageId() {
        return this.storageId;
    }

    public String getStorageName() {
        return this.storageName;
    }

    public String getStorageCode() {
        return this.storageCode;
    }

    public String getAreaCode() {
        return this.areaCode;
    }

    public String getTaskmode() {
        return this.taskmode;
    }

    public BigDecimal getPackageQty() {
        return this.packageQty;
    }

    public List<BaseAreaVo> getAreaVoList() {
        return this.areaVoList;
    }

    public void setStorageId(final Long storageId) {
        this.storageId = storageId;
    }

    public void setStorageName(final String storageName) {
        this.storageName = storageName;
    }

    public void setStorageCode(final String storageCode) {
        this.storageCode = storageCode;
    }

    public void setAreaCode(final String areaCode) {
        this.areaCode = areaCode;
    }

    public void setTaskmode(final String taskmode) {
        this.taskmode = taskmode;
    }

    /**
     * Stored as given, with no rounding or scale applied, so callers decide how the quantity is
     * represented.
     */
    public void setPackageQty(final BigDecimal packageQty) {
        this.packageQty = packageQty;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list also change the equality
     * and hash of this object.
     */
    public void setAreaVoList(final List<BaseAreaVo> areaVoList) {
        this.areaVoList = areaVoList;
    }

    public BaseLocationVo() {
    }

    @Override
    public String toString() {
        return "BaseLocationVo(storageId=" + this.getStorageId() + ", storageName=" + this.getStorageName() + ", storageCode=" + this.getStorageCode() + ", areaCode=" + this.getAreaCode() + ", taskmode=" + this.getTaskmode() + ", packageQty=" + this.getPackageQty() + ", areaVoList=" + this.getAreaVoList() + ")";
    }
}
