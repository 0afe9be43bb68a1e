package com.melrelia.wms.bo;

import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.wms.validator.Dict;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 容器管理查询list条件对象 base_container
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class BaseContainerQueryListBo extends BaseEntity {

    /**
     * 容器编号
     */
    private String containerCode;

    /**
     * 容器类型
     */
    @Dict(type = "base_container_containerType",message = "容器类型与数据字典值不匹配")
    private String containerType;

    /**
     * 容器状态
     */
    private String containerStatus;

}
