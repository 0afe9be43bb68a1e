package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

import javax.validation.constraints.NotNull;

/**
 * wms商品库存逻辑明细业务对象 base_good_logic_d
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseGoodLogicDQueryListBo extends BaseEntity {

    /**
     * 商品id
     */
    @NotNull(message = "商品不得为空")
    private Long goodId;

    /**
     * 库位id
     */
    private String storageId;

    /**
     * 分支id
     */
    private Long branchId;


}
