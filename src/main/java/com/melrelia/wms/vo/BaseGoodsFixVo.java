/*
 * Goods record extended with a packaging view object and the consignor's name and code, the last
 * two annotated for spreadsheet export.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BaseGoods;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 商品固定属性vo
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class BaseGoodsFixVo extends BaseGoods {

    /**
     * Equality ignores inherited goods fields.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 包装
     */
    private BasePackageVo basePackageVo;

    /**
     * 货主名称
     */
    @Excel(name = "主键", sort = 1, width = 20d)
    private String consignorName;
    /**
     * 货主编码
     */
    @Excel(name = "主键", sort = 0, width = 20d)
    private String consignorCode;

}
