package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 盘点人员安排查询条件
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinInventoryQueryBo extends BaseEntity {

    /**
     * 职员id
     */
    private Long userId;

    /**
     * 库别ID
     */
    private Long storageId;

    /**
     * 库区ID
     */
    private Long areaId;

    /**
     * 起始巷道
     */
    private String tunnelStart;

    /**
     * 结束巷道
     */
    private String tunnelEnd;

    /**
     * 备注
     */
    private String note;
}
