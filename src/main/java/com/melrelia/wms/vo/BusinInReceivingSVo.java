/*
 * Extends BusinInReceivingS with a list of BusinInReceivingDVo entries and six consignor, company
 * and department code and name strings, so one object carries a BusinInReceivingS value together
 * with its related entries. Plain getters and setters hold the state with no checks. equals,
 * hashCode and toString are all built from the same seven fields in the same order, so two
 * instances compare equal exactly when those seven values match.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingS;

import java.util.List;

public class BusinInReceivingSVo extends BusinInReceivingS{

    /**
     * Fixed serial version; Java serialization rejects a stream whose UID differs from the loading
     * class, so keep it in step with incompatible changes to the fields.
     */
    private static final long serialVersionUID =  1L;

    /**
     * Null and an empty list are different values here: equals treats null against a non-null list
     * as a mismatch, and hashCode gives 43 for null.
     */
    private List<BusinInReceivingDVo> businInReceivingDVo;
    private String bcsConsignorCode;
    private String bcsConsignorName;
    private String bcpCompanyNo;
    private String bcpCompanyName;
    private String sdDeptCode;
    private String sdDeptName;

    public List<BusinInReceivingDVo> getBusinInReceivingDVo() {
        return businInReceivingDVo;
    }

    public String getBcsConsignorCode() {
        return bcsConsignorCode;
    }

    public String getBcsConsignorName() {
        return bcsConsignorName;
    }

    public String getBcpCompanyNo() {
        return bcpCompanyNo;
    }

    public String getBcpCompanyName() {
        return bcpCompanyName;
    }

    public String getSdDeptCode() {
        return sdDeptCode;
    }

    public String getSdDeptName() {
        return sdDeptName;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, so later adds or removes made
     * through that reference change this object's equals and hashCode results.
     */
    public void setBusinInReceivingDVo(List<BusinInReceivingDVo> businInReceivingDVo) {
        this.businInReceivingDVo = businInReceivingDVo;
    }

    public void setBcsConsignorCode(String bcsConsignorCode) {
        this.bcsConsignorCode = bcsConsignorCode;
    }

    public void setBcsConsignorName(String bcsConsignorName) {
        this.bcsConsignorName = bcsConsignorName;
    }

    public void setBcpCompanyNo(String bcpCompanyNo) {
        this.bcpCompanyNo = bcpCompanyNo;
    }

    public void setBcpCompanyName(String bcpCompanyName) {
        this.bcpCompanyName = bcpCompanyName;
    }

    public void setSdDeptCode(String sdDeptCode) {
        this.sdDeptCode = sdDeptCode;
    }

    public void setSdDeptName(String sdDeptName) {
        this.sdDeptName = sdDeptName;
    }

    /**
     * Compares the seven fields declared in this class in declaration order and returns false at
     * the first mismatch; two nulls count as equal, null against non-null as unequal. The list
     * compares through List.equals, so the same entries in a different order make the objects
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if(o == this) return true;
        if(!(o instanceof BusinInReceivingSVo)) return false;
        final BusinInReceivingSVo other = (BusinInReceivingSVo)o;
        // Asking the other object's canEqual keeps equality symmetric: a subclass that narrows
        // canEqual to its own type and a plain BusinInReceivingSVo then refuse each other from
        // both sides.
        if(!other.canEqual(this)) return false;
        final Object this$businInReceivingDVo = this.getBusinInReceivingDVo();
        final Object other$businInReceivingDVo = other.getBusinInReceivingDVo();
        if(this$businInReceivingDVo == null ? other$businInReceivingDVo != null : !this$businInReceivingDVo.equals(other$businInReceivingDVo))
            return false;
        final Object this$bcsConsignorCode = this.getBcsConsignorCode();
        final Object other$bcsConsignorCode = other.getBcsConsignorCode();
        if(this$bcsConsignorCode == null ? other$bcsConsignorCode != null : !this$bcsConsignorCode.equals(other$bcsConsignorCode))
            return false;
        final Object this$bcsConsignorName = this.getBcsConsignorName();
        final Object other$bcsConsignorName = other.getBcsConsignorName();
        if(this$bcsConsignorName == null ? other$bcsConsignorName != null : !this$bcsConsignorName.equals(other$bcsConsignorName))
            return false;
        final Object this$bcpCompanyNo = this.getBcpCompanyNo();
        final Object other$bcpCompanyNo = other.getBcpCompanyNo();
        if(this$bcpCompanyNo == null ? other$bcpCompanyNo != null : !this$bcpCompanyNo.equals(other$bcpCompanyNo))
            return false;
        final Object this$bcpCompanyName = this.getBcpCompanyName();
        final Object other$bcpCompanyName = other.getBcpCompanyName();
        if(this$bcpCompanyName == null ? other$bcpCompanyName != null : !this$bcpCompanyName.equals(other$bcpCompanyName))
            return false;
        final Object this$sdDeptCode = this.getSdDeptCode();
        final Object other$sdDeptCode = other.getSdDeptCode();
        if(this$sdDeptCode == null ? other$sdDeptCode != null : !this$sdDeptCode.equals(other$sdDeptCode))
            return false;
        final Object this$sdDeptName = this.getSdDeptName();
        final Object other$sdDeptName = other.getSdDeptName();
        if(this$sdDeptName == null ? other$sdDeptName != null : !this$sdDeptName.equals(other$sdDeptName))
            return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof BusinInReceivingSVo;
    }

    /**
     * Mixes the same fields as equals with multiplier 59 and 43 for a null field, so equal objects
     * get equal hashes. With every field null the first steps give 1*59+43=102, then
     * 102*59+43=6061; later steps overflow int and wrap, so negative results are normal. Setters
     * change the value, so don't mutate an instance while it is a key in a hash-based collection.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $businInReceivingDVo = this.getBusinInReceivingDVo();
        result = result * PRIME + ($businInReceivingDVo == null ? 43 : $businInReceivingDVo.hashCode());
        final Object $bcsConsignorCode = this.getBcsConsignorCode();
        result = result * PRIME + ($bcsConsignorCode == null ? 43 : $bcsConsignorCode.hashCode());
        final Object $bcsConsignorName = this.getBcsConsignorName();
        result = result * PRIME + ($bcsConsignorName == null ? 43 : $bcsConsignorName.hashCode());
        final Object $bcpCompanyNo = this.getBcpCompanyNo();
        result = result * PRIME + ($bcpCompanyNo == null ? 43 : $bcpCompanyNo.hashCode());
        final Object $bcpCompanyName = this.getBcpCompanyName();
        result = result * PRIME + ($bcpCompanyName == null ? 43 : $bcpCompanyName.hashCode());
        final Object $sdDeptCode = this.getSdDeptCode();
        result = result * PRIME + ($sdDeptCode == null ? 43 : $sdDeptCode.hashCode());
        final Object $sdDeptName = this.getSdDeptName();
        result = result * PRIME + ($sdDeptName == null ? 43 : $sdDeptName.hashCode());
        return result;
    }

    /**
     * Nulls print as "null", and the list prints through its own toString, which calls each
     * BusinInReceivingDVo entry's toString in turn.
     */
    @Override
    public String toString() {
        return "BusinInReceivingSVo(businInReceivingDVo=" + this.getBusinInReceivingDVo() + ", bcsConsignorCode=" + this.getBcsConsignorCode() + ", bcsConsignorName=" + this.getBcsConsignorName() + ", bcpCompanyNo=" + this.getBcpCompanyNo() + ", bcpCompanyName=" + this.getBcpCompanyName() + ", sdDeptCode=" + this.getSdDeptCode() + ", sdDeptName=" + this.getSdDeptName() + ")";
    }
}
