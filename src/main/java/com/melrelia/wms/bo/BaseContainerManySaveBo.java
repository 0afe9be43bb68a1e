/*
 * Carries the input for creating containers in bulk: a container type, a status, and a numeric
 * range running from startCode to endCode, all four required.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 容器批量新增参数
 */
@Data
@Accessors(chain = true)
public class BaseContainerManySaveBo implements Serializable {

    /**
     * Fixed serialization version, kept unchanged so serialized forms stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 容器类型
     */
    @NotBlank(message = "容器类型不得为空")
    private String containerType;

    /**
     * 状态
     */
    @NotBlank(message = "状态不得为空")
    private String status;

    /**
     * 起始编号
     */
    @NotNull(message = "起始编号不得为空")
    private Long startCode;

    /**
     * 终止编号
     */
    @NotNull(message = "终止编号不得为空")
    private Long endCode;

}
