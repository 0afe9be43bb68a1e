package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PDA 获取上架单详情的条件：containerCode，或 did 与 barCode 其一
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInShelfDetailQueryBo extends BaseEntity {

    /**
     * 上架汇总id
     */
    private Long sid;

    /**
     * 上架明细id
     */
    private Long did;

    /**
     * 容器编号
     */
    private String containerCode;

    /**
     * 商品条码
     */
    private String barCode;
}
