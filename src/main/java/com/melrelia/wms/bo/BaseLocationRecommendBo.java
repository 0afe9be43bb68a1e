/*
 * Carries the inputs for a paged storage location recommendation. These are the putaway detail or
 * return record id, an optional location name filter, the recommendation mode and paging.
 * Validation requires every field except the name.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 推荐库位查询传参对象（上架明细或还货上架记录）
 */
@Data
public class BaseLocationRecommendBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 上架明细ID / 还货上架记录ID
     */
    @NotNull(message = "明细id不得为空")
    private Long id;

    /**
     * 显示货位（可选，按货位名称过滤）
     */
    private String locationName;

    /**
     * 推荐方式：tptp 同品同批，empty 空货位，其余为混货位
     */
    @NotBlank(message = "推荐方式不得为空")
    private String mode;

    /**
     * 页数
     */
    @NotNull(message = "页数不得为空")
    private Integer pageNum;

    /**
     * 页记录数
     */
    @NotNull(message = "页记录数不得为空")
    private Integer pageSize;
}
