/*
 * Declares the storage-area service over BaseArea, extending MyBatis-Plus IService so generic CRUD
 * comes with it. Single queries and writes are wrapped in Result, and list queries return plain
 * lists. Add and edit take the same BaseAreaSaveOrUpdateBo, and batch save takes a ValidList of
 * those objects.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseAreaSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.vo.BaseAreaListVo;
import com.melrelia.wms.vo.BaseAreaNoOtherVo;
import com.melrelia.wms.vo.BaseAreaVo;
import com.melrelia.wms.vo.BaseAreaVoExt;

import java.util.List;

/**
 * 存储区Service接口
 *
 */
public interface IBaseAreaService extends IService<BaseArea> {

    /**
     * 查询单个
     * @return
     */
    Result<BaseAreaVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BaseAreaVo> queryList(BaseAreaQueryBo bo);

    /**
     * 根据新增业务对象插入存储区
     * @param bo 存储区新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BaseAreaSaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改存储区
     * @param bo 存储区编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BaseAreaSaveOrUpdateBo bo);

    /**
     * 校验并批量删除存储区信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 通过用户查询用户可操作分区
     */
    Result<BaseAreaVoExt> queryBaseAreaByUserNo(String userNo);

    /**
     * Takes no filter argument and returns BaseAreaListVo rows, unlike queryList, which filters by
     * a BaseAreaQueryBo and returns BaseAreaVo.
     */
    List<BaseAreaListVo> queryBaseAreaAndStorageList();

    /**
     * Takes a list of area ids and returns BaseAreaVo, the same view type that queryById and
     * queryList return.
     */
    List<BaseAreaVo> queryBaseAreaAndStorageListByIds(List<Long> areaIds);
    /**
     * 添加修改存储区
     */
    Result<Boolean> saveOrUpdateBaseAreas(ValidList<BaseAreaSaveOrUpdateBo> bos);

    /**
     * 获取存储区基本信息(用于出入库加下拉列表)
     */
    List<BaseAreaNoOtherVo> queryBaseAreaList(BaseAreaQueryBo bos);
}
