/*
 * Carries an edited replenishment rule. Unlike the add object it also needs the primary key, and
 * bean validation rejects the request when any of the four fields is null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 补货规则编辑传参对象
 */
@Data
public class BaseAreaReplenishRuleEditBo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 主键
     */
    @NotNull(message = "主键不得为空")
    private Long id;

    /**
     * 起始库区ID
     */
    @NotNull(message = "起始库区不得为空")
    private Long areaStartId;

    /**
     * 目的库区ID
     */
    @NotNull(message = "目的库区不得为空")
    private Long areaEndId;

    /**
     * 序号
     */
    @NotNull(message = "序号不得为空")
    private Long number;
}
