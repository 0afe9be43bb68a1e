package com.melrelia.wcs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;

/**
 * WCS 出库任务（SLAVE 数据源的任务表）
 */
public interface IWcsBaseOutTaskInfoService extends IService<WcsBaseOutTaskInfo> {

    /**
     * 按出库单号查询其出库任务的托盘号
     */
    String selectWcsBaseOutTaskInfoByOrderNo(String orderNo);
}
