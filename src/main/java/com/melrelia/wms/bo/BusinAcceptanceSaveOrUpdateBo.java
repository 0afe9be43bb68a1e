/*
 * Carries an acceptance rule for create or update, where a null or non-positive id means create.
 * Acceptance types arrive as a list that validation requires to be non-empty, and they are joined
 * with commas when saved.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 验收规则新增/修改传参对象；id 为空或不大于0时新增
 */
@Data
@Accessors(chain = true)
public class BusinAcceptanceSaveOrUpdateBo implements Serializable {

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
     * 验收类型，保存时以逗号拼接
     */
    @NotEmpty(message = "验收类型不得为空")
    private List<String> acceptanceTypeList;

    /**
     * 备注
     */
    private String note;
}
