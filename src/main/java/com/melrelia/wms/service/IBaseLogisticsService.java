package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.BaseLogistics;

/**
 * 物流公司档案信息Service接口
 *
 *
 */
public interface IBaseLogisticsService extends IService<BaseLogistics> {

}
