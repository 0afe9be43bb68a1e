package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInventoryQueryBo;
import com.melrelia.wms.bo.BusinInventorySaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinInventory;
import com.melrelia.wms.vo.BusinInventoryVo;

import java.util.List;

/**
 * 库存记录Service接口
 *
 *
 */
public interface IBusinInventoryService extends IService<BusinInventory> {

    /**
     * 查询单个
     * @return
     */
    Result<BusinInventoryVo> queryById(Long id);

    /**
     * 查询列表
     */
    List<BusinInventoryVo> queryList(BusinInventoryQueryBo bo);

    /**
     * 根据新增业务对象插入库存记录
     * @param bo 库存记录新增业务对象
     * @return
     */
    Result<Boolean> insertByAddBo(BusinInventorySaveOrUpdateBo bo);

    /**
     * 根据编辑业务对象修改库存记录
     * @param bo 库存记录编辑业务对象
     * @return
     */
    Result<Boolean> updateByEditBo(BusinInventorySaveOrUpdateBo bo);

    /**
     * 校验并删除数据
     * @param ids 主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Looks up inventory rows whose ids are in idList and that belong to the given branch, so an
     * id from another branch is not returned.
     */
    List<BusinInventory> queryBusinInventoryListByIdsAndBranchId(List<Long> idList, Long branchId);

    /**
     * 根据集合
     * @param bo 库存请求参数
     * @return
     */
    List<BusinInventoryVo> queryBusinInventoryListByUser(BusinInventoryQueryBo bo);

    /**
     * 根据业务对象批量修改或新增库存记录
     * @return
     */
    Result<Boolean> saveOrUpdateBusinInventorys(ValidList<BusinInventorySaveOrUpdateBo> bos);

    /**
     * 校验并删除数据
     * @param ids 主键集合
     * @return
     */
    Result<Boolean> deleteWithValidById(List<Long> ids);
}
