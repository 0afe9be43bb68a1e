/*
 * Declares the service for BusinPick records on top of MyBatis-Plus IService. It provides single
 * and list queries, add, edit and validated delete through Result wrappers, and lookups by ids,
 * user, task and mode. It also offers a batch save-or-update that takes a ValidList.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinPickAddBo;
import com.melrelia.wms.bo.BusinPickEditBo;
import com.melrelia.wms.bo.BusinPickQueryBo;
import com.melrelia.wms.bo.BusinPickQueryListBo;
import com.melrelia.wms.bo.BusinPickSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinPick;
import com.melrelia.wms.vo.BusinPickFindByUserVo;
import com.melrelia.wms.vo.BusinPickVo;

import java.util.List;

/**
 * 拣货员Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinPickService extends IService<BusinPick> {

    /**
     * 查询单个
     */
    Result<BusinPickVo> queryById(Long id);

    /**
     * 查询符合条件的列表
     */
    List<BusinPickVo> queryList(BusinPickQueryBo bo);

    /**
     * 新增拣货员
     */
    Result<Boolean> insertByAddBo(BusinPickAddBo bo);

    /**
     * 修改拣货员
     */
    Result<Boolean> updateByEditBo(BusinPickEditBo bo);

    /**
     * 校验并删除数据
     *
     * @param ids     主键集合
     */
    Result<Boolean> deleteWithValidById(List<Long> ids);

    /**
     * Restricts the id list by the branch id passed as currentUserBrandId and returns entities
     * rather than view objects.
     */
    List<BusinPick> queryBusinPickListByIdsAndBranchId(List<Long> ids, Long currentUserBrandId);

    /**
     * 按用户、任务号、模式和类型查询拣货员
     */
    List<BusinPick> queryPicksByUserIdAndTaskAndModeAndOrder(Long id, String taskNo, String mode, Integer type);

    /**
     * Takes a list-query object and returns BusinPickFindByUserVo rather than BusinPickVo.
     */
    List<BusinPickFindByUserVo> queryBusinPickListByUser(BusinPickQueryListBo bo);

    /**
     * The request is wrapped in ValidList rather than a plain List.
     */
    Result<Boolean> saveOrUpdateBusinPicks(ValidList<BusinPickSaveOrUpdateBo> bo);


    /**
     * The replenish argument is a String, not a boolean flag.
     */
    List<BusinPick> queryListByUserId(Long currentUserId, Long currentUserBrandId, String replenish);
}
