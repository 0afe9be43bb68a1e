/*
 * Holds consignor and company code/name pairs, two BigDecimal quantities and a list of
 * BusinInReceivingDVo rows on top of the fields inherited from BusinInReceivingS. The getters and
 * setters pass values straight through with no validation, rounding or defaults. equals, hashCode
 * and toString are built from the seven fields declared here and ignore inherited ones. canEqual
 * keeps equality symmetric with subclasses that override it.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinInReceivingS;

import java.math.BigDecimal;
import java.util.List;

public class BusinInReceivingSDlListVo extends BusinInReceivingS {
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
     * Nothing in this class ties ableQty to qty. Either one may be null, negative, or larger than
     * the other.
     */
    private BigDecimal ableQty;

    /**
     * equals compares this list in order, element by element, using each element's own equals.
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
     * Returns the stored reference itself, so callers that modify the list also modify this
     * object's equality and hash.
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
     * Stored exactly as given, with no scale normalisation. This matters because equals and
     * hashCode both depend on BigDecimal scale.
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setAbleQty(BigDecimal ableQty) {
        this.ableQty = ableQty;
    }

    /**
     * Keeps the caller's list without copying it, so later edits to that list show up here.
     */
    public void setBusinInReceivingDVo(List<BusinInReceivingDVo> businInReceivingDVo) {
        this.businInReceivingDVo = businInReceivingDVo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinInReceivingSDlListVo)) return false;
        BusinInReceivingSDlListVo other = (BusinInReceivingSDlListVo) o;
        // Lets a subclass that overrides canEqual refuse the match, keeping a.equals(b) and
        // b.equals(a) in step.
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
        // BigDecimal.equals also compares scale. A qty of 5.0 against 5.00 makes the objects
        // unequal even though the amounts are the same.
        if (this$qty == null ? other$qty != null : !this$qty.equals(other$qty))
            return false;
        Object this$ableQty = this.getAbleQty();
        Object other$ableQty = other.getAbleQty();
        // Applies the same scale-sensitive test to ableQty. A null here matches only a null on the
        // other side.
        if (this$ableQty == null ? other$ableQty != null : !this$ableQty.equals(other$ableQty))
            return false;
        Object this$businInReceivingDVo = this.getBusinInReceivingDVo();
        Object other$businInReceivingDVo = other.getBusinInReceivingDVo();
        if (this$businInReceivingDVo == null ? other$businInReceivingDVo != null : !this$businInReceivingDVo.equals(other$businInReceivingDVo))
            return false;
        // Reached only when all seven declared fields match. Inherited fields take no part in the
        // result.
        return true;
    }

    /**
     * Only BusinInReceivingSDlListVo instances and its subclasses pass this check.
     */
    @Override
    protected boolean canEqual(Object other) { return other instanceof BusinInReceivingSDlListVo; }

    @Override
    public int hashCode() {
        // Hashes the same seven fields as equals, using 43 for each null. BigDecimal.hashCode also
        // depends on scale, so 5.0 and 5.00 hash apart, which stays consistent with equals.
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
        // Overflow wraps silently. With all seven fields null the result runs 102, 6061, 357642,
        // 21100921, 1244954382, 437864506 and ends at 64202121.
        return result;
    }

    /**
     * The BigDecimal fields print through their own toString, so scale stays visible (5.00 prints
     * as 5.00). The list prints through each element's toString, and nulls print as null.
     */
    @Override
    public String toString() { return "BusinInReceivingSDlListVo(bcsConsignorCode=" + this.getBcsConsignorCode() + ", bcsConsignorName=" + this.getBcsConsignorName() + ", bcpCompanyNo=" + this.getBcpCompanyNo() + ", bcpCompanyName=" + this.getBcpCompanyName() + ", qty=" + this.getQty() + ", ableQty=" + this.getAbleQty() + ", businInReceivingDVo=" + this.getBusinInReceivingDVo() + ")"; }
}
