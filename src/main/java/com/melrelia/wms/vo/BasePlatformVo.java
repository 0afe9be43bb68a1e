/*
 * Extends the platform record with the consignor's name and code for display. Both values are
 * plain strings set and read directly. equals, hashCode and toString depend only on them, and
 * canEqual keeps equality symmetric with subclasses.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BasePlatform;

public class BasePlatformVo extends BasePlatform {

    private static final long serialVersionUID = 1L;

    /**
     * 货主名称
     */
    private String consignorName;

    private String consignorCode;

    public BasePlatformVo() {
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }


    /**
     * Two instances are equal when consignorName and consignorCode match, with null counting as
     * equal only to null. Inherited platform fields are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BasePlatformVo)) return false;
        final BasePlatformVo other = (BasePlatformVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        return true;
    }

    /**
     * Checked on the other object in equals, so a subclass overriding it can decline to equal this
     * type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BasePlatformVo;
    }

    /**
     * With both fields null the result is (1*59+43)*59+43 = 6061; a non-null string contributes
     * its String.hashCode instead of 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BasePlatformVo(consignorName=" + this.getConsignorName() + ", consignorCode=" + this.getConsignorCode() + ")";
    }
}
