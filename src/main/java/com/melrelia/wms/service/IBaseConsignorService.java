/*
 * Declares the consignor service over BaseConsignor, extending MyBatis-Plus IService. It covers
 * lookups by code, query object, role and branch, plus building a branch tree for selection.
 * selectBranchConsignor produces BranchTree nodes that buildTreeSelect turns into TreeBranchSelect
 * nodes.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.TreeBranchSelect;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.wms.bo.BaseConsignorQueryBo;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBo;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBoV2;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.vo.BaseConsignorVo;
import com.melrelia.wms.vo.BranchTree;

import java.util.List;

/**
 * 货主档案信息
Service接口
 *
 *
 */
public interface IBaseConsignorService extends IService<BaseConsignor> {


    /**
     * Returns the bare entity for a code, not a Result wrapper or a Vo.
     */
    BaseConsignor getConsignorByCode(String code);

    List<BaseConsignorVo> queryList(BaseConsignorQueryBo bo);

    /**
     * Takes the same query object as queryList and returns the same Vo type.
     */
    List<BaseConsignorVo> queryListOption(BaseConsignorQueryBo bo);

    List<BranchTree> selectBranchConsignor();

    /**
     * Maps a role id to the consignor ids linked to it.
     */
    List<Long> selectConsignorListByRoleId(Long roleId);

    /**
     * Takes BranchTree nodes, such as those from selectBranchConsignor.
     */
    List<TreeBranchSelect> buildTreeSelect(List<BranchTree> branches);

    /**
     * Filters by an id list and a single branch id together.
     */
    List<BaseConsignor> queryBaseConsignorListByIdsAndBranchId(List<Long> ids, Long branchId);

    /**
     * Takes a plain List of bos, while the area service takes a ValidList.
     */
    Result<Boolean> saveOrUpdateBaseConsignors(List<BaseConsignorSaveOrUpdateBo> bos);
    /**
     * 批量修改状态
     * @param entity 状态检查实体类
     * @return
     */
    Result<Boolean> switchStatus(SwitchStatusEntity entity);

    /**
     * 校验并批量删除货主单位档案信息信息
     * @param ids 待删除的key集合
     * @param isValid 是否进行有效性校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * 查询所有货主
     * @return
     */
    List<BaseConsignor> getAllBaseConsignor();

    /**
     *  保存货主
     * @param bo
     * @return
     */
    Result<BaseConsignor> saveConsignors(BaseConsignorSaveOrUpdateBoV2 bo);
}
