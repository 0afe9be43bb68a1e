/*
 * Goods-to-consignor link view that adds the good's name, number and storage name, each marked for
 * Excel.
 */
package com.melrelia.wms.vo;

import com.melrelia.common.annotation.Excel;
import com.melrelia.wms.domain.BaseGoodLogicD;

import java.util.List;

import lombok.Data;

/**
 * 商品绑定货主关联表实体类
 *
 */
@Data
public class BaseGoodLogicDVo extends BaseGoodLogicD {

    private static final long serialVersionUID = 1L;


    @Excel(name = "商品名", width = 20, defaultValue = "XXXX")
    private String goodName;

    @Excel(name = "商品编码", width = 20, defaultValue = "XXXX")
    private String goodNo;

    @Excel(name = "库别", width = 20, defaultValue = "平库/立库/钢平台")
    private String storageName;

    /**
     * Each BaseAreaVo carries its BaseStorage, so this list holds areas together with their
     * storage.
     */
    private List<BaseAreaVo> areaVoList;
}
