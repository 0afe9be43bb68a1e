/*
 * Bundles one Long and a list of Long ids in a plain mutable bean whose setters return void, so
 * calls cannot be chained. equals, canEqual and hashCode use both fields through the getters, and
 * toString prints them.
 */
package com.melrelia.wms.bo;

import java.util.List;

public class BusinSpotCheckRecordBo {

    private Long upperLineSid;

    private List<Long> upperLineIds;

    public Long getUpperLineSid() {
        return upperLineSid;
    }

    public List<Long> getUpperLineIds() {
        return upperLineIds;
    }

    public void setUpperLineSid(Long upperLineSid) {
        this.upperLineSid = upperLineSid;
    }

    /**
     * Stores the caller's list reference, so mutating that list afterwards changes this object's
     * equality and hash.
     */
    public void setUpperLineIds(List<Long> upperLineIds) {
        this.upperLineIds = upperLineIds;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof com.melrelia.wms.bo.BusinSpotCheckRecordBo)) return false;
        final com.melrelia.wms.bo.BusinSpotCheckRecordBo other = (com.melrelia.wms.bo.BusinSpotCheckRecordBo) o;
        if (!other.canEqual(this)) return false;
        final Object this$upperLineSid = this.getUpperLineSid();
        final Object other$upperLineSid = other.getUpperLineSid();
        if (this$upperLineSid == null ? other$upperLineSid != null : !this$upperLineSid.equals(other$upperLineSid))
            return false;
        final Object this$upperLineIds = this.getUpperLineIds();
        final Object other$upperLineIds = other.getUpperLineIds();
        // List equality is order-sensitive, so [1, 2] and [2, 1] make two instances differ.
        if (this$upperLineIds == null ? other$upperLineIds != null : !this$upperLineIds.equals(other$upperLineIds))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof com.melrelia.wms.bo.BusinSpotCheckRecordBo;
    }

    @Override
    public int hashCode() {
        // With both fields null the hash is (1*59+43)*59+43 = 102*59+43 = 6061.
        final int PRIME = 59;
        int result = 1;
        final Object $upperLineSid = this.getUpperLineSid();
        result = result * PRIME + ($upperLineSid == null ? 43 : $upperLineSid.hashCode());
        final Object $upperLineIds = this.getUpperLineIds();
        result = result * PRIME + ($upperLineIds == null ? 43 : $upperLineIds.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BusinSpotCheckRecordBo(upperLineSid=" + this.getUpperLineSid() + ", upperLineIds=" + this.getUpperLineIds() + ")";
    }


}
