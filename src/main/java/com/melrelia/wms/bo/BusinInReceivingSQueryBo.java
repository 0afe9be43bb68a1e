package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 收货汇总及明细查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInReceivingSQueryBo extends BaseEntity {

    /**
     * 收货汇总id
     */
    private Long id;
}
