package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wcs.bo.SelectBatchBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.SysBatchEditBo;
import com.melrelia.wms.bo.SysBatchQueryBo;
import com.melrelia.wms.controller.HandleBatchBo;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.vo.SysBatchVo;

import java.util.List;

/**
 * 批次关系Service接口
 */
public interface ISysBatchService extends IService<SysBatch> {
    /**
     * 查询批次关系
     *
     * @param id 主键
     * @return 批次关系
     */
    Result<SysBatchVo> queryById(Long id);

    /**
     * 查询批次关系列表
     *
     * @param bo 批次关系
     * @return 批次关系集合
     */
    List<SysBatchVo> queryList(SysBatchQueryBo bo);

    /**
     * 新增批次关系
     *
     * @param bo 批次关系
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(SysBatchAddBo bo);

    /**
     * 修改批次关系
     *
     * @param bo 批次关系
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(SysBatchEditBo bo);

    /**
     * 校验并批量删除批次关系信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Returns a batch record built from the add object.
     */
    Result<SysBatch> getSysBatch(SysBatchAddBo bo);

    /**
     * Does the same as getSysBatch through a second handling path.
     */
    Result<SysBatch> getSysBatchV2(SysBatchAddBo bo);

    /**
     * Does the same as getSysBatch through a third handling path.
     */
    Result<SysBatch> getSysBatchV3(SysBatchAddBo bo);

    /**
     * Lists the batches of a goods item within one inbound order and its detail.
     */
    List<SysBatch> getBatchByGood(Long goodId, Long orderId, Long businInOrderDId);

    /**
     * Lists batches grouped together, one page at a time, using the given page index and page
     * size.
     */
    List<SysBatchVo> listBatchGroup(Integer pageIndex, Integer pageNum);

    /**
     * Lists the batches that match both the batch code and the goods code.
     */
    List<SysBatchVo> checkBatch(String batchCode, String goodsCode);

    /**
     * 批号查询：按商品编码与批号查批号是否存在
     */
    Result<Boolean> selectBatch(SelectBatchBo bo);

    /**
     * 同一商品、批号下在该库存状态有库存的批次
     */
    List<SysBatch> getSysBatchByStockState(HandleBatchBo bo);
}
