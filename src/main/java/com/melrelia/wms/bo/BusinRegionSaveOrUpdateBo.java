/*
 * Combined save request for a business-region mapping, where a null id selects insert. Source and
 * destination areas must be non-null, while the confirming user may be omitted.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 经营区域更新Or新增Bo，id为空时新增
 */
@Data
@Accessors(chain = true)
public class BusinRegionSaveOrUpdateBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    @NotNull(message = "源分区不得为空")
    private Long originalAreaId;

    @NotNull(message = "目的分区不得为空")
    private Long destinationAreaId;

    /** 确认人 */
    private Long confirm;
}
