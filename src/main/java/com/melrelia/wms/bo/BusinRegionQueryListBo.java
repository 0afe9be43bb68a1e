package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 经营区域列表查询参数
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BusinRegionQueryListBo extends BaseEntity {
    /** 源分区 */
    private Long originalAreaId;
    /** 目的分区 */
    private Long destinationAreaId;
}
