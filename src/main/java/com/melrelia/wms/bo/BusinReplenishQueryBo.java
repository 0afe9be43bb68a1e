/*
 * Carries the paging and sort settings, and the consignor, source storage, target storage and
 * target area filters, used to query replenishment data.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Equality here includes the inherited BaseEntity fields as well.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinReplenishQueryBo extends BaseEntity {
    private Integer pageSize;
    private Integer pageNum;
    private String orderByColumn;
    private String isAsc;

    /**
     * 业务货主ID
     */
    private Long consignorId;

    /**
     * 仓库ID（业务仓库）
     */
    private Long storageId;

    /**
     * 补货的目标仓库ID（业务仓库）
     */
    private Long targetStorageId;

    /**
     * 补货的目标区（物理仓库）
     */
    private String targetAreaCode;
}
