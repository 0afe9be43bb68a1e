/*
 * Holds a pair of quantities, whole cases and loose pieces, as BigDecimal properties, each tagged
 * with @Excel under a header name and width 20. The class extends no domain type, and its equals,
 * hashCode and toString cover just these two values.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;

import java.math.BigDecimal;

/**
 * 盘点vo对象
 */
public class CaseQtyAndPieceQtyVo {

    private static final long serialVersionUID = 1L;

    //实际件数
    @Excel(name = "整件数量", width = 20)
    private BigDecimal actualCaseQty;
    //实际零数
    @Excel(name = "零货数量", width = 20)
    private BigDecimal actualPieceQty;

    /**
     * Getters return the values as set, or null when never set; nothing derives one quantity from
     * the other.
     */
    public BigDecimal getActualCaseQty() {
        return actualCaseQty;
    }

    public BigDecimal getActualPieceQty() {
        return actualPieceQty;
    }

    public void setActualCaseQty(BigDecimal actualCaseQty) {
        this.actualCaseQty = actualCaseQty;
    }

    public void setActualPieceQty(BigDecimal actualPieceQty) {
        this.actualPieceQty = actualPieceQty;
    }

    /**
     * BigDecimal equality includes scale, so an actualCaseQty of 3 in one object and 3.0 in
     * another makes them unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CaseQtyAndPieceQtyVo)) return false;
        final CaseQtyAndPieceQtyVo other = (CaseQtyAndPieceQtyVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$actualCaseQty = this.getActualCaseQty();
        final Object other$actualCaseQty = other.getActualCaseQty();
        if (this$actualCaseQty == null ? other$actualCaseQty != null : !this$actualCaseQty.equals(other$actualCaseQty))
            return false;
        final Object this$actualPieceQty = this.getActualPieceQty();
        final Object other$actualPieceQty = other.getActualPieceQty();
        if (this$actualPieceQty == null ? other$actualPieceQty != null : !this$actualPieceQty.equals(other$actualPieceQty))
            return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof CaseQtyAndPieceQtyVo;
    }

    @Override
    public int hashCode() {
        // With both quantities null the hash is 6061: 1*59+43 = 102, then 102*59+43.
        final int PRIME = 59;
        int result = 1;
        final Object $actualCaseQty = this.getActualCaseQty();
        result = result * PRIME + ($actualCaseQty == null ? 43 : $actualCaseQty.hashCode());
        final Object $actualPieceQty = this.getActualPieceQty();
        result = result * PRIME + ($actualPieceQty == null ? 43 : $actualPieceQty.hashCode());
        return result;
    }

    public String toString() {
        return "CaseQtyAndPieceQtyVo(actualCaseQty=" + this.getActualCaseQty() + ", actualPieceQty=" + this.getActualPieceQty() + ")";
    }
}
