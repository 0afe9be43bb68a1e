/*
 * Carries the request for an outbound inner check. The check number and the container code must
 * not be blank, and the worker id must not be null. The check platform id and the container id
 * carry no constraint and may be null.
 */
package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * Setters return this so calls can be chained, and equals/hashCode ignore the inherited BaseEntity
 * fields.
 */
@Data
@EqualsAndHashCode(callSuper = false)
@Accessors(chain = true)
public class BusinOutInnerCheckBo extends BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**复核编号*/
    @NotBlank(message = "复核编号不得为空")
    private String pickCode;
    /**工号*/
    @NotNull(message = "工号不得为空")
    private Long userId;
    /**容器*/
    @NotBlank(message = "容器不得为空")
    private String containerCode;
    /**复核台id*/
    private Long checkPlatformId;
    /**容器id*/
    private Long containerId;
}
