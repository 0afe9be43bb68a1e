/*
 * Carries a storage type for create or update, where a null id means create. Validation requires a
 * non-blank code and type, the type being held as a numeric string. Setters return this for
 * chaining.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 库别新增/修改传参对象；id 为空时新增
 */
@Data
@Accessors(chain = true)
public class BaseStorageSaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 库别ID
     */
    private Long id;

    /**
     * 库别编号
     */
    @NotBlank(message = "库别编号不得为空")
    private String storageCode;

    /**
     * 库别名称
     */
    private String storageName;

    /**
     * 库别类型（数字）
     */
    @NotBlank(message = "库别类型不得为空")
    private String storageType;

    /**
     * 备注
     */
    private String remark;
}
