/*
 * Extends the goods record with a list of package views and the consignor's name and code, so one
 * object carries goods together with their packaging and owner. Equality, hashing and the text
 * form are built only from these three added fields, and canEqual guards equality across
 * subclasses.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BaseGoods;

import java.util.List;

public class BaseGoodsVo extends BaseGoods {

    private static final long serialVersionUID = 1L;

    /**
     * Package views for this goods, held by reference, so changes made through the list returned
     * by the getter show up here and in equals and hashCode.
     */
    private List<BasePackageVo> basePackageVos;

    @Excel(name = "主键", sort = 1, width = 20)
    private String consignorName;

    @Excel(name = "主键", sort = 0, width = 20)
    private String consignorCode;

    public List<BasePackageVo> getBasePackageVos() {
        return basePackageVos;
    }

    public String getConsignorName() {
        return consignorName;
    }

    public String getConsignorCode() {
        return consignorCode;
    }

    public void setBasePackageVos(List<BasePackageVo> basePackageVos) {
        this.basePackageVos = basePackageVos;
    }

    public void setConsignorName(String consignorName) {
        this.consignorName = consignorName;
    }

    public void setConsignorCode(String consignorCode) {
        this.consignorCode = consignorCode;
    }

    public BaseGoodsVo() {
    }


    /**
     * Returns false as soon as one added field differs, with null equal only to null. The list is
     * compared with List.equals, so element order matters. Fields inherited from BaseGoods play no
     * part.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof BaseGoodsVo)) return false;
        final BaseGoodsVo other = (BaseGoodsVo) o;
        if (!other.canEqual(this)) return false;
        final Object this$basePackageVos = this.getBasePackageVos();
        final Object other$basePackageVos = other.getBasePackageVos();
        if (this$basePackageVos == null ? other$basePackageVos != null : !this$basePackageVos.equals(other$basePackageVos))
            return false;
        final Object this$consignorName = this.getConsignorName();
        final Object other$consignorName = other.getConsignorName();
        if (this$consignorName == null ? other$consignorName != null : !this$consignorName.equals(other$consignorName))
            return false;
        final Object this$consignorCode = this.getConsignorCode();
        final Object other$consignorCode = other.getConsignorCode();
        if (this$consignorCode == null ? other$consignorCode != null : !this$consignorCode.equals(other$consignorCode))
            return false;
        return true;
    }

    /**
     * Called on the other object so that a subclass overriding it can refuse equality in both
     * directions.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof BaseGoodsVo;
    }

    /**
     * Mixes each field's hash in with prime 59, using 43 for null; with all three fields null the
     * result is ((1*59+43)*59+43)*59+43 = 357642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $basePackageVos = this.getBasePackageVos();
        result = result * PRIME + ($basePackageVos == null ? 43 : $basePackageVos.hashCode());
        final Object $consignorName = this.getConsignorName();
        result = result * PRIME + ($consignorName == null ? 43 : $consignorName.hashCode());
        final Object $consignorCode = this.getConsignorCode();
        result = result * PRIME + ($consignorCode == null ? 43 : $consignorCode.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BaseGoodsVo(basePackageVos=" + this.getBasePackageVos() + ", consignorName=" + this.getConsignorName() + ", consignorCode=" + this.getConsignorCode() + ")";
    }
}
