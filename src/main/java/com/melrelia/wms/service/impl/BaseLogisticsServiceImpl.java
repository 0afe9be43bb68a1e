package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.wms.domain.BaseLogistics;
import com.melrelia.wms.mapper.BaseLogisticsMapper;
import com.melrelia.wms.service.IBaseLogisticsService;

import org.springframework.stereotype.Service;

/**
 * 物流商档案Service实现
 */
@Service
public class BaseLogisticsServiceImpl extends ServiceImpl<BaseLogisticsMapper, BaseLogistics> implements IBaseLogisticsService {

}
