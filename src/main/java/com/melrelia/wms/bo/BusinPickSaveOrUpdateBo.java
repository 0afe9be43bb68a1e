/*
 * Single request for saving a picking permission: a null id means insert, otherwise update. Every
 * field except id is constrained, and NotBlank on the two strings rejects empty or whitespace-only
 * text.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 拣货权限更新Or新增Bo，id为空时新增
 */
@Data
@Accessors(chain = true)
public class BusinPickSaveOrUpdateBo implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 主键 */
    private Long id;

    @NotNull(message = "职员id不得为空")
    private Long userId;

    @NotNull(message = "区域不得为空")
    private Long areaId;

    @NotBlank(message = "任务类型不得为空")
    private String taskType;

    @NotBlank(message = "拣货方式不得为空")
    private String taskPickType;

    /**
     * Only null is rejected, so zero or negative order numbers pass.
     */
    @NotNull(message = "顺序不得为空")
    private Integer orderNum;
}
