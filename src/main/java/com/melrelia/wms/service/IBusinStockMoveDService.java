package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinStockMoveDAddBo;
import com.melrelia.wms.bo.BusinStockMoveDBo;
import com.melrelia.wms.bo.BusinStockMoveDEditBo;
import com.melrelia.wms.bo.BusinStockMoveDQueryBo;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.vo.BusinStockMoveDFLVo;
import com.melrelia.wms.vo.BusinStockMoveDVo;

import java.util.List;

/**
 * 移库单Service接口
 */
public interface IBusinStockMoveDService extends IService<BusinStockMoveD>
{

    /**
     * 查询移库单
     *
     * @param id 主键
     * @return 移库单
     */
    Result<BusinStockMoveDVo> queryById(Long id);

    /**
     * 查询移库单列表
     *
     * @param bo 移库单
     * @return 移库单集合
     */
    List<BusinStockMoveDVo> queryList(BusinStockMoveDQueryBo bo);

    /**
     * 新增移库单
     *
     * @param bo 移库单
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(BusinStockMoveDAddBo bo);

    /**
     * 修改移库单
     *
     * @param bo 移库单
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(BusinStockMoveDEditBo bo);

    /**
     * 校验并批量删除移库单信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);


    /**
     * Moves stock for the given move order and returns one result row per moved item. The argument
     * is a single BusinStockMoveDBo rather than the add or edit objects used by the other methods
     * here.
     */
    List<BusinStockMoveDFLVo> moveTheLibrary(BusinStockMoveDBo stockMoveBo);
}
