/*
 * Declares the service for BusinReview records on top of MyBatis-Plus IService. It provides CRUD
 * via Result wrappers, a list query, a ValidList batch save-or-update, and lookups by ids with
 * branch or by user id.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinReviewAddBo;
import com.melrelia.wms.bo.BusinReviewEditBo;
import com.melrelia.wms.bo.BusinReviewQueryBo;
import com.melrelia.wms.bo.BusinReviewQueryListBo;
import com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinReview;
import com.melrelia.wms.vo.BusinReviewVo;

import java.util.List;

/**
 * 拣货复核Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinReviewService extends IService<BusinReview> {

    /**
     * 查询单个
     */
    Result<BusinReviewVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinReviewVo> queryList(BusinReviewQueryBo bo);

    /**
     * 新增拣货复核
     */
    Result<Boolean> insertByAddBo(BusinReviewAddBo bo);

    /**
     * 修改拣货复核
     */
    Result<Boolean> updateByEditBo(BusinReviewEditBo bo);

    /**
     * 批量删除
     *
     * @param ids     主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * Takes a list-query object and returns the same BusinReviewVo type as queryList.
     */
    List<BusinReviewVo> queryBusinReviewListByUser(BusinReviewQueryListBo bo);

    /**
     * Batch request wrapped in ValidList.
     */
    Result<Boolean> saveOrUpdateBusinReviews(ValidList<BusinReviewSaveOrUpdateBo> bo);

    /**
     * Restricts the id list by the branch id passed as currentUserBrandId and returns entities.
     */
    List<BusinReview> queryBusinReviewListByIdsAndBranchId(List<Long> ids, Long currentUserBrandId);

    /**
     * An overload without the isValid flag. A call with only a list binds here, not to the
     * two-argument form.
     */
    Result<Boolean> deleteWithValidById(List<Long> ids);


    /**
     * Takes a single Long user id and returns entities.
     */
    List<BusinReview> queryByUserId(Long id);
}
