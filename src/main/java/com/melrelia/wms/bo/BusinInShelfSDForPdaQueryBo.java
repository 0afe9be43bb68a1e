package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PDA 查询记账后上架任务头的条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInShelfSDForPdaQueryBo extends BaseEntity {

    /**
     * 上架汇总id
     */
    private Long id;
}
