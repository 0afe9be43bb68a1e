/*
 * Variant of the outbound order view that adds nine fields to the parent record: customer code and
 * name, case and combined-pallet counts, item-spec count, region code and name, channel name and
 * outbound priority, with no store fields or channel code. equals checks the type, lets the other
 * object veto through canEqual, runs the parent comparison, then compares each added field
 * null-safely. hashCode is seeded from the parent hash and folds in the same nine fields. The
 * class does not extend BusinOutOrderSVo, so an instance of each never compares equal even when
 * the shared values match.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderS;

import java.math.BigDecimal;

/**
 * BusinOutOrderSVoV2
 */
public class BusinOutOrderSVoV2 extends BusinOutOrderS {

    /**
     * 客户编码
     */
    private String consignorCode;
    
    /**
     * 客户名称
     */
    private String consignorName;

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
     * 地区编码-区域编码
     */
    private String lineno;
    
    /**
     * 地区名称-区域
     */
    private String linename;
    
    /**
     * 渠道
     */
    private String deptName;
    
    /**
     * 出库优先级
     */
    private Integer outPriority;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(o instanceof BusinOutOrderSVoV2)) {
            return false;
        }
        final BusinOutOrderSVoV2 other = (BusinOutOrderSVoV2) o;
        // The other object decides whether it accepts this type; a subclass overriding canEqual to
        // accept only itself then makes equality fail in both directions, keeping it symmetric.
        if (!other.canEqual(this)) {
            return false;
        }
        // Parent fields must match before any of the nine fields below is read.
        if (!super.equals(o)) {
            return false;
        }
        final Object this$goodsNumber = this.getGoodsNumber();
        final Object other$goodsNumber = other.getGoodsNumber();
        // Null-safe comparison: both null, or equals() true, breaks to the next field; otherwise
        // false is returned. Integer.equals compares values, so two separately boxed 1000s match
        // where == would not be guaranteed to.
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
        final Object this$totalCaseQry = this.getTotalCaseQry();
        final Object other$totalCaseQry = other.getTotalCaseQry();
        // BigDecimal.equals includes scale, so 3.0 and 3.00 cases are unequal here; hashCode makes
        // the same distinction.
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
        combineNumberCheck: {
            if (this$combineNumber == null) {
                if (other$combineNumber == null) {
                    break combineNumberCheck;
                }
            } else if (this$combineNumber.equals(other$combineNumber)) {
                break combineNumberCheck;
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
        // deptName is compared last, so its null-safe outcome becomes the method's return value
        // directly.
        if (this$deptName == null) {
            if (other$deptName == null) {
                return true;
            }
        } else if (this$deptName.equals(other$deptName)) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only BusinOutOrderSVoV2 instances when the parent-side equals asks this object
     * whether it can be compared.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutOrderSVoV2;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Seeded with the parent hash so that objects equal under equals, which requires the
        // parent comparison too, share a hash.
        int result = super.hashCode();
        final Object $goodsNumber = this.getGoodsNumber();
        // Each field multiplies the running value by 59 and adds its hash, or 43 for null,
        // wrapping on int overflow. Example with parent hash 1 and goodsNumber 2: 1*59+2=61.
        // Reordering these lines changes the hash.
        result = result * 59 + (($goodsNumber == null) ? 43 : $goodsNumber.hashCode());
        final Object $outPriority = this.getOutPriority();
        result = result * 59 + (($outPriority == null) ? 43 : $outPriority.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * 59 + (($consignorCode == null) ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * 59 + (($consignorName == null) ? 43 : $consignorName.hashCode());
        final Object $totalCaseQry = this.getTotalCaseQry();
        result = result * 59 + (($totalCaseQry == null) ? 43 : $totalCaseQry.hashCode());
        final Object $combineNumber = this.getCombineNumber();
        result = result * 59 + (($combineNumber == null) ? 43 : $combineNumber.hashCode());
        final Object $lineno = this.getLineno();
        result = result * 59 + (($lineno == null) ? 43 : $lineno.hashCode());
        final Object $linename = this.getLinename();
        result = result * 59 + (($linename == null) ? 43 : $linename.hashCode());
        final Object $deptName = this.getDeptName();
        result = result * 59 + (($deptName == null) ? 43 : $deptName.hashCode());
        return result;
    }

    public String getConsignorCode() {
        return this.consignorCode;
    }

    public String getConsignorName() {
        return this.consignorName;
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

    public String getLineno() {
        return this.lineno;
    }

    public String getLinename() {
        return this.linename;
    }

    public String getDeptName() {
        return this.deptName;
    }

    public Integer getOutPriority() {
        return this.outPriority;
    }

    /**
     * Setters store values without validation; changing a field after the object is used as a hash
     * key or set member changes its hash and makes it unreachable there.
     */
    public void setConsignorCode(final String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(final String consignorName) {
        this.consignorName = consignorName;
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

    public void setLineno(final String lineno) {
        this.lineno = lineno;
    }

    public void setLinename(final String linename) {
        this.linename = linename;
    }

    public void setDeptName(final String deptName) {
        this.deptName = deptName;
    }

    public void setOutPriority(final Integer outPriority) {
        this.outPriority = outPriority;
    }

    /**
     * Prints only the nine fields declared here, not the parent record's fields.
     */
    @Override
    public String toString() {
        return "BusinOutOrderSVoV2(consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", totalCaseQry=" + this.getTotalCaseQry() + ", combineNumber=" + this.getCombineNumber() + ", goodsNumber=" + this.getGoodsNumber() + ", lineno=" + this.getLineno() + ", linename=" + this.getLinename() + ", deptName=" + this.getDeptName() + ", outPriority=" + this.getOutPriority() + ")";
    }
}
