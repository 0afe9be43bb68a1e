package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BaseAreaReplenishRule;

/**
 * @description: 补货规则映射类
 */
public interface BaseAreaReplenishRuleMapper extends BaseMapper<BaseAreaReplenishRule> {
}
