/*
 * Holds five order counts (total, normal, replenishment, self-pickup and abnormal) as nullable
 * Integers, with value equality over all five. The class extends only Object, so equals compares
 * just these fields and hashCode is seeded with 1 instead of a parent hash. Nothing here computes
 * the counts or checks that the parts add up to the total; values are only set through the
 * setters.
 */
package com.melrelia.wms.vo;

/**
 * BusinOutOrderStatisticsVo
 */
public class BusinOutOrderStatisticsVo {

    private static final long serialVersionUID = 1L;

    /**
     * 总单量
     */
    private Integer totalOrderNumber;

    /**
     * 正常单量
     */
    private Integer normalOrderNumber;

    /**
     * 补货单量
     */
    private Integer supplementOrderNumber;

    /**
     * 自提单量
     */
    private Integer ownOrderNumber;

    /**
     * 异常单量
     */
    private Integer abnormalOrderNumber;

    public Integer getTotalOrderNumber() {
        return this.totalOrderNumber;
    }

    public Integer getNormalOrderNumber() {
        return this.normalOrderNumber;
    }

    public Integer getSupplementOrderNumber() {
        return this.supplementOrderNumber;
    }

    public Integer getOwnOrderNumber() {
        return this.ownOrderNumber;
    }

    public Integer getAbnormalOrderNumber() {
        return this.abnormalOrderNumber;
    }

    /**
     * Setters accept any value including null and do no range or consistency checks, so a total
     * smaller than its parts can be stored.
     */
    public void setTotalOrderNumber(final Integer totalOrderNumber) {
        this.totalOrderNumber = totalOrderNumber;
    }

    public void setNormalOrderNumber(final Integer normalOrderNumber) {
        this.normalOrderNumber = normalOrderNumber;
    }

    public void setSupplementOrderNumber(final Integer supplementOrderNumber) {
        this.supplementOrderNumber = supplementOrderNumber;
    }

    public void setOwnOrderNumber(final Integer ownOrderNumber) {
        this.ownOrderNumber = ownOrderNumber;
    }

    public void setAbnormalOrderNumber(final Integer abnormalOrderNumber) {
        this.abnormalOrderNumber = abnormalOrderNumber;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Returns false for null and for any object that is not this type.
        if (!(o instanceof BusinOutOrderStatisticsVo)) {
            return false;
        }
        final BusinOutOrderStatisticsVo other = (BusinOutOrderStatisticsVo) o;
        // The other object may refuse comparison through its own canEqual, which keeps equality
        // symmetric if a subclass narrows it.
        if (!other.canEqual(this)) {
            return false;
        }
        final Object this$totalOrderNumber = this.getTotalOrderNumber();
        final Object other$totalOrderNumber = other.getTotalOrderNumber();
        // Null-safe check: both null, or Integer.equals true (value comparison, not identity),
        // moves on; anything else returns false, so 0 and null are treated as different counts.
        totalOrderNumberCheck: {
            if (this$totalOrderNumber == null) {
                if (other$totalOrderNumber == null) {
                    break totalOrderNumberCheck;
                }
            } else if (this$totalOrderNumber.equals(other$totalOrderNumber)) {
                break totalOrderNumberCheck;
            }
            return false;
        }
        final Object this$normalOrderNumber = this.getNormalOrderNumber();
        final Object other$normalOrderNumber = other.getNormalOrderNumber();
        normalOrderNumberCheck: {
            if (this$normalOrderNumber == null) {
                if (other$normalOrderNumber == null) {
                    break normalOrderNumberCheck;
                }
            } else if (this$normalOrderNumber.equals(other$normalOrderNumber)) {
                break normalOrderNumberCheck;
            }
            return false;
        }
        final Object this$supplementOrderNumber = this.getSupplementOrderNumber();
        final Object other$supplementOrderNumber = other.getSupplementOrderNumber();
        supplementOrderNumberCheck: {
            if (this$supplementOrderNumber == null) {
                if (other$supplementOrderNumber == null) {
                    break supplementOrderNumberCheck;
                }
            } else if (this$supplementOrderNumber.equals(other$supplementOrderNumber)) {
                break supplementOrderNumberCheck;
            }
            return false;
        }
        final Object this$ownOrderNumber = this.getOwnOrderNumber();
        final Object other$ownOrderNumber = other.getOwnOrderNumber();
        ownOrderNumberCheck: {
            if (this$ownOrderNumber == null) {
                if (other$ownOrderNumber == null) {
                    break ownOrderNumberCheck;
                }
            } else if (this$ownOrderNumber.equals(other$ownOrderNumber)) {
                break ownOrderNumberCheck;
            }
            return false;
        }
        final Object this$abnormalOrderNumber = this.getAbnormalOrderNumber();
        final Object other$abnormalOrderNumber = other.getAbnormalOrderNumber();
        // The fifth count decides the result directly, since all earlier counts already matched.
        if (this$abnormalOrderNumber == null) {
            if (other$abnormalOrderNumber == null) {
                return true;
            }
        } else if (this$abnormalOrderNumber.equals(other$abnormalOrderNumber)) {
            return true;
        }
        return false;
    }

    /**
     * Hook called on the other object by equals; returning true for any instance of this type lets
     * subclasses override it to opt out of equality with the base type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutOrderStatisticsVo;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 1 because there is no parent hash to include.
        int result = 1;
        final Object $totalOrderNumber = this.getTotalOrderNumber();
        // Each count multiplies the running value by 59 and adds its hash, or 43 when null. With
        // all five null: 1*59+43=102, 102*59+43=6061, then 357642, 21100921, and finally
        // 1244954382, still inside int range; larger values wrap around.
        result = result * 59 + (($totalOrderNumber == null) ? 43 : $totalOrderNumber.hashCode());
        final Object $normalOrderNumber = this.getNormalOrderNumber();
        result = result * 59 + (($normalOrderNumber == null) ? 43 : $normalOrderNumber.hashCode());
        final Object $supplementOrderNumber = this.getSupplementOrderNumber();
        result = result * 59 + (($supplementOrderNumber == null) ? 43 : $supplementOrderNumber.hashCode());
        final Object $ownOrderNumber = this.getOwnOrderNumber();
        result = result * 59 + (($ownOrderNumber == null) ? 43 : $ownOrderNumber.hashCode());
        final Object $abnormalOrderNumber = this.getAbnormalOrderNumber();
        result = result * 59 + (($abnormalOrderNumber == null) ? 43 : $abnormalOrderNumber.hashCode());
        return result;
    }

    /**
     * Prints the five counts in declaration order, showing null for unset ones.
     */
    @Override
    public String toString() {
        return "BusinOutOrderStatisticsVo(totalOrderNumber=" + this.getTotalOrderNumber() + ", normalOrderNumber=" + this.getNormalOrderNumber() + ", supplementOrderNumber=" + this.getSupplementOrderNumber() + ", ownOrderNumber=" + this.getOwnOrderNumber() + ", abnormalOrderNumber=" + this.getAbnormalOrderNumber() + ")";
    }
}
