package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 货品库位库存查询Bo（紧急补货、货位调整）
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinUrgentReplenishQueryBo extends BaseEntity {
    /** 货主ID */
    private Long consignorId;
    /** 库别ID */
    private Long storageId;
    /** 库区编号 */
    private String areaCode;
    /** 库位编号 */
    private String locationCode;
    /** 容器编码 */
    private String containerCode;
    /** 物料编号 */
    private String goodNo;
    /** 批号 */
    private String batchNo;
}
