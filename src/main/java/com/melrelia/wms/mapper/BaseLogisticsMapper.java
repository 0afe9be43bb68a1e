package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BaseLogistics;

/**
 * @Description 物流公司 mapper
 */
public interface BaseLogisticsMapper extends BaseMapper<BaseLogistics> {

}
