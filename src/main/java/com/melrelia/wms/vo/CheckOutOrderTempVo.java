/*
 * Bundles two lists: BusinOutRedAddBo records and Long ids that the field comments tie to a second
 * stocktake layer. Setters keep the caller's list reference, and getters hand that same reference
 * back, so any later change to a list shows through here and in equals and hashCode.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.bo.BusinOutRedAddBo;

import java.util.List;

/**
 * 盘点出库单对象
 */
public class CheckOutOrderTempVo {
    /**
     * 红冲单据集合
     */
    List<BusinOutRedAddBo> redAddBos;
    /**
     * 第二层盘点上层单据ID
     */
    List<Long> upperLindIdList;

    /**
     * Both fields are package-private, so classes in the same package can read or replace the
     * lists directly without these accessors.
     */
    public List<BusinOutRedAddBo> getRedAddBos() {
        return redAddBos;
    }

    public List<Long> getUpperLindIdList() {
        return upperLindIdList;
    }

    public void setRedAddBos(List<BusinOutRedAddBo> redAddBos) {
        this.redAddBos = redAddBos;
    }

    public void setUpperLindIdList(List<Long> upperLindIdList) {
        this.upperLindIdList = upperLindIdList;
    }

    /**
     * List.equals compares elements in order, so the same ids in a different order are unequal,
     * and each BusinOutRedAddBo is compared through its own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CheckOutOrderTempVo)) return false;
        final CheckOutOrderTempVo other = (CheckOutOrderTempVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$redAddBos = this.getRedAddBos();
        final Object other$redAddBos = other.getRedAddBos();
        if (this$redAddBos == null ? other$redAddBos != null : !this$redAddBos.equals(other$redAddBos))
            return false;
        final Object this$upperLindIdList = this.getUpperLindIdList();
        final Object other$upperLindIdList = other.getUpperLindIdList();
        if (this$upperLindIdList == null ? other$upperLindIdList != null : !this$upperLindIdList.equals(other$upperLindIdList))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CheckOutOrderTempVo;
    }

    @Override
    public int hashCode() {
        // Two null lists give a hash of 6061. Otherwise each list's hashCode walks all of its
        // elements, so the cost of hashing grows with list size.
        final int PRIME = 59;
        int result = 1;
        final Object $redAddBos = this.getRedAddBos();
        result = result * PRIME + ($redAddBos == null ? 43 : $redAddBos.hashCode());
        final Object $upperLindIdList = this.getUpperLindIdList();
        result = result * PRIME + ($upperLindIdList == null ? 43 : $upperLindIdList.hashCode());
        return result;
    }

    public String toString() {
        return "CheckOutOrderTempVo(redAddBos=" + this.getRedAddBos() + ", upperLindIdList=" + this.getUpperLindIdList() + ")";
    }
}
