/*
 * Query parameters for region lookups, made of paging, sort order and filters on source and
 * destination area, confirmer, branch and deletion flag; Lombok equality includes inherited base
 * fields.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class BusinRegionQueryBo extends BaseEntity {
    /** 页码页大小 */
    private Integer pageSize;
    /** 页码数 */
    private Integer pageNum;
    /** 排序字段 */
    private String orderByColumn;
    private String isAsc;
    /** 源分区  */
    private Long originalAreaId;
    /** 目的分区  */
    private Long destinationAreaId;
    /**  确认人  */
    private Long confirm;
    private Long branchId;

    private String isDel;
}
