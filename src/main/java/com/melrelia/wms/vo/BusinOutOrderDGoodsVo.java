/*
 * Adds a BaseGoods record to the BusinOutOrderD detail record, with a getter and a setter.
 * Equality, hashing and the string form rest on that one field alone.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;

public class BusinOutOrderDGoodsVo extends BusinOutOrderD {
    private static final long serialVersionUID = 1L;
    /**
     * 商品基础信息
     */
    private BaseGoods baseGoods;

    public BaseGoods getBaseGoods() {
        return baseGoods;
    }

    public void setBaseGoods(BaseGoods baseGoods) {
        this.baseGoods = baseGoods;
    }

    /**
     * Equal when both baseGoods are null or BaseGoods.equals holds; other.canEqual(this) keeps the
     * result symmetric with subclasses.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BusinOutOrderDGoodsVo)) return false;
        final BusinOutOrderDGoodsVo other = (BusinOutOrderDGoodsVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$baseGoods = this.getBaseGoods();
        final Object other$baseGoods = other.getBaseGoods();
        if (this$baseGoods == null ? other$baseGoods != null : !this$baseGoods.equals(other$baseGoods)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(Object other) {
        return other instanceof BusinOutOrderDGoodsVo;
    }

    /**
     * With baseGoods null the result is 1*59 + 43 = 102; otherwise it is 59 plus the BaseGoods
     * hash.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $baseGoods = this.getBaseGoods();
        result = result * PRIME + ($baseGoods == null ? 43 : $baseGoods.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BusinOutOrderDGoodsVo(baseGoods=" + this.getBaseGoods() + ")";
    }
}
