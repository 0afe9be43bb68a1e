/*
 * Declares the service for BusinRegion records on top of MyBatis-Plus IService. It covers CRUD via
 * Result wrappers, a list query, a ValidList batch save-or-update, and lookups by start or end
 * area id lists.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinRegionAddBo;
import com.melrelia.wms.bo.BusinRegionEditBo;
import com.melrelia.wms.bo.BusinRegionQueryBo;
import com.melrelia.wms.bo.BusinRegionQueryListBo;
import com.melrelia.wms.bo.BusinRegionSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinRegion;
import com.melrelia.wms.vo.BusinRegionVo;

import java.util.List;

/**
 * 拣货区Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinRegionService extends IService<BusinRegion> {

    /**
     * 查询单个
     */
    Result<BusinRegionVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinRegionVo> queryList(BusinRegionQueryBo bo);

    /**
     * 新增拣货区
     */
    Result<Boolean> insertByAddBo(BusinRegionAddBo bo);

    /**
     * 修改拣货区
     */
    Result<Boolean> updateByEditBo(BusinRegionEditBo bo);

    /**
     * 批量删除
     *
     * @param ids     主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Takes a list-query object and returns the same BusinRegionVo type as queryList.
     */
    List<BusinRegionVo> queryBusinRegionList(BusinRegionQueryListBo bo);

    /**
     * Batch request wrapped in ValidList.
     */
    Result<Boolean> saveOrUpdateBusinRegions(ValidList<BusinRegionSaveOrUpdateBo> bo);

    /**
     * Takes a list of end-area ids (parameter toList) and returns entities.
     */
    List<BusinRegion> queryByEndAreaId(List<Long> toList);

    /**
     * The start-area counterpart of queryByEndAreaId, taking fromList.
     */
    List<BusinRegion> queryByStartAreaId(List<Long> fromList);
}
