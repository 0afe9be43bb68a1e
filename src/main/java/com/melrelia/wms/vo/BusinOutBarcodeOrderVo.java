/*
 * Holds one outbound barcode row joined with its picking, container, waybill, customer, goods and
 * delivery data, layered on top of the fields inherited from BusinOutInnerCheck. Callers fill it
 * through the setters and read it through the getters. equals and hashCode first defer to the
 * superclass and then fold in all nineteen fields declared here, so inherited and local state both
 * decide equality. toString prints only the local fields. Four local fields carry @Excel, which
 * gives them an export header and width.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutInnerCheck;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 出库条码信息与运单之间的关联
 */
public class BusinOutBarcodeOrderVo extends BusinOutInnerCheck implements Serializable {

    /**
     * Fixed version id checked by Java serialization. Changing it makes streams written with the
     * old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 1L;

    private String consignorCode;
    private String consignorName;

    @Excel(name = "拣货人员", width = 20)
    private String pickUser;
    /**
     * 拣货单号
     */
    private String pickCode;
    /**
     * 容器编码
     */
    private String containerCode;
    /**
     * 是否拣货
     */
    private Integer isPick;
    /**
     * 是否取消
     */
    private String isCancel;
    /**
     * 条码编码
     */
    private String barCode;
    /**
     * 商品编号
     */
    private String goodNo;
    /**
     * 商品名称
     */
    private String goodName;
    /**
     * 商品规格
     */
    private String specifications;
    /**
     * 运单号
     */
    private String waybillCode;
    /**
     * 客户编号
     */
    @Excel(name = "客户编号", width = 20)
    private String companyNo;
    /**
     * 客户名称
     */
    @Excel(name = "客户名称", width = 20)
    private String companyName;
    /**
     * 拼箱数
     */
    @Excel(name = "拼箱数", width = 20)
    private Integer caseNumSeqNumber;
    /**
     * BigDecimal.equals compares scale as well as value, so a combineNumber of 1.0 and one of 1.00
     * make two otherwise identical rows unequal. Their hash codes can differ too.
     */
    private BigDecimal combineNumber;
    /**
     * 商品数量
     */
    private Integer goodsNumber;
    /**
     * 配送方式
     */
    private String deliverMode;
    /**
     * Kept as a separate string next to deliverMode and compared on its own in equals and
     * hashCode. Rows with the same deliverMode but different deliverModeDict are not equal.
     */
    private String deliverModeDict;

