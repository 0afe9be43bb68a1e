/*
 * Extends the outbound order record with customer, store, region, channel and per-order quantity
 * fields, and gives the combined object value semantics. equals rejects anything that is not a
 * BusinOutOrderSVo, lets the other side veto through canEqual, defers to the superclass
 * comparison, then compares the twelve added fields one by one, treating null as equal only to
 * null. hashCode starts from the superclass hash and folds in the same twelve fields, so the two
 * methods agree. Every field can be changed through its setter with no checks.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderS;

import java.math.BigDecimal;

/**
 * BusinOutOrderSVo
 */
public class BusinOutOrderSVo extends BusinOutOrderS {
    /**
     * Stream version identifier used if instances are serialized; changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 客户编码
     */
    private String consignorCode;

    /**
     * 客户名称
     */
    private String consignorName;

    /**
     * 门店编码
     */
    private String companyNo;

    /**
     * 门店名称
     */
    private String companyName;

    /**
     * 地区编码-区域编码
     */
    private String lineno;

    /**
     * 地区名称-区域
     */
    private String linename;

    /**
     * 部门名称 - 渠道
     */
    private String deptName;

    /**
     * 部门编码 - 渠道
     */
    private String deptCode;

    /**
     * 箱数
     */
    private BigDecimal totalCaseQry;

    /**
     * 拼托数
     */
    private BigDecimal combineNumber;

    /**
     * 品规数
     */
    private Integer goodsNumber;

