/*
 * Extends the location record with the id of a counterpart location, the storage name and code, an
 * area code and a handling mode, for detail views. Each value is set and read through plain
 * accessors. equals, hashCode and toString use only these five added fields in declaration order,
 * and canEqual keeps equality symmetric with subclasses.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseLocation;

public class BaseLocationDetailVo extends BaseLocation {

    private static final long serialVersionUID = 1L;
    /**
     * 对方货位ID
     */
    private Long targetLocationId;

    /**
     * Storage name and code are kept alongside the location as plain strings; nothing here checks
     * them against each other.
     */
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

    public Long getTargetLocationId() {
        return targetLocationId;
    }

    public String getStorageName() {
        return storageName;
    }

    public String getStorageCode() {
        return storageCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getTaskmode() {
        return taskmode;
    }

    public void setTargetLocationId(Long targetLocationId) {
        this.targetLocationId = targetLocationId;
    }

    public void setStorageName(String storageName) {
        this.storageName = storageName;
    }

    public void setStorageCode(String storageCode) {
        this.storageCode = storageCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setTaskmode(String taskmode) {
        this.taskmode = taskmode;
    }

    public BaseLocationDetailVo() {
    }


    /**
     * Checks identity, then type, then lets the other object's canEqual veto. Only then does it
     * compare targetLocationId, storageName, storageCode, areaCode and taskmode one by one with
     * null-safe equals. Inherited BaseLocation fields are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseLocationDetailVo)) return false;
        final BaseLocationDetailVo other = (BaseLocationDetailVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$targetLocationId = this.getTargetLocationId();
        final Object other$targetLocationId = other.getTargetLocationId();
        if (this$targetLocationId == null ? other$targetLocationId != null : !this$targetLocationId.equals(other$targetLocationId))
            return false;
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
        return true;
    }

    /**
     * Returns true only for this type or its subclasses, so a subclass that overrides it can
     * refuse to equal a plain BaseLocationDetailVo.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BaseLocationDetailVo;
    }

    /**
     * Folds the five fields left to right as result*59 plus the field hash, with 43 for null, so
     * objects equal under equals get equal hashes. With all five null the result is 1244954382;
     * larger field hashes simply wrap around in int arithmetic.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $targetLocationId = this.getTargetLocationId();
        result = result * PRIME + ($targetLocationId == null ? 43 : $targetLocationId.hashCode());
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $storageCode = this.getStorageCode();
        result = result * PRIME + ($storageCode == null ? 43 : $storageCode.hashCode());
        final Object $areaCode = this.getAreaCode();
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $taskmode = this.getTaskmode();
        result = result * PRIME + ($taskmode == null ? 43 : $taskmode.hashCode());
        return result;
    }

    /**
     * Lists only the five added fields, not the inherited location data.
     */
    @Override
    public String toString() {
        return "BaseLocationDetailVo(targetLocationId=" + this.getTargetLocationId() + ", storageName=" + this.getStorageName() + ", storageCode=" + this.getStorageCode() + ", areaCode=" + this.getAreaCode() + ", taskmode=" + this.getTaskmode() + ")";
    }
}
