/*
 * Holds one outbound barcode record for the warehouse module by extending BusinOutOrderS with a
 * package count, consignor and customer fields, check and pick users, a print sequence, goods
 * fields and a list of per-line detail views. Callers fill it through the setters and read it back
 * through the getters. Several fields carry Excel annotations with a name and a width of 20.0. The
 * equals, hashCode and toString overrides all read the same fifteen fields declared here through
 * the getters, so the three stay consistent with each other.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BusinOutOrderS;

import java.util.List;

/**
 * State inherited from BusinOutOrderS is kept but plays no part in equals, hashCode or toString
 * here, since none of the overrides calls the superclass version.
 */
public class BusinOutBarcodeOutVo extends BusinOutOrderS {


    /**
     * Java serialization compares this fixed id, so changing it makes instances serialized earlier
     * unreadable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Every field uses a boxed or reference type, so each one, including this id and the counts,
     * starts as null and may stay null.
     */
    private Long outCheckId;
    private Integer totalPackage;//包裹数
    private String consignorCode;//货主编号
    private String consignorName;//货主名称
    /**
     * Only the fields from here down to classify carry Excel annotations, each with width 20.0;
     * the fields above and the goods fields below have none.
     */
    @Excel(name = "客户编号", width = 20.0)
    private String companyNo;
    @Excel(name = "客户名称", width = 20.0)
    private String companyName;
    @Excel(name = "助记码", width = 20.0)
    private String mnemonic;
    @Excel(name = "复核人员", width = 20.0)
    private String checkUser;
    @Excel(name = "拣货人员", width = 20.0)
    private String pickUser;
    @Excel(name = "打印序号", width = 20.0)
    private Long printSeq;
    @Excel(name = "商品分类", width = 20.0)
    private String classify;
    //商品名称
    private String goodName;
    private String goodNo;
    private String specifications;

    /**
     * Stores whatever list the setter receives, without copying it, so later changes the caller
     * makes to that list show up here and in equals and hashCode. It is null until set.
     */
    private List<BusinOutBarcodeOutDetailVo> barcodeOutDetailVos;

    /**
     * Each getter returns its field unchanged, null included.
     */
    public Long getOutCheckId() {
        return outCheckId;
    }

