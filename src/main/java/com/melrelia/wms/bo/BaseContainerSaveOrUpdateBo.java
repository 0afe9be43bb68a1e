/*
 * Carries a container for create or update, where a null id means create. Validation requires a
 * non-blank code, type and status, while name and remark are optional. Setters return this for
 * chaining.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 容器新增/修改传参对象；id 为空时新增
 */
@Data
@Accessors(chain = true)
public class BaseContainerSaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 容器ID
     */
    private Long id;

    /**
     * 容器编号
     */
    @NotBlank(message = "容器编号不得为空")
    private String containerCode;

    /**
     * 容器名称
     */
    private String containerName;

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
     * 备注
     */
    private String remark;
}
