/*
 * Carries a new replenishment rule from the request. Bean validation rejects it when the start
 * area, end area or sequence number is null.
 */
package com.melrelia.wms.bo;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 补货规则新增传参对象
 */
@Data
public class BaseAreaReplenishRuleAddBo implements Serializable {

    private static final long serialVersionUID = 1L;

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
