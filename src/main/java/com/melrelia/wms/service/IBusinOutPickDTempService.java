/*
 * Declares the service for BusinOutPickDTemp rows on top of MyBatis-Plus IService. It covers
 * lookups by upper line id or order number, creating temp rows from an order line and lot temps,
 * removing by order number, claim-stock handling and packaging. addTempTask returns
 * List<BusinOutPickDTemp>, the same type that IBusinOutPickDService.addPickDByTemp accepts.
 * addPickInfo returns a BusinOutPickD directly.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutConfirmClaimStockBo;
import com.melrelia.wms.bo.BusinOutExceptionStockQueryBo;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.vo.BusinOutClaimStockVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutStockExceptionVo;
import com.melrelia.wms.vo.StockLotTempVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 出库任务关联中间（出库分配）Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinOutPickDTempService extends IService<BusinOutPickDTemp> {

    List<BusinOutPickDTemp> getListByUpperLineId(Long upperLineId);

    /**
     * Returns the temp rows it produces for one order line. The shItem string is passed through
     * alongside the lot temp list.
     */
    List<BusinOutPickDTemp> addTempTask(BusinOutOrderDVo businOutOrderD, List<StockLotTempVo> stockLotTempList, String shItem);

    /**
     * Removal keyed only by order number. It returns void, so callers get no count of removed
     * rows.
     */
    void removeByOrderNo(String orderNo);

    List<BusinOutPickDTemp> getListByOrderNo(String orderNo);

    /**
     * 根据出库单号查询异常库位
     *
     * @param businOutExceptionStockQueryBo 查询实体
     * @return Result
     */
    Result<List<BusinOutStockExceptionVo>> stockExceptionByOrderNo(BusinOutExceptionStockQueryBo businOutExceptionStockQueryBo);

    /**
     * 查询认领库位列表
     *
     * @param tempId tempId
     * @return List
     */
    Result<List<BusinOutClaimStockVo>> getClaimStockList(Long tempId);

    /**
     * 确认认领库位
     *
     * @param businOutConfirmClaimStockBo 数据实体
     * @return Result
     */
    Result<Boolean> confirmClaimStock(BusinOutConfirmClaimStockBo businOutConfirmClaimStockBo);

    /**
     * Takes an order header and a BigDecimal number and returns nothing.
     */
    void packageTask(BusinOutOrderSVo businOutOrderS, BigDecimal number);

    /**
     * accountId is a primitive long, so passing a null Long from a caller unboxes and throws
     * NullPointerException at the call site. addPickDByTempV2 takes a boxed Long instead.
     */
    void packageTaskV2(BusinOutOrderSVo businOutOrderS, String shItem, long accountId);

    /**
     * Takes a StockLot entity rather than a view object, plus a task id, a BigDecimal quantity and
     * shItem, and returns the resulting BusinOutPickD.
     */
    BusinOutPickD addPickInfo(BusinOutOrderDVo businOutOrderD, StockLot stockLot, Long taskId, BigDecimal number,String shItem);
}
