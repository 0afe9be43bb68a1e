package com.melrelia.wcs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;

/**
 * WCS 入库任务（SLAVE 数据源的任务表）
 */
public interface IWcsBaseInTaskInfoService extends IService<WcsBaseInTaskInfo> {

    /**
     * 按箱号与任务状态查询一条入库任务，没有时返回 null
     */
    WcsBaseInTaskInfo getTaskByBoxIdAndStatus(Integer boxId, Integer status);
}
