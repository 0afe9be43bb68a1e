/*
 * Lists container records and adds data from each container's WCS location. For every container
 * with a location id, the location is fetched by id. When it is found, its status is copied onto
 * the container, and its location code as well when the container's location field is 0.
 * Containers without a location id, or whose location is not found, are returned as the mapper
 * produced them. Each container with a location id costs one extra lookup.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.wms.domain.BaseContainerInfo;
import com.melrelia.wms.domain.WcsBaseLocation;
import com.melrelia.wms.mapper.BaseContainerInfoMapper;
import com.melrelia.wms.mapper.BaseWcsLocationMapper;
import com.melrelia.wms.service.IBaseContainerInfoService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 容器基础数据Service业务层处理
 */
@Service
public class BaseContainerInfoServiceImpl extends ServiceImpl<BaseContainerInfoMapper, BaseContainerInfo> implements IBaseContainerInfoService {
    private static final Logger log = LoggerFactory.getLogger(BaseContainerInfoServiceImpl.class);

    @Autowired
    private BaseContainerInfoMapper baseContainerInfoMapper;


    @Autowired
    private BaseWcsLocationMapper baseWcsLocationMapper;

    /**
     * 查询容器基础数据列表
     *
     * @param baseContainerInfo 容器基础数据
     * @return 容器基础数据集合
     */
    @Override
    public List<BaseContainerInfo> selectBaseContainerInfoList(BaseContainerInfo baseContainerInfo) {
        List<BaseContainerInfo> containerInfos = baseContainerInfoMapper.selectBaseContainerInfoList(baseContainerInfo);
        for (BaseContainerInfo containerInfo : containerInfos) {
            Long locationId = containerInfo.getLocationId();
            if (locationId != null) {
                // One location query per container inside the loop.
                WcsBaseLocation infoByLocation = baseWcsLocationMapper.getByID(locationId);
                if (infoByLocation == null) {
                    // A missing location leaves both status and code unset on this container.
                    continue;
                }
                // location为0时取库位编码
                if (containerInfo.getLocation() == 0) {
                    containerInfo.setLocationCode(infoByLocation.getLocationCode());
                }
                containerInfo.setLocationStatus(infoByLocation.getLocationStatus());
            }
        }
        return containerInfos;
    }
}