    public Integer getTotalPackage() {
        return totalPackage;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getCompanyNo() {
        return companyNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public String getCheckUser() {
        return checkUser;
    }

    public String getPickUser() {
        return pickUser;
    }

    public Long getPrintSeq() {
        return printSeq;
    }

    public String getClassify() {
        return classify;
    }

    public String getGoodName() {
        return goodName;
    }

    public String getGoodNo() {
        return goodNo;
    }

    public String getSpecifications() {
        return specifications;
    }

    public List<BusinOutBarcodeOutDetailVo> getBarcodeOutDetailVos() {
        return barcodeOutDetailVos;
    }

    /**
     * Each setter stores the value as given, with no checks, so null and any other value are
     * accepted.
     */
    public void setOutCheckId(Long outCheckId) {
        this.outCheckId = outCheckId;
    }

    public void setTotalPackage(Integer totalPackage) {
        this.totalPackage = totalPackage;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setCompanyNo(String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setCheckUser(String checkUser) {
        this.checkUser = checkUser;
    }

    public void setPickUser(String pickUser) {
        this.pickUser = pickUser;
    }

    public void setPrintSeq(Long printSeq) {
        this.printSeq = printSeq;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setGoodName(String goodName) {
        this.goodName = goodName;
    }

    public void setGoodNo(String goodNo) {
        this.goodNo = goodNo;
    }

    public void setSpecifications(String specifications) {
        this.specifications = specifications;
    }

    public void setBarcodeOutDetailVos(List<BusinOutBarcodeOutDetailVo> barcodeOutDetailVos) {
        this.barcodeOutDetailVos = barcodeOutDetailVos;
    }

    /**
     * Returns true only if o is a BusinOutBarcodeOutVo that also accepts this object through
     * canEqual and all fifteen fields match; the first mismatch returns false at once.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutBarcodeOutVo)) return false;
        final BusinOutBarcodeOutVo other = (BusinOutBarcodeOutVo) o;
        // Asking the other object, not this one, keeps equality symmetric: a subclass that
        // overrides canEqual to accept only its own type refuses here too, instead of being equal
        // one way only.
        if (!other.canEqual(this)) return false;
        // Every field below uses the same null-safe test: two nulls match, a null against a value
        // does not, and otherwise the value's own equals decides, so Long 5 and another Long 5
        // match even when they are different objects.
        final Object this$outCheckId = this.getOutCheckId();
        final Object other$outCheckId = other.getOutCheckId();
        if (this$outCheckId == null ? other$outCheckId != null : !this$outCheckId.equals(other$outCheckId))
            return false;
        final Object this$totalPackage = this.getTotalPackage();
        final Object other$totalPackage = other.getTotalPackage();
        if (this$totalPackage == null ? other$totalPackage != null : !this$totalPackage.equals(other$totalPackage))
            return false;
        final Object this$printSeq = this.getPrintSeq();
        final Object other$printSeq = other.getPrintSeq();
        if (this$printSeq == null ? other$printSeq != null : !this$printSeq.equals(other$printSeq)) return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$companyNo = this.getCompanyNo();
        final Object other$companyNo = other.getCompanyNo();
        if (this$companyNo == null ? other$companyNo != null : !this$companyNo.equals(other$companyNo)) return false;
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        if (this$companyName == null ? other$companyName != null : !this$companyName.equals(other$companyName))
            return false;
        final Object this$mnemonic = this.getMnemonic();
        final Object other$mnemonic = other.getMnemonic();
        if (this$mnemonic == null ? other$mnemonic != null : !this$mnemonic.equals(other$mnemonic)) return false;
        final Object this$checkUser = this.getCheckUser();
        final Object other$checkUser = other.getCheckUser();
        if (this$checkUser == null ? other$checkUser != null : !this$checkUser.equals(other$checkUser)) return false;
        final Object this$pickUser = this.getPickUser();
        final Object other$pickUser = other.getPickUser();
        if (this$pickUser == null ? other$pickUser != null : !this$pickUser.equals(other$pickUser)) return false;
        final Object this$classify = this.getClassify();
        final Object other$classify = other.getClassify();
        if (this$classify == null ? other$classify != null : !this$classify.equals(other$classify)) return false;
        final Object this$goodName = this.getGoodName();
        final Object other$goodName = other.getGoodName();
        if (this$goodName == null ? other$goodName != null : !this$goodName.equals(other$goodName)) return false;
        final Object this$goodNo = this.getGoodNo();
        final Object other$goodNo = other.getGoodNo();
        if (this$goodNo == null ? other$goodNo != null : !this$goodNo.equals(other$goodNo)) return false;
        final Object this$specifications = this.getSpecifications();
        final Object other$specifications = other.getSpecifications();
        if (this$specifications == null ? other$specifications != null : !this$specifications.equals(other$specifications))
            return false;
        // List equality goes element by element in order, so the same details in a different order
        // make the two objects unequal.
        final Object this$barcodeOutDetailVos = this.getBarcodeOutDetailVos();
        final Object other$barcodeOutDetailVos = other.getBarcodeOutDetailVos();
        if (this$barcodeOutDetailVos == null ? other$barcodeOutDetailVos != null : !this$barcodeOutDetailVos.equals(other$barcodeOutDetailVos))
            return false;
        return true;
    }

    /**
     * Overrides the superclass hook so that only instances of this class or its subclasses can be
     * equal to one of these.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutBarcodeOutVo;
    }

    /**
     * Folds in the same fields that equals checks, in the same order, so objects that are equal
     * always produce the same hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $outCheckId = this.getOutCheckId();
        // A null field adds 43 in place of a hash. With every field null, result goes from 1 to
        // 1*59+43=102, then to 102*59+43=6061, and so on; int arithmetic wraps silently on
        // overflow, which only changes the spread of the values.
        result = result * PRIME + ($outCheckId == null ? 43 : $outCheckId.hashCode());
        final Object $totalPackage = this.getTotalPackage();
        result = result * PRIME + ($totalPackage == null ? 43 : $totalPackage.hashCode());
        final Object $printSeq = this.getPrintSeq();
        result = result * PRIME + ($printSeq == null ? 43 : $printSeq.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $companyNo = this.getCompanyNo();
        result = result * PRIME + ($companyNo == null ? 43 : $companyNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * PRIME + ($companyName == null ? 43 : $companyName.hashCode());
        final Object $mnemonic = this.getMnemonic();
        result = result * PRIME + ($mnemonic == null ? 43 : $mnemonic.hashCode());
        final Object $checkUser = this.getCheckUser();
        result = result * PRIME + ($checkUser == null ? 43 : $checkUser.hashCode());
        final Object $pickUser = this.getPickUser();
        result = result * PRIME + ($pickUser == null ? 43 : $pickUser.hashCode());
        final Object $classify = this.getClassify();
        result = result * PRIME + ($classify == null ? 43 : $classify.hashCode());
        final Object $goodName = this.getGoodName();
        result = result * PRIME + ($goodName == null ? 43 : $goodName.hashCode());
        final Object $goodNo = this.getGoodNo();
        result = result * PRIME + ($goodNo == null ? 43 : $goodNo.hashCode());
        final Object $specifications = this.getSpecifications();
        result = result * PRIME + ($specifications == null ? 43 : $specifications.hashCode());
        final Object $barcodeOutDetailVos = this.getBarcodeOutDetailVos();
        // The list's hash depends on its elements and their order, so changing the stored list
        // after this object is put into a hash-based set or map changes its hash.
        result = result * PRIME + ($barcodeOutDetailVos == null ? 43 : $barcodeOutDetailVos.hashCode());
        return result;
    }

    /**
     * Builds the text from the same fifteen fields through the getters, in the order outCheckId,
     * totalPackage, consignor, company, mnemonic, users, printSeq and then the goods fields.
     */
    @Override
    public String toString() {
        // String concatenation prints a null field as the word null, and the detail list prints
        // through its own toString, which expands every element, so long lists give long output.
        return "BusinOutBarcodeOutVo(outCheckId=" + this.getOutCheckId() + ", totalPackage=" + this.getTotalPackage() + ", consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", companyNo=" + this.getCompanyNo() + ", companyName=" + this.getCompanyName() + ", mnemonic=" + this.getMnemonic() + ", checkUser=" + this.getCheckUser() + ", pickUser=" + this.getPickUser() + ", printSeq=" + this.getPrintSeq() + ", classify=" + this.getClassify() + ", goodName=" + this.getGoodName() + ", goodNo=" + this.getGoodNo() + ", specifications=" + this.getSpecifications() + ", barcodeOutDetailVos=" + this.getBarcodeOutDetailVos() + ")";
    }
}
