/*
 * Holds a request to switch one record's in-use status: a required id plus a non-blank isuse value
 * that the Dict validator checks against the is_use dictionary type.
 */
package com.melrelia.wms.common;

import com.melrelia.wms.validator.Dict;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Chained accessors make each setter return this, so calls like setId(1L).setIsuse(x) can be
 * chained.
 */
@Data
@Accessors(chain = true)
public class SwitchStatusEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * id
     */
    @NotNull(message = "id不得为空")
    private Long id;
    /**
     * isuse 状态
     */
    @NotBlank(message = "状态不得为空")
    @Dict(type = "is_use", message = "状态与数据字典值不匹配")
    private String isuse;

}
