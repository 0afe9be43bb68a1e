/*
 * Provides MyBatis-Plus CRUD for WCS inbound tasks and finds the newest task for a box in a given
 * status. The class-level annotation routes these calls to the SLAVE data source.
 */
package com.melrelia.wcs.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wcs.service.IWcsBaseInTaskInfoService;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;
import com.melrelia.wms.mapper.WcsBaseInTaskInfoMapper;

import org.springframework.stereotype.Service;

/**
 * WCS 入库任务Service业务层处理；本类的方法（含继承的 IService 方法）走 SLAVE 数据源（同其 Mapper）
 */
@Service
@DataSource(DataSourceType.SLAVE)
public class WcsBaseInTaskInfoServiceImpl extends ServiceImpl<WcsBaseInTaskInfoMapper, WcsBaseInTaskInfo> implements IWcsBaseInTaskInfoService {

    @Override
    public WcsBaseInTaskInfo getTaskByBoxIdAndStatus(Integer boxId, Integer status) {
        // The box id is compared as a string, so a null boxId becomes the text "null". Ordering by
        // descending id with limit 1 keeps the newest match, so getOne never gets several rows.
        return getOne(new LambdaQueryWrapper<WcsBaseInTaskInfo>().eq(WcsBaseInTaskInfo::getBoxId, String.valueOf(boxId))
                .eq(WcsBaseInTaskInfo::getStatus, status).orderByDesc(WcsBaseInTaskInfo::getId).last("limit 1"));
    }
}