    /**
     * 出库优先级
     */
    private Integer outPriority;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null; a BusinOutOrderSVoV2 never passes
        // because it is a sibling class, not a subclass.
        if (!(o instanceof BusinOutOrderSVo)) {
            return false;
        }
        final BusinOutOrderSVo other = (BusinOutOrderSVo) o;
        // Asking the other object rather than this one keeps equality symmetric: a subclass that
        // overrides canEqual to accept only its own type makes both a.equals(b) and b.equals(a)
        // false.
        if (!other.canEqual(this)) {
            return false;
        }
        // Superclass fields are compared before the ones added here; if that comparison fails,
        // none of the twelve fields below is read.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$goodsNumber = this.getGoodsNumber();
        final Object other$goodsNumber = other.getGoodsNumber();
        // Each labeled block is a null-safe comparison: both null, or equals() true, breaks out to
        // the next field; anything else falls through to return false. Example: 5 against null
        // returns false, null against null moves on.
        goodsNumberCheck: {
            if (this$goodsNumber == null) {
                if (other$goodsNumber == null) {
                    break goodsNumberCheck;
                }
            } else if (this$goodsNumber.equals(other$goodsNumber)) {
                break goodsNumberCheck;
            }
            return false;
        }
        final Object this$outPriority = this.getOutPriority();
        final Object other$outPriority = other.getOutPriority();
        outPriorityCheck: {
            if (this$outPriority == null) {
                if (other$outPriority == null) {
                    break outPriorityCheck;
                }
            } else if (this$outPriority.equals(other$outPriority)) {
                break outPriorityCheck;
            }
            return false;
        }
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        consignorCodeCheck: {
            if (this$consignorCode == null) {
                if (other$consignorCode == null) {
                    break consignorCodeCheck;
                }
            } else if (this$consignorCode.equals(other$consignorCode)) {
                break consignorCodeCheck;
            }
            return false;
        }
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        consignorNameCheck: {
            if (this$consignorName == null) {
                if (other$consignorName == null) {
                    break consignorNameCheck;
                }
            } else if (this$consignorName.equals(other$consignorName)) {
                break consignorNameCheck;
            }
            return false;
        }
        final Object this$companyNo = this.getCompanyNo();
        final Object other$companyNo = other.getCompanyNo();
        companyNoCheck: {
            if (this$companyNo == null) {
                if (other$companyNo == null) {
                    break companyNoCheck;
                }
            } else if (this$companyNo.equals(other$companyNo)) {
                break companyNoCheck;
            }
            return false;
        }
        final Object this$companyName = this.getCompanyName();
        final Object other$companyName = other.getCompanyName();
        companyNameCheck: {
            if (this$companyName == null) {
                if (other$companyName == null) {
                    break companyNameCheck;
                }
            } else if (this$companyName.equals(other$companyName)) {
                break companyNameCheck;
            }
            return false;
        }
        final Object this$lineno = this.getLineno();
        final Object other$lineno = other.getLineno();
        linenoCheck: {
            if (this$lineno == null) {
                if (other$lineno == null) {
                    break linenoCheck;
                }
            } else if (this$lineno.equals(other$lineno)) {
                break linenoCheck;
            }
            return false;
        }
        final Object this$linename = this.getLinename();
        final Object other$linename = other.getLinename();
        linenameCheck: {
            if (this$linename == null) {
                if (other$linename == null) {
                    break linenameCheck;
                }
            } else if (this$linename.equals(other$linename)) {
                break linenameCheck;
            }
            return false;
        }
        final Object this$deptName = this.getDeptName();
        final Object other$deptName = other.getDeptName();
        deptNameCheck: {
            if (this$deptName == null) {
                if (other$deptName == null) {
                    break deptNameCheck;
                }
            } else if (this$deptName.equals(other$deptName)) {
                break deptNameCheck;
            }
            return false;
        }
        final Object this$deptCode = this.getDeptCode();
        final Object other$deptCode = other.getDeptCode();
        deptCodeCheck: {
            if (this$deptCode == null) {
                if (other$deptCode == null) {
                    break deptCodeCheck;
                }
            } else if (this$deptCode.equals(other$deptCode)) {
                break deptCodeCheck;
            }
            return false;
        }
        final Object this$totalCaseQry = this.getTotalCaseQry();
        final Object other$totalCaseQry = other.getTotalCaseQry();
        // BigDecimal.equals also compares scale, so 2.0 and 2.00 cases count as different here
        // even though compareTo would call them equal; hashCode follows the same rule, keeping the
        // two consistent.
        totalCaseQryCheck: {
            if (this$totalCaseQry == null) {
                if (other$totalCaseQry == null) {
                    break totalCaseQryCheck;
                }
            } else if (this$totalCaseQry.equals(other$totalCaseQry)) {
                break totalCaseQryCheck;
            }
            return false;
        }
        final Object this$combineNumber = this.getCombineNumber();
        final Object other$combineNumber = other.getCombineNumber();
        // The last field needs no label: its null-safe result is returned directly as the method's
        // result.
        if (this$combineNumber == null) {
            if (other$combineNumber == null) {
                return true;
            }
        } else if (this$combineNumber.equals(other$combineNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Hook that equals calls on the other object; it accepts only BusinOutOrderSVo instances, so a
     * comparison that reaches this object through other.canEqual refuses plain parent records.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutOrderSVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeding with the parent hash matches equals, which also requires the parent comparison
        // to pass, so equal objects always get equal hashes.
        int result = super.hashCode();
        final Object $goodsNumber = this.getGoodsNumber();
        // Each step multiplies by 59 and adds the field hash, or 43 for null, in int arithmetic
        // that wraps on overflow. Example with a parent hash of 0 and null fields: 0*59+43=43,
        // then 43*59+43=2580. Field order matters, so reordering these lines changes every hash.
        result = result * 59 + (($goodsNumber == null) ? 43 : $goodsNumber.hashCode());
        final Object $outPriority = this.getOutPriority();
        result = result * 59 + (($outPriority == null) ? 43 : $outPriority.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * 59 + (($consignorCode == null) ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * 59 + (($consignorName == null) ? 43 : $consignorName.hashCode());
        final Object $companyNo = this.getCompanyNo();
        result = result * 59 + (($companyNo == null) ? 43 : $companyNo.hashCode());
        final Object $companyName = this.getCompanyName();
        result = result * 59 + (($companyName == null) ? 43 : $companyName.hashCode());
        final Object $lineno = this.getLineno();
        result = result * 59 + (($lineno == null) ? 43 : $lineno.hashCode());
        final Object $linename = this.getLinename();
        result = result * 59 + (($linename == null) ? 43 : $linename.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * 59 + (($deptName == null) ? 43 : $deptName.hashCode());
        final Object $deptCode = this.getDeptCode();
        result = result * 59 + (($deptCode == null) ? 43 : $deptCode.hashCode());
        final Object $totalCaseQry = this.getTotalCaseQry();
        result = result * 59 + (($totalCaseQry == null) ? 43 : $totalCaseQry.hashCode());
        final Object $combineNumber = this.getCombineNumber();
        result = result * 59 + (($combineNumber == null) ? 43 : $combineNumber.hashCode());
        return result;
    }

    public String getConsignorCode() {
        return this.consignorCode;
    }

    public String getConsignorName() {
        return this.consignorName;
    }

    public String getCompanyNo() {
        return this.companyNo;
    }

    public String getCompanyName() {
        return this.companyName;
    }

    public String getLineno() {
        return this.lineno;
    }

    public String getLinename() {
        return this.linename;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public String getDeptCode() {
        return this.deptCode;
    }

    public BigDecimal getTotalCaseQry() {
        return this.totalCaseQry;
    }

    public BigDecimal getCombineNumber() {
        return this.combineNumber;
    }

    public Integer getGoodsNumber() {
        return this.goodsNumber;
    }

    public Integer getOutPriority() {
        return this.outPriority;
    }

    /**
     * Setters store the value as given with no validation; because every field feeds equals and
     * hashCode, changing one on an object already held in a HashSet or used as a HashMap key
     * leaves it filed under its old hash.
     */
    public void setConsignorCode(final String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(final String consignorName) {
        this.consignorName = consignorName;
    }

    public void setCompanyNo(final String companyNo) {
        this.companyNo = companyNo;
    }

    public void setCompanyName(final String companyName) {
        this.companyName = companyName;
    }

    public void setLineno(final String lineno) {
        this.lineno = lineno;
    }

    public void setLinename(final String linename) {
        this.linename = linename;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setDeptCode(final String deptCode) {
        this.deptCode = deptCode;
    }

    public void setTotalCaseQry(final BigDecimal totalCaseQry) {
        this.totalCaseQry = totalCaseQry;
    }

    public void setCombineNumber(final BigDecimal combineNumber) {
        this.combineNumber = combineNumber;
    }

    public void setGoodsNumber(final Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setOutPriority(final Integer outPriority) {
        this.outPriority = outPriority;
    }

    /**
     * Lists only the twelve fields declared here, in declaration order; parent fields are left
     * out, so two objects with the same text can still be unequal.
     */
    @Override
    public String toString() {
        return "BusinOutOrderSVo(consignorCode=" + this.getConsignorCode() + ", consignorName="
                + this.getConsignorName() + ", companyNo=" + this.getCompanyNo() + ", companyName="
                + this.getCompanyName() + ", lineno=" + this.getLineno() + ", linename=" + this.getLinename()
                + ", deptName=" + this.getDeptName() + ", deptCode=" + this.getDeptCode() + ", totalCaseQry="
                + this.getTotalCaseQry() + ", combineNumber=" + this.getCombineNumber() + ", goodsNumber="
                + this.getGoodsNumber() + ", outPriority=" + this.getOutPriority() + ")";
    }
}