    /**
     * Checks run from cheapest to most costly: identity, type, canEqual, the superclass state,
     * then each local field in turn. The first mismatch returns false, so the order changes speed
     * but not the result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        // instanceof is false for null, so equals(null) returns false here without touching any
        // field.
        if (!(o instanceof BusinOutBarcodeOrderVo)) {
            return false;
        }
        BusinOutBarcodeOrderVo other = (BusinOutBarcodeOrderVo) o;
        // Asks the other object whether it accepts this type. A subclass that overrides canEqual
        // to require its own type can then refuse equality both ways, which keeps equals
        // symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Inherited state must match before any local field is compared. Two rows with identical
        // local fields but different BusinOutInnerCheck data are unequal.
        if (!super.equals(o)) {
            return false;
        }
        // Every field uses the same null-safe test: two nulls count as equal, one null against a
        // non-null is a mismatch, otherwise the value's own equals decides. Integer values are
        // therefore compared by value, not by reference.
        Object this$isPick = getIsPick();
        Object other$isPick = other.getIsPick();
        if (this$isPick == null ? other$isPick != null : !this$isPick.equals(other$isPick)) {
            return false;
        }
        Object this$caseNumSeqNumber = getCaseNumSeqNumber();
        Object other$caseNumSeqNumber = other.getCaseNumSeqNumber();
        if (this$caseNumSeqNumber == null ? other$caseNumSeqNumber != null : !this$caseNumSeqNumber.equals(other$caseNumSeqNumber)) {
            return false;
        }
        Object this$goodsNumber = getGoodsNumber();
        Object other$goodsNumber = other.getGoodsNumber();
        if (this$goodsNumber == null ? other$goodsNumber != null : !this$goodsNumber.equals(other$goodsNumber)) {
            return false;
        }
        Object this$consignorCode = getConsignorCode();
        Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode)) {
            return false;
        }
        Object this$consignorName = getConsignorName();
        Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName)) {
            return false;
        }
        Object this$pickUser = getPickUser();
        Object other$pickUser = other.getPickUser();
        if (this$pickUser == null ? other$pickUser != null : !this$pickUser.equals(other$pickUser)) {
            return false;
        }
        Object this$pickCode = getPickCode();
        Object other$pickCode = other.getPickCode();
        if (this$pickCode == null ? other$pickCode != null : !this$pickCode.equals(other$pickCode)) {
            return false;
        }
        Object this$containerCode = getContainerCode();
        Object other$containerCode = other.getContainerCode();
        if (this$containerCode == null ? other$containerCode != null : !this$containerCode.equals(other$containerCode)) {
            return false;
        }
        Object this$isCancel = getIsCancel();
        Object other$isCancel = other.getIsCancel();
        if (this$isCancel == null ? other$isCancel != null : !this$isCancel.equals(other$isCancel)) {
            return false;
        }
        Object this$barCode = getBarCode();
        Object other$barCode = other.getBarCode();
        if (this$barCode == null ? other$barCode != null : !this$barCode.equals(other$barCode)) {
            return false;
        }
        Object this$goodNo = getGoodNo();
        Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) {
            return false;
        }
        Object this$goodName = getGoodName();
        Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) {
            return false;
        }
        Object this$specifications = getSpecifications();
        Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications)) {
            return false;
        }
        Object this$waybillCode = getWaybillCode();
        Object other$waybillCode = other.getWaybillCode();
        if (this$waybillCode == null ? other$waybillCode != null : !this$waybillCode.equals(other$waybillCode)) {
            return false;
        }
        Object this$companyNo = getCompanyNo();
        Object other$companyNo = other.getCompanyNo();
        if (this$companyNo == null ? other$companyNo != null : !this$companyNo.equals(other$companyNo)) {
            return false;
        }
        Object this$companyName = getCompanyName();
        Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName)) {
            return false;
        }
        Object this$combineNumber = getCombineNumber();
        Object other$combineNumber = other.getCombineNumber();
        if (this$combineNumber == null ? other$combineNumber != null : !this$combineNumber.equals(other$combineNumber)) {
            return false;
        }
        Object this$deliverMode = getDeliverMode();
        Object other$deliverMode = other.getDeliverMode();
        if (this$deliverMode == null ? other$deliverMode != null : !this$deliverMode.equals(other$deliverMode)) {
            return false;
        }
        Object this$deliverModeDict = getDeliverModeDict();
        Object other$deliverModeDict = other.getDeliverModeDict();
        // The last field's comparison is the return value. If a field is added, it must go before
        // this line or the chain must be extended here.
        return this$deliverModeDict == null ? other$deliverModeDict == null : this$deliverModeDict.equals(other$deliverModeDict);
    }

    /**
     * Returns true for this class and any subclass. equals calls it on the other object so that a
     * subclass can narrow what it accepts.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutBarcodeOrderVo;
    }

    /**
     * Starts from super.hashCode() and then, for each field in the same order equals uses,
     * multiplies by 59 and adds the field's hash, or 43 for null. For example, a superclass hash
     * of 1 and a null isPick give 1*59+43 = 102 after the first step. Overflow simply wraps
     * around.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = super.hashCode();
        Object $isPick = getIsPick();
        // Each local field used in equals must also be folded in here. Otherwise equal objects
        // could still get different hash codes.
        result = result * 59 + ($isPick == null ? 43 : $isPick.hashCode());
        Object $caseNumSeqNumber = getCaseNumSeqNumber();
        result = result * 59 + ($caseNumSeqNumber == null ? 43 : $caseNumSeqNumber.hashCode());
        Object $goodsNumber = getGoodsNumber();
        result = result * 59 + ($goodsNumber == null ? 43 : $goodsNumber.hashCode());
        Object $consignorCode = getConsignorCode();
        result = result * 59 + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        Object $consignorName = getConsignorName();
        result = result * 59 + ($consignorName == null ? 43 : $consignorName.hashCode());
        Object $pickUser = getPickUser();
        result = result * 59 + ($pickUser == null ? 43 : $pickUser.hashCode());
        Object $pickCode = getPickCode();
        result = result * 59 + ($pickCode == null ? 43 : $pickCode.hashCode());
        Object $containerCode = getContainerCode();
        result = result * 59 + ($containerCode == null ? 43 : $containerCode.hashCode());
        Object $isCancel = getIsCancel();
        result = result * 59 + ($isCancel == null ? 43 : $isCancel.hashCode());
        Object $barCode = getBarCode();
        result = result * 59 + ($barCode == null ? 43 : $barCode.hashCode());
        Object $goodNo = getGoodNo();
        result = result * 59 + ($goodNo == null ? 43 : $goodNo.hashCode());
        Object $goodName = getGoodName();
        result = result * 59 + ($goodName == null ? 43 : $goodName.hashCode());
        Object $specifications = getSpecifications();
        result = result * 59 + ($specifications == null ? 43 : $specifications.hashCode());
        Object $waybillCode = getWaybillCode();
        result = result * 59 + ($waybillCode == null ? 43 : $waybillCode.hashCode());
        Object $companyNo = getCompanyNo();
        result = result * 59 + ($companyNo == null ? 43 : $companyNo.hashCode());
        Object $companyName = getCompanyName();
        result = result * 59 + ($companyName == null ? 43 : $companyName.hashCode());
        Object $combineNumber = getCombineNumber();
        result = result * 59 + ($combineNumber == null ? 43 : $combineNumber.hashCode());
        Object $deliverMode = getDeliverMode();
        result = result * 59 + ($deliverMode == null ? 43 : $deliverMode.hashCode());
        Object $deliverModeDict = getDeliverModeDict();

        // The last step returns directly. Any new field belongs before it, in the same position it
        // takes in equals.
        return result * 59 + ($deliverModeDict == null ? 43 : $deliverModeDict.hashCode());
    }

    /**
     * equals, hashCode and toString read fields through these getters rather than directly. A
     * subclass that overrides a getter changes what those methods see.
     */
    public String getConsignorCode() {
        return this.consignorCode;
    }

