package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 移库单查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinStockMoveSQueryBo extends BaseEntity {
    /** 移库单号 */
    private String orderNo;
    /** 货主ID */
    private Long consignorId;
    /** 移库类型 */
    private String moveType;
    /** 状态 */
    private String status;
    /** 移库人 */
    private String moveUser;
}
