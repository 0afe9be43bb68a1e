package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.BaseContainerInfo;

import java.util.List;

/**
 * 托盘主对象信息Service接口
 *
 *
 */
public interface IBaseContainerInfoService extends IService<BaseContainerInfo> {

    /**
     * 查询托盘主表信息
     *
     */
    List<BaseContainerInfo> selectBaseContainerInfoList(BaseContainerInfo baseContainerInfo);

}
