/*
 * Holds a list of BusinInReceivingDVo rows and three code/name pairs (consignor, company,
 * department) on top of the fields inherited from BusinInReceivingS. The getters and setters pass
 * values straight through with no checks or defaults, so any field may be null. equals, hashCode
 * and toString read only the seven fields declared here, always through their getters. Two objects
 * that differ only in inherited fields therefore count as equal and hash alike. canEqual works
 * with equals to keep equality symmetric when a subclass overrides it.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingS;

import java.util.List;

public class BusinInReceivingSDVo extends BusinInReceivingS {
    private static final long serialVersionUID = 1L;
    /**
     * The nested rows may be null. Element order matters to equals, because List.equals compares
     * the two lists position by position.
     */
    private List<BusinInReceivingDVo> businInReceivingDVo;
    /**
     * 货主
     */
    private String bcsConsignorCode;
    /**
     * Paired with bcsConsignorCode, but nothing in this class keeps the code and the name
     * consistent with each other.
     */
    private String bcsConsignorName;
    /**
     * 公司
     */
    private String bcpCompanyNo;
    private String bcpCompanyName;
    /**
     * 部门
     */
    private String sdDeptCode;
    private String sdDeptName;

    public List<BusinInReceivingDVo> getBusinInReceivingDVo() { return businInReceivingDVo; }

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
     * Stores the caller's list reference without copying it. Later changes to that list also
     * change what equals, hashCode and toString return.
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

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof BusinInReceivingSDVo)) return false;
        BusinInReceivingSDVo other = (BusinInReceivingSDVo) o;
        // Asking the other object lets a subclass that overrides canEqual refuse the match. This
        // keeps a.equals(b) and b.equals(a) in agreement.
        if (!other.canEqual(this)) return false;
        Object this$businInReceivingDVo = this.getBusinInReceivingDVo();
        Object other$businInReceivingDVo = other.getBusinInReceivingDVo();
        // Null-safe test: two nulls match, and null against non-null fails. Otherwise the value's
        // own equals decides. The same pattern repeats for every field below.
        if (this$businInReceivingDVo == null ? other$businInReceivingDVo != null : !this$businInReceivingDVo.equals(other$businInReceivingDVo))
            return false;
        Object this$bcsConsignorCode = this.getBcsConsignorCode();
        Object other$bcsConsignorCode = other.getBcsConsignorCode();
        if (this$bcsConsignorCode == null ? other$bcsConsignorCode != null : !this$bcsConsignorCode.equals(other$bcsConsignorCode))
            return false;
        Object this$bcsConsignorName = this.getBcsConsignorName();
        Object other$bcsConsignorName = other.getBcsConsignorName();
        if (this$bcsConsignorName == null ? other$bcsConsignorName != null : !this$bcsConsignorName.equals(other$bcsConsignorName))
            return false;
        Object this$bcpCompanyNo = this.getBcpCompanyNo();
        Object other$bcpCompanyNo = other.getBcpCompanyNo();
        if (this$bcpCompanyNo == null ? other$bcpCompanyNo != null : !this$bcpCompanyNo.equals(other$bcpCompanyNo))
            return false;
        Object this$bcpCompanyName = this.getBcpCompanyName();
        Object other$bcpCompanyName = other.getBcpCompanyName();
        if (this$bcpCompanyName == null ? other$bcpCompanyName != null : !this$bcpCompanyName.equals(other$bcpCompanyName))
            return false;
        Object this$sdDeptCode = this.getSdDeptCode();
        Object other$sdDeptCode = other.getSdDeptCode();
        if (this$sdDeptCode == null ? other$sdDeptCode != null : !this$sdDeptCode.equals(other$sdDeptCode))
            return false;
        Object this$sdDeptName = this.getSdDeptName();
        Object other$sdDeptName = other.getSdDeptName();
        if (this$sdDeptName == null ? other$sdDeptName != null : !this$sdDeptName.equals(other$sdDeptName))
            return false;
        // Reached only when all seven declared fields match. Fields inherited from
        // BusinInReceivingS are never compared.
        return true;
    }

    /**
     * Narrows the parent's hook so that only BusinInReceivingSDVo instances and its subclasses can
     * equal this one.
     */
    @Override
    protected boolean canEqual(Object other) { return other instanceof BusinInReceivingSDVo; }

    @Override
    public int hashCode() {
        // Uses the same seven fields, in a fixed order, as equals does, so equal objects get equal
        // hashes. Each null field contributes 43.
        int PRIME = 59;
        int result = 1;
        Object $businInReceivingDVo = this.getBusinInReceivingDVo();
        result = result * PRIME + ($businInReceivingDVo == null ? 43 : $businInReceivingDVo.hashCode());
        Object $bcsConsignorCode = this.getBcsConsignorCode();
        result = result * PRIME + ($bcsConsignorCode == null ? 43 : $bcsConsignorCode.hashCode());
        Object $bcsConsignorName = this.getBcsConsignorName();
        result = result * PRIME + ($bcsConsignorName == null ? 43 : $bcsConsignorName.hashCode());
        Object $bcpCompanyNo = this.getBcpCompanyNo();
        result = result * PRIME + ($bcpCompanyNo == null ? 43 : $bcpCompanyNo.hashCode());
        Object $bcpCompanyName = this.getBcpCompanyName();
        result = result * PRIME + ($bcpCompanyName == null ? 43 : $bcpCompanyName.hashCode());
        Object $sdDeptCode = this.getSdDeptCode();
        result = result * PRIME + ($sdDeptCode == null ? 43 : $sdDeptCode.hashCode());
        Object $sdDeptName = this.getSdDeptName();
        result = result * PRIME + ($sdDeptName == null ? 43 : $sdDeptName.hashCode());
        // int arithmetic wraps silently. With every field null the running value goes 102, 6061,
        // 357642, 21100921, 1244954382, then wraps to 437864506 and finally 64202121.
        return result;
    }

    /**
     * Prints the seven declared fields in name=value form; inherited fields are left out. The list
     * prints through List.toString and each element's toString, and null fields print as null.
     */
    @Override
    public String toString() { return "BusinInReceivingSDVo(businInReceivingDVo=" + this.getBusinInReceivingDVo() + ", bcsConsignorCode=" + this.getBcsConsignorCode() + ", bcsConsignorName=" + this.getBcsConsignorName() + ", bcpCompanyNo=" + this.getBcpCompanyNo() + ", bcpCompanyName=" + this.getBcpCompanyName() + ", sdDeptCode=" + this.getSdDeptCode() + ", sdDeptName=" + this.getSdDeptName() + ")"; }
}
