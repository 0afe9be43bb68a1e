package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 库存锁定查询Bo
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinStockLockQueryBo extends BaseEntity {
    /** 单号 */
    private String orderNo;
    /** 货主ID */
    private Long consignorId;
    /** 物料编号 */
    private String goodNo;
    /** 物料名称 */
    private String goodName;
    /** 批号 */
    private String batchNo;
    /** 库位 */
    private String locationCode;
    /** 单据状态 */
    private String orderStatus;
    /** 锁定类型 */
    private String lockType;
}
