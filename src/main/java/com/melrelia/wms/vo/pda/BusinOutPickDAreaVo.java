/*
 * Carries a picking detail line together with the pick area it falls in, adding an area code and
 * name to the inherited detail. Equality, hashing and the text form are hand-written, and each of
 * them uses only these two area fields.
 */
package com.melrelia.wms.vo.pda;

import com.melrelia.wms.domain.BusinOutPickD;

/**
 * 每个拣货区对应的拣货数量
 */
public class BusinOutPickDAreaVo extends BusinOutPickD {

    private static final long serialVersionUID = 1L;

    private String areaCode;

    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    /**
     * Two rows in the same area compare equal even when their inherited detail values differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutPickDAreaVo)) return false;
        final BusinOutPickDAreaVo other = (BusinOutPickDAreaVo) o;
        // Asking the other object's canEqual keeps equality symmetric when a subclass narrows what
        // it accepts.
        if (!other.canEqual(this)) return false;
        final Object this$areaCode = this.getAreaCode();
        final Object other$areaCode = other.getAreaCode();
        if (this$areaCode == null ? other$areaCode != null : !this$areaCode.equals(other$areaCode)) return false;
        final Object this$areaName = this.getAreaName();
        final Object other$areaName = other.getAreaName();
        if (this$areaName == null ? other$areaName != null : !this$areaName.equals(other$areaName)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutPickDAreaVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $areaCode = this.getAreaCode();
        // A null field adds 43, so a row with both fields null hashes to (1*59+43)*59+43 = 6061.
        result = result * PRIME + ($areaCode == null ? 43 : $areaCode.hashCode());
        final Object $areaName = this.getAreaName();
        result = result * PRIME + ($areaName == null ? 43 : $areaName.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Inherited detail fields are left out of this text.
        return "BusinOutPickDAreaVo(areaCode=" + this.getAreaCode() + ", areaName=" + this.getAreaName() + ")";
    }
}
