package com.melrelia.wms.bo.pda;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 收货单明细pda查询实体
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInOrderDForPdaQueryBo extends BaseEntity {
    /**
     * 营运实体id
     */
    private Long branchId;
    /**
     * 商品编码或助记符
     */
    private String goodsMnemonic;
    /**
     * 业务单位或助记符
     */
    private String companyMnemonic;
    /**
     * 源单号
     */
    private String sourceOrderNo;

    /**
     * 收货单表头id
     */
    private Long id;

}
