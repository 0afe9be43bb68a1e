/*
 * Declares the service for BusinSpecial records on top of MyBatis-Plus IService. It has the same
 * shape as the review service: CRUD through Result wrappers, a ValidList batch save-or-update, and
 * a lookup by ids with branch.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinSpecialAddBo;
import com.melrelia.wms.bo.BusinSpecialEditBo;
import com.melrelia.wms.bo.BusinSpecialQueryBo;
import com.melrelia.wms.bo.BusinSpecialQueryListBo;
import com.melrelia.wms.bo.BusinSpecialSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinSpecial;
import com.melrelia.wms.vo.BusinSpecialVo;

import java.util.List;

/**
 * 特殊人员配置Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinSpecialService extends IService<BusinSpecial> {

    /**
     * 查询单个
     */
    Result<BusinSpecialVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinSpecialVo> queryList(BusinSpecialQueryBo bo);

    /**
     * 新增特殊人员配置
     */
    Result<Boolean> insertByAddBo(BusinSpecialAddBo bo);

    /**
     * 修改特殊人员配置
     */
    Result<Boolean> updateByEditBo(BusinSpecialEditBo bo);

    /**
     * 批量删除
     *
     * @param ids     主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Takes a list-query object and returns the same BusinSpecialVo type as queryList.
     */
    List<BusinSpecialVo> queryBusinSpecialListByUser(BusinSpecialQueryListBo bo);

    /**
     * Batch request wrapped in ValidList.
     */
    Result<Boolean> saveOrUpdateBusinSpecials(ValidList<BusinSpecialSaveOrUpdateBo> bo);

    /**
     * Restricts the id list by the branch id passed as currentUserBrandId and returns entities.
     */
    List<BusinSpecial> queryBusinSpecialListByIdsAndBranchId(List<Long> ids, Long currentUserBrandId);

    /**
     * An overload without the isValid flag, chosen when only the id list is passed.
     */
    Result<Boolean> deleteWithValidById(List<Long> ids);
}
