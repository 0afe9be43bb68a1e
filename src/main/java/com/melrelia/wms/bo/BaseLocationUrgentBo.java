package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 提前下架目标货位查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseLocationUrgentBo extends BaseEntity {

    /**
     * 要下架的库存ID
     */
    @NotNull(message = "库存id不得为空")
    private Long stockId;

    /**
     * 货位类型（传入字典值，查询前换成字典标签）
     */
    private String baseLocationType;

    /**
     * 商品ABC分类，由后台按商品设置
     */
    private String abcClassify;

    /**
     * 商品的逻辑区域ID集合，由后台设置
     */
    private List<String> ids;
}
