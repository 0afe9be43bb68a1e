/*
 * Extends the package record with the goods view and the consignor view it belongs to. The two
 * setters return this so a package can be filled in one chained expression. equals, hashCode and
 * toString are built from these two nested views alone.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BasePackage;

public class BasePackageVo extends BasePackage {

    private static final long serialVersionUID = 1L;

    /**
     * 商品
     */
    private BaseGoodsVo baseGoodsVo;

    /**
     * 货主
     */
    private BaseConsignorVo baseConsignorVo;

    public BaseGoodsVo getBaseGoodsVo() {
        return baseGoodsVo;
    }

    public BaseConsignorVo getBaseConsignorVo() {
        return baseConsignorVo;
    }

    /**
     * Returns this for chaining, e.g. new BasePackageVo().setBaseGoodsVo(g).setBaseConsignorVo(c).
     */
    public BasePackageVo setBaseGoodsVo(BaseGoodsVo baseGoodsVo) {
        this.baseGoodsVo = baseGoodsVo;
        return this;
    }

    public BasePackageVo setBaseConsignorVo(BaseConsignorVo baseConsignorVo) {
        this.baseConsignorVo = baseConsignorVo;
        return this;
    }

    public BasePackageVo() {
    }


    /**
     * Delegates to BaseGoodsVo.equals and BaseConsignorVo.equals for the nested views; inherited
     * package fields are not compared.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BasePackageVo)) return false;
        final BasePackageVo other = (BasePackageVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$baseGoodsVo = this.getBaseGoodsVo();
        final Object other$baseGoodsVo = other.getBaseGoodsVo();
        if (this$baseGoodsVo == null ? other$baseGoodsVo != null : !this$baseGoodsVo.equals(other$baseGoodsVo))
            return false;
        final Object this$baseConsignorVo = this.getBaseConsignorVo();
        final Object other$baseConsignorVo = other.getBaseConsignorVo();
        if (this$baseConsignorVo == null ? other$baseConsignorVo != null : !this$baseConsignorVo.equals(other$baseConsignorVo))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof BasePackageVo;
    }

    /**
     * Built from the two nested hashes with prime 59; with both null the value is (1*59+43)*59+43
     * = 6061.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $baseGoodsVo = this.getBaseGoodsVo();
        result = result * PRIME + ($baseGoodsVo == null ? 43 : $baseGoodsVo.hashCode());
        final Object $baseConsignorVo = this.getBaseConsignorVo();
        result = result * PRIME + ($baseConsignorVo == null ? 43 : $baseConsignorVo.hashCode());
        return result;
    }

    /**
     * Calls toString on both nested views, so their text is included in full.
     */
    @Override
    public String toString() {
        return "BasePackageVo(baseGoodsVo=" + this.getBaseGoodsVo() + ", baseConsignorVo=" + this.getBaseConsignorVo() + ")";
    }
}
