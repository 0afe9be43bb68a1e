/*
 * Extends BusinOutOrderS with five extra values: a combine number, a goods-kind count, consignor
 * code and name, and a wave code. The class holds no logic beyond storing them: setters assign as
 * given and getters return as stored. equals, hashCode and toString use only these five fields and
 * never the inherited ones.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BusinOutOrderS;

import java.math.BigDecimal;

/**
 * @description 预出库单取消查询实体类
 */
public class BusinOutCancelOrderSVo extends BusinOutOrderS {
    /**
     * 组单数量
     */
    private BigDecimal combineNumber;
    /**
     * 商品种类
     */
    private Integer goodsNumber;
    /**
     * 委托人编码
     */
    private String consignorCode;

    /**
     * 委托人名称
     */
    private String consignorName;

    /**
     * 波次号
     */
    private String waveCode;

    public BigDecimal getCombineNumber() {
        return combineNumber;
    }

    public Integer getGoodsNumber() {
        return goodsNumber;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getWaveCode() {
        return waveCode;
    }

    /**
     * No checks are made; goodsNumber is a boxed Integer, so null means unset and any caller that
     * unboxes it must handle that case.
     */
    public void setCombineNumber(BigDecimal combineNumber) {
        this.combineNumber = combineNumber;
    }

    public void setGoodsNumber(Integer goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setWaveCode(String waveCode) {
        this.waveCode = waveCode;
    }

    /**
     * Compares goodsNumber before combineNumber, the reverse of declaration order, which changes
     * only which mismatch is found first and never the result.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutCancelOrderSVo)) return false;
        final BusinOutCancelOrderSVo other = (BusinOutCancelOrderSVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$goodsNumber = this.getGoodsNumber();
        final Object other$goodsNumber = other.getGoodsNumber();
        // Integer.equals compares values, not references, so two separately boxed counts of 1000
        // are equal here even though == on them may be false.
        if (this$goodsNumber == null ? other$goodsNumber != null : !this$goodsNumber.equals(other$goodsNumber))
            return false;
        final Object this$combineNumber = this.getCombineNumber();
        final Object other$combineNumber = other.getCombineNumber();
        // BigDecimal.equals checks scale, so a combineNumber of 3 and one of 3.00 count as
        // different.
        if (this$combineNumber == null ? other$combineNumber != null : !this$combineNumber.equals(other$combineNumber))
            return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$waveCode = this.getWaveCode();
        final Object other$waveCode = other.getWaveCode();
        if (this$waveCode == null ? other$waveCode != null : !this$waveCode.equals(other$waveCode)) return false;
        return true;
    }

    /**
     * Called on the other object by equals so that a subclass overriding it to refuse this class
     * keeps equality symmetric.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BusinOutCancelOrderSVo;
    }

    /**
     * Uses the same 59 and 43 scheme over the same five fields in the same order as equals; with
     * all five null the running result goes 102, 6061, 357642, 21100921 and ends at 1244954382.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $goodsNumber = this.getGoodsNumber();
        result = result * PRIME + ($goodsNumber == null ? 43 : $goodsNumber.hashCode());
        final Object $combineNumber = this.getCombineNumber();
        result = result * PRIME + ($combineNumber == null ? 43 : $combineNumber.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $waveCode = this.getWaveCode();
        result = result * PRIME + ($waveCode == null ? 43 : $waveCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Prints the five fields in declaration order with nulls shown as null; fields of the
        // parent order do not appear.
        return "BusinOutCancelOrderSVo(combineNumber=" + this.getCombineNumber() + ", goodsNumber=" + this.getGoodsNumber() + ", consignorCode=" + this.getConsignorCode() + ", consignorName=" + this.getConsignorName() + ", waveCode=" + this.getWaveCode() + ")";
    }
}
