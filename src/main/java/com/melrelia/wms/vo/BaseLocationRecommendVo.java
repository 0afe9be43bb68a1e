/*
 * Extends the location record with the storage name and the area object for a recommended
 * location. equals and hashCode first defer to BaseLocation and then add these two fields, while
 * toString shows only the added ones.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseLocation;

/**
 * 推荐货位结果扩展类
 */
public class BaseLocationRecommendVo extends BaseLocation {

    private static final long serialVersionUID = 1L;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseLocationRecommendVo)) return false;
        final BaseLocationRecommendVo other = (BaseLocationRecommendVo) o;
        if (!other.canEqual(this)) return false;
        // Inherited fields are compared by BaseLocation's own equals before storageName and
        // baseArea, and a false there ends the check.
        if (!super.equals(o)) return false;
        final Object this$storageName = this.getStorageName();
        final Object other$storageName = other.getStorageName();
        if (this$storageName == null ? other$storageName != null : !this$storageName.equals(other$storageName))
            return false;
        final Object this$baseArea = this.getBaseArea();
        final Object other$baseArea = other.getBaseArea();
        // baseArea is compared with BaseArea.equals, so what counts as the same area depends on
        // that class.
        if (this$baseArea == null ? other$baseArea != null : !this$baseArea.equals(other$baseArea)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BaseLocationRecommendVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with super.hashCode() keeps hashes in step with the super.equals call, so
        // objects equal on both levels hash alike.
        int result = super.hashCode();
        final Object $storageName = this.getStorageName();
        result = result * PRIME + ($storageName == null ? 43 : $storageName.hashCode());
        final Object $baseArea = this.getBaseArea();
        result = result * PRIME + ($baseArea == null ? 43 : $baseArea.hashCode());
        return result;
    }

    public BaseLocationRecommendVo() {
    }

    private String storageName;

    private BaseArea baseArea;

    public String getStorageName() {
        return this.storageName;
    }

    public BaseArea getBaseArea() {
        return this.baseArea;
    }

    public void setStorageName(final String storageName) {
        this.storageName = storageName;
    }

    public void setBaseArea(final BaseArea baseArea) {
        this.baseArea = baseArea;
    }

    /**
     * Leaves out the inherited location fields, even though equals compares them.
     */
    @Override
    public String toString() {
        return "BaseLocationRecommendVo(storageName=" + this.getStorageName() + ", baseArea=" + this.getBaseArea() + ")";
    }
}