    public String getConsignorName() {
        return this.consignorName;
    }

    public String getPickUser() {
        return this.pickUser;
    }

    public String getPickCode() {
        return this.pickCode;
    }

    public String getContainerCode() {
        return this.containerCode;
    }

    public Integer getIsPick() {
        return this.isPick;
    }

    public String getIsCancel() {
        return this.isCancel;
    }

    public String getBarCode() {
        return this.barCode;
    }

    public String getGoodNo() {
        return this.goodNo;
    }

    public String getGoodName() {
        return this.goodName;
    }

    public String getSpecifications() {
        return this.specifications;
    }

    public String getWaybillCode() {
        return this.waybillCode;
    }

    public String getCompanyNo() {
        return this.companyNo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public Integer getCaseNumSeqNumber() {
        return this.caseNumSeqNumber;
    }

    public BigDecimal getCombineNumber() {
        return this.combineNumber;
    }

    public Integer getGoodsNumber() {
        return this.goodsNumber;
    }

    public String getDeliverMode() {
        return this.deliverMode;
    }

    public String getDeliverModeDict() {
        return this.deliverModeDict;
    }

    /**
     * Setters assign the argument with no checks, so null is accepted. equals and hashCode then
     * treat null as a distinct value.
     */
    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setPickUser(String pickUser) {
        this.pickUser = pickUser;
    }

    public void setPickCode(String pickCode) {
        this.pickCode = pickCode;
    }

    public void setContainerCode(String containerCode) {
        this.containerCode = containerCode;
    }

    public void setIsPick(Integer isPick) {
        this.isPick = isPick;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCaseNumSeqNumber(Integer caseNumSeqNumber) {
        this.caseNumSeqNumber = caseNumSeqNumber;
    }

    public void setCombineNumber(BigDecimal combineNumber) {
        this.combineNumber = combineNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public void setDeliverModeDict(String deliverModeDict) {
        this.deliverModeDict = deliverModeDict;
    }

    /**
     * Lists only the fields declared in this class. Two instances whose inherited
     * BusinOutInnerCheck data differs can print the same text even though equals returns false.
     */
    public String toString() {
        return "BusinOutBarcodeOrderVo(consignorCode=" + getConsignorCode() + ", consignorName=" + getConsignorName() + ", pickUser=" + getPickUser() + ", pickCode=" + getPickCode() + ", containerCode=" + getContainerCode() + ", isPick=" + getIsPick() + ", isCancel=" + getIsCancel() + ", barCode=" + getBarCode() + ", goodNo=" + getGoodNo() + ", goodName=" + getGoodName() + ", specifications=" + getSpecifications() + ", waybillCode=" + getWaybillCode() + ", companyNo=" + getCompanyNo() + ", companyName=" + getCompanyName() + ", caseNumSeqNumber=" + getCaseNumSeqNumber() + ", combineNumber=" + getCombineNumber() + ", goodsNumber=" + getGoodsNumber() + ", deliverMode=" + getDeliverMode() + ", deliverModeDict=" + getDeliverModeDict() + ")";
    }
}
