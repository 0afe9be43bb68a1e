/*
 * Carries a stocktaking staff assignment for create or update, where a null or non-positive id
 * means create. Validation requires the staff, storage type and area ids, while the tunnel range
 * and note are optional. Setters return this for chaining.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 盘点人员安排新增/修改传参对象；id 为空或不大于0时新增
 */
@Data
@Accessors(chain = true)
public class BusinInventorySaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    private Long id;

    /**
     * 职员id
     */
    @NotNull(message = "职员id不得为空")
    private Long userId;

    /**
     * 库别ID
     */
    @NotNull(message = "库别不得为空")
    private Long storageId;

    /**
     * 库区ID
     */
    @NotNull(message = "库区不得为空")
    private Long areaId;

    /**
     * 起始巷道
     */
    private String tunnelStart;

    /**
     * 结束巷道
     */
    private String tunnelEnd;

    /**
     * 备注
     */
    private String note;
}
