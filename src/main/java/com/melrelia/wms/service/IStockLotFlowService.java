package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.StockLotFlowAddBo;
import com.melrelia.wms.bo.StockLotFlowEditBo;
import com.melrelia.wms.bo.StockLotFlowQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.vo.StockLotFlowVo;

import java.util.List;

/**
 * 批次库存流水Service接口
 */
public interface IStockLotFlowService extends IService<StockLotFlow>
{
    /**
     * 查询批次库存流水
     *
     * @param id 主键
     * @return 批次库存流水
     */
    Result<StockLotFlowVo> queryById(Long id);

    /**
     * 查询批次库存流水列表
     *
     * @param bo 批次库存流水
     * @return 批次库存流水集合
     */
    List<StockLotFlowVo> queryList(StockLotFlowQueryBo bo);

    /**
     * 新增批次库存流水
     *
     * @param bo 批次库存流水
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(StockLotFlowAddBo bo);

    /**
     * 修改批次库存流水
     *
     * @param bo 批次库存流水
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(StockLotFlowEditBo bo);

    /**
     * 校验并批量删除批次库存流水信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Switches the status of stock lot flow records as described by the status entity.
     */
    Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity);

    /**
     * Records one stock lot flow entry and tags it with the given order number. The return type is
     * void, so callers get no success flag.
     */
    void addFlow(StockLotFlow bo, String orderNo);
}
