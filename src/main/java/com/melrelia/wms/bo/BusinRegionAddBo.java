/*
 * Carries a new business-region mapping from a source area to a destination area, with a
 * confirming user id and a branch id. No field is validated.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 经营区域新增Bo
 */
@Data
@Accessors(chain = true)
public class BusinRegionAddBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 源分区 */
    private Long originalAreaId;

    /** 目的分区 */
    private Long destinationAreaId;

    /** 确认人 */
    private Long confirm;

    /** 组织ID */
    private Long branchId;
}
