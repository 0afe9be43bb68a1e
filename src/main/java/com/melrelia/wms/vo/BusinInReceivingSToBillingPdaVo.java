/*
 * Carries consignor and company code/name pairs, a total quantity qty, a second quantity ableQty
 * and a list of BusinInReceivingDVo rows alongside the fields inherited from BusinInReceivingS.
 * Values enter and leave only through the plain setters and getters, with no checks, so each field
 * may be null. equals, hashCode and toString use just the seven fields declared here, read through
 * the getters, and never look at inherited state. canEqual is consulted on the other object to
 * keep equality symmetric.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingS;

import java.math.BigDecimal;
import java.util.List;

public class BusinInReceivingSToBillingPdaVo extends BusinInReceivingS {
    private static final long serialVersionUID = 1L;
    /**
     * 货主
     */
    private String bcsConsignorCode;
    private String bcsConsignorName;
    /**
     * 公司
     */
    private String bcpCompanyNo;
    private String bcpCompanyName;
    /**
     * 总件数
     */
    private BigDecimal qty;
    /**
     * No rule here relates ableQty to qty. Each is set independently and may be null.
     */
    private BigDecimal ableQty;

    /**
     * Element order counts for equals and hashCode, since List.equals and List.hashCode both
     * follow position.
     */
    private List<BusinInReceivingDVo> businInReceivingDVo;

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

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getAbleQty() {
        return ableQty;
    }

    /**
     * Hands out the internal reference, not a copy.
     */
    public List<BusinInReceivingDVo> getBusinInReceivingDVo() { return businInReceivingDVo; }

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

    /**
     * No rounding or scale change is applied. A value set as 3.0 later fails equals against one
     * set as 3.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setAbleQty(BigDecimal ableQty) {
        this.ableQty = ableQty;
    }

    /**
     * Shares the caller's list. Mutating it afterwards changes the result of equals and hashCode
     * on this object.
     */
    public void setBusinInReceivingDVo(List<BusinInReceivingDVo> businInReceivingDVo) {
        this.businInReceivingDVo = businInReceivingDVo;
    }

    @Override
    public boolean equals(Object o) {
        // Identity shortcut. Any object equals itself, even when its fields hold values whose own
        // equals would fail.
        if (o == this) return true;
        if (!(o instanceof BusinInReceivingSToBillingPdaVo)) return false;
        BusinInReceivingSToBillingPdaVo other = (BusinInReceivingSToBillingPdaVo) o;
        // If the other object's class overrides canEqual to reject this type, equality fails in
        // both directions.
        if (!other.canEqual(this)) return false;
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
        Object this$qty = this.getQty();
        Object other$qty = other.getQty();
        // BigDecimal.equals needs matching value and scale, so 2.50 and 2.5 are treated as
        // different quantities here.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty))
            return false;
        Object this$ableQty = this.getAbleQty();
        Object other$ableQty = other.getAbleQty();
        // Same null-safe, scale-sensitive check for ableQty.
        if (this$ableQty == null ? other$ableQty != null : !this$ableQty.equals(other$ableQty))
            return false;
        Object this$businInReceivingDVo = this.getBusinInReceivingDVo();
        Object other$businInReceivingDVo = other.getBusinInReceivingDVo();
        if (this$businInReceivingDVo == null ? other$businInReceivingDVo != null : !this$businInReceivingDVo.equals(other$businInReceivingDVo))
            return false;
        // True only after all seven declared fields have matched. Inherited fields are ignored.
        return true;
    }

    /**
     * Restricts equality partners to BusinInReceivingSToBillingPdaVo and its subclasses.
     */
    @Override
    protected boolean canEqual(Object other) { return other instanceof BusinInReceivingSToBillingPdaVo; }

    @Override
    public int hashCode() {
        // Combines the seven fields in the same order as equals, with each null counting as 43, so
        // equal objects always share a hash.
        int PRIME = 59;
        int result = 1;
        Object $bcsConsignorCode = this.getBcsConsignorCode();
        result = result * PRIME + ($bcsConsignorCode == null ? 43 : $bcsConsignorCode.hashCode());
        Object $bcsConsignorName = this.getBcsConsignorName();
        result = result * PRIME + ($bcsConsignorName == null ? 43 : $bcsConsignorName.hashCode());
        Object $bcpCompanyNo = this.getBcpCompanyNo();
        result = result * PRIME + ($bcpCompanyNo == null ? 43 : $bcpCompanyNo.hashCode());
        Object $bcpCompanyName = this.getBcpCompanyName();
        result = result * PRIME + ($bcpCompanyName == null ? 43 : $bcpCompanyName.hashCode());
        Object $qty = this.getQty();
        result = result * PRIME + ($qty == null ? 43 : $qty.hashCode());
        Object $ableQty = this.getAbleQty();
        result = result * PRIME + ($ableQty == null ? 43 : $ableQty.hashCode());
        Object $businInReceivingDVo = this.getBusinInReceivingDVo();
        result = result * PRIME + ($businInReceivingDVo == null ? 43 : $businInReceivingDVo.hashCode());
        // int overflow wraps without error. For an object whose fields are all null the value
        // passes 1244954382, wraps to 437864506 and returns 64202121.
        return result;
    }

    /**
     * Shows only the declared fields. BigDecimal values keep their scale in the output, and each
     * list element uses its own toString.
     */
    @Override
    public String toString() { return "BusinInReceivingSToBillingPdaVo(bcsConsignorCode=" + this.getBcsConsignorCode() + ", bcsConsignorName=" + this.getBcsConsignorName() + ", bcpCompanyNo=" + this.getBcpCompanyNo() + ", bcpCompanyName=" + this.getBcpCompanyName() + ", qty=" + this.getQty() + ", ableQty=" + this.getAbleQty() + ", businInReceivingDVo=" + this.getBusinInReceivingDVo() + ")"; }
}
