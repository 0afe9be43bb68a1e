package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * PDA 查询未记账收货单的条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInReceivingSForPdaQueryBo extends BaseEntity {

    /**
     * 收货汇总id
     */
    private Long id;
}
