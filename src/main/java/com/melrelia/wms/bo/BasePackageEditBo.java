package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 包装编辑传参对象
 */
@Data
@Accessors(chain=true)
public class BasePackageEditBo implements Serializable {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    @NotNull(message = "主键不得为空")
    private Long goodId;
    /**
     * 包装信息集合
     */
    @Valid
    @NotEmpty(message = "包装信息不得为空")
    private List<BasePackageAddBo> basePackageAddBos;

}
