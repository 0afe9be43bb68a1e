/*
 * Carries a customer and its addresses for one save-or-update request, where a null id means
 * create. Bean validation requires the consignor, a non-blank name and a non-null address list.
 * @Valid carries validation into each address entry. Chained setters return this, so several can
 * be called in one expression.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 客户（含地址）新增/修改传参对象；id 为空时新增
 */
@Data
@Accessors(chain = true)
public class BaseCompanySaveOrUpdateBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 客户ID
     */
    private Long id;

    /**
     * 货主ID
     */
    @NotNull(message = "货主不得为空")
    private Long consignorId;

    /**
     * 客户名称
     */
    @NotBlank(message = "客户名称不得为空")
    private String companyName;

    /**
     * 客户助记符
     */
    private String mnemonic;

    /**
     * 客户类别
     */
    private String type;

    /**
     * 客户规格
     */
    private String specifications;

    /**
     * 储存条件
     */
    private String storageConditions;

    /**
     * 存储分类
     */
    private String storageClassify;

    /**
     * 备注
     */
    private String remark;

    /**
     * 地址信息；id 为空或不大于0的为新增地址
     */
    @Valid
    @NotNull(message = "地址信息不得为空")
    private List<BaseAddressSaveOrUpdateBo> list;
}
