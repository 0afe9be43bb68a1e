/*
 * Provides MyBatis-Plus CRUD for WCS outbound tasks on the SLAVE data source. It also resolves an
 * order number to the box id of that order's most recent outbound task.
 */
package com.melrelia.wcs.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wcs.service.IWcsBaseOutTaskInfoService;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;
import com.melrelia.wms.mapper.WcsBaseOutTaskInfoMapper;

import org.springframework.stereotype.Service;

/**
 * WCS 出库任务Service业务层处理；本类的方法（含继承的 IService 方法）走 SLAVE 数据源（同其 Mapper）
 */
@Service
@DataSource(DataSourceType.SLAVE)
public class WcsBaseOutTaskInfoServiceImpl extends ServiceImpl<WcsBaseOutTaskInfoMapper, WcsBaseOutTaskInfo> implements IWcsBaseOutTaskInfoService {

    @Override
    public String selectWcsBaseOutTaskInfoByOrderNo(String orderNo) {
        // The order number is matched against the task code column. Descending id with limit 1
        // keeps only the newest task, so an order with several tasks yields the latest task's box.
        WcsBaseOutTaskInfo task = getOne(new LambdaQueryWrapper<WcsBaseOutTaskInfo>().eq(WcsBaseOutTaskInfo::getTaskCode, orderNo)
                .orderByDesc(WcsBaseOutTaskInfo::getId).last("limit 1"));
        // A missing task returns null rather than dereferencing a null task.
        return task == null ? null : task.getBoxId();
    }
}
