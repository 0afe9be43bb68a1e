/*
 * Area replenishment rule view that inherits BaseAreaReplenishRule unchanged and adds no fields.
 */
package com.melrelia.wms.vo;

import com.melrelia.wms.domain.BaseAreaReplenishRule;

import lombok.Data;

/**
 * 库区补货规则实体类
 *
 */
@Data
public class BaseAreaReplenishRuleVo extends BaseAreaReplenishRule {

    private static final long serialVersionUID = 1L;

}
