/*
 * Declares the batch-lot stock service on the MyBatis-Plus IService for StockLot. Beyond the usual
 * query, add, edit and delete calls, it covers lot lookups by goods, area, batch and date, and
 * pre-occupying stock against shelving, receiving, move, cancel and out-order details, with
 * matching release calls. It also covers actual outbound and move postings, replenishment,
 * batch-number changes and direct quantity adjustments. Results come back in three shapes, Result,
 * AjaxResult, or a plain list or entity, so each caller must read the return type of the method it
 * uses.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.AddStockBo;
import com.melrelia.wms.bo.AddStockOnlockInQuantityBo;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.BusinGeneratorReplenishBo;
import com.melrelia.wms.bo.BusinGeneratorUrgentReplenishBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.BusinStockInvGoodsQueryBo;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.bo.ChangeLotnoWmsBo;
import com.melrelia.wms.bo.PreOccupiedStockBo;
import com.melrelia.wms.bo.QueryQnventoryAllBo;
import com.melrelia.wms.bo.QueryQnventoryBo;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.StockLotEditBo;
import com.melrelia.wms.bo.StockLotQueryBo;
import com.melrelia.wms.bo.SubtractOnLockOutStock;
import com.melrelia.wms.bo.SubtractOnlockInStockBo;
import com.melrelia.wms.bo.SubtractStockBo;
import com.melrelia.wms.bo.pda.QueryGoodsStockBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.controller.HandleBatchBo;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.QueryQnventoryVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaStockLotVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 批次库存Service接口
 */
public interface IStockLotService extends IService<StockLot>
{
    /**
     * 查询批次库存
     *
     * @param id 主键
     * @return 批次库存
     */
    Result<StockLotVo> queryById(Long id);

    /**
     * 查询批次库存列表
     *
     * @param bo 批次库存
     * @return 批次库存集合
     */
    List<StockLotVo> queryList(StockLotQueryBo bo);

    /**
     * 新增批次库存
     *
     * @param bo 批次库存
     * @return 是否新增成功
     */
    Result<Boolean> insertByAddBo(StockLotAddBo bo);

    /**
     * 修改批次库存
     *
     * @param bo 批次库存
     * @return 是否修改成功
     */
    Result<Boolean> updateByEditBo(StockLotEditBo bo);

    /**
     * 校验并批量删除批次库存信息
     *
     * @param ids     待删除的主键集合
     * @param isValid 是否进行业务校验
     * @return 是否删除成功
     */
    Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid);

    /**
     * Takes a SwitchStatusEntity and reports success as a Boolean inside Result.
     */
    Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity);

    /**
     * Takes an out-order header, its detail views, a wave number and a batch strategy string, and
     * hands back BusinOutException records inside the Result.
     */
    Result<List<BusinOutException>> findStockLot(BusinOutOrderSVo header, List<BusinOutOrderDVo> details, String wavesNo, String batchStrategy);

    /**
     * Here goodsId is a String, while min and strategy are paired Long bounds and
     * productionDateMin with productionDateStrategy are the matching Date bounds.
     */
    List<StockLotVo> getStockLotLocation(String goodsId, Long areaId, Long min, Long strategy, String batch, Date productionDateMin, Date productionDateStrategy);

    /**
     * Has exactly the same parameters as getStockLotLocation, so a caller can switch between the
     * two without changing its arguments.
     */
    List<StockLotVo> getStockLotLocationV2(String goodsId, Long areaId, Long min, Long strategy, String batch, Date productionDateMin, Date productionDateStrategy);

    /**
     * Takes the same seven arguments as the two lookups above, followed by wcsPtl, warehouseId and
     * wcsCode.
     */
    List<StockLotVo> getWcsStockLot(String goodsId, Long areaId, Long min, Long strategy, String batch, Date productionDateMin, Date productionDateStrategy, String wcsPtl, Long warehouseId, String wcsCode);

    /**
     * Unlike the lookups above, goodsId is a Long here and there are no batch or date filters.
     */
    List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchId(Long goodsId, Long min, Long strategy);

    /**
     * Pre-occupies stock at one location for an out-order detail and a location quantity,
     * returning the temporary lot records.
     */
    List<StockLotTempVo> toPreOccupiedStockByLocationId(Long id, Long locationId, BusinOutOrderD item, BigDecimal locationQty, String goodsWorkCode);

    /**
     * The preOccupied family takes an id and a detail record of a given kind and returns nothing,
     * with isBatchOut passed through as a flag.
     */
    void preOccupiedStock(Long id, BusinInShelfD detailShelf, boolean isBatchOut);

    void preOccupiedStockMergeBox(Long id, BusinInShelfD detailShelf, boolean isBatchOut);

    void preOccupiedStockV2(Long id, BusinInShelfD detailShelf, boolean isBatchOut, String remark);

    /**
     * Takes a receiving detail plus goodsWorkCode, comCode and a remark, and shares the isBatchOut
     * flag with the other pre-occupy calls.
     */
    void preOccupiedStockReceiving(Long id, BusinInReceivingD item, String goodsWorkCode, String comCode, boolean isBatchOut, String remark);

    void preOccupiedBusinStockMoveD(Long businStockMoveDId, BusinStockMoveD detailShelf, boolean isBatchOut);

    void preOccupiedStockCancelOrderV2(Long id, BusinOutCancelOrder detailShelf, boolean isBatchOut);

    /**
     * Takes isAuto as a boxed Boolean, so a null value can reach the implementation.
     */
    void inStockByReplenish(Boolean isAuto, Long goodId, Long outLocationId, Long waveId, Long orderId, Long areaId, Long lotNoId, BigDecimal deliverGoodsQty, String batchNo, String batchNoStrategy);

    /**
     * Each releaseStock overload pairs with a pre-occupy call on the same detail type
     * (BusinInShelfD, BusinOutCancelOrder, BusinStockMoveD), and overload choice is made at
     * compile time from the detail's static type.
     */
    void releaseStock(Long id, BusinInShelfD detailShelf);

    void releaseStockMergeBox(Long id, BusinInShelfD detailShelf);

    void releaseStockMergeBoxV3(Long id, BusinInShelfD detailShelf);

    void releaseStock(Long id, BusinOutCancelOrder detailShelf);

    void releaseStock(Long id, BusinStockMoveD detailShelf);

    /**
     * Releases against a temporary pick record, which has no matching pre-occupy call in this
     * interface.
     */
    void releaseStockByTemp(Long id, BusinOutPickDTemp detailShelf);

    List<StockLotVo> listByLocationId(Long sourceLocationId);

    StockLotVo getStockLotLocationByIdAndGoodId(Long locationId, Long goodId);

    /**
     * Takes a list of move details and returns a raw Result, so its payload type is not fixed by
     * this signature.
     */
    Result actualOutAndInStock(List<BusinStockMoveD> ds);

    /**
     * Has the same signature as actualOutAndInStock and is a separate entry point for the same
     * list of move details.
     */
    Result actualOutAndInStockHWTZ(List<BusinStockMoveD> ds);

    /**
     * Posts outbound quantities from inner-check details and returns nothing.
     */
    void actualOutStock(List<BusinOutInnerCheck> detailList);

    /**
     * 出库实际库存量更新（根据出库单拣货明细执行）
     *
     * @param byOrderDAndLocationIds 出库单拣货明细
     */
    void actualOutStockByPickD(List<BusinOutPickD> byOrderDAndLocationIds);

    /**
     * Takes out-order details, whereas the V1 and V3 variants around it take pick details.
     */
    void actualOutStockByPickDV2(List<BusinOutOrderD> byOrderDAndLocationIds);

    /**
     * 出库实际库存量更新（根据拣货明细执行）
     *
     * @param byOrderDAndLocationIds 拣货明细
     */
    void actualOutStockByPickDV3(List<BusinOutPickD> byOrderDAndLocationIds);

    /**
     * Lists replenishment candidates; generatorReplenishOrder then turns the selected bos into
     * orders.
     */
    List<BusinReplenishVo> listReplenish(BusinReplenishQueryBo queryBo);


    Result<Boolean> generatorReplenishOrder(List<BusinGeneratorReplenishBo> bos);

    /**
     * Feeds the urgent flow: queryGoodsAndLocation and queryTargetLocation supply the inputs that
     * urgentReplenishConfirm takes.
     */
    List<StockLocationGoodsAreaStorageVo> queryGoodsAndLocation(BusinUrgentReplenishQueryBo queryBo);

    Result<Boolean> urgentReplenishConfirm(List<BusinGeneratorUrgentReplenishBo> bos);

    Result<List<BaseLocationDetailVo>> queryTargetLocation(BaseLocationUrgentBo locationBo);

    List<StockLocationGoodsAreaStorageVo> queryGoods(BusinStockInvGoodsQueryBo queryBo);

    /**
     * Looks up one lot view by a stock id.
     */
    StockLotVo queryByStockId(Long stockId);

    /**
     * Takes inventory-count records and returns a raw Result.
     */
    Result updStockByInv(List<BusinStockInv> businStockInvs);

    /**
     * 查询SKU
     */
    Result<PdaStockLotVo> queryGoodsStock(QueryGoodsStockBo queryBo);

    /**
     * goodsWorkCode is a Long here, while other methods take it as a String, and startDate is
     * passed as a String.
     */
    List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchIdV2(String comCode, Long goodId, Long goodsWorkCode, Long outDetailId, String startDate);

    /**
     * Takes no arguments and returns nothing, so it acts on the stored lots as a whole.
     */
    void removeUselessStockLot();

    List<BaseLocationDetailVo> queryTargetLocationV2(BaseLocationUrgentBo queryBo);

    /**
     * Looks up a lot view by id together with its pre-occupations.
     */
    StockLotVo inventoryPreoccupationsById(Long id);

    /**
     * Pre-occupies across a list of lot views for one out-order detail and a difference quantity,
     * returning temporary lot records.
     */
    List<StockLotTempVo> toPreOccupiedStockByOut(List<StockLotVo> lotList, BusinOutOrderDVo orderDVo2, BigDecimal differenceSum, String stockLotLocationComCode);

    /**
     * 变更批次库存的批号
     *
     * @param changeBo 批号变更信息
     */
    AjaxResult changeBatch(ChangeLotnoWmsBo changeBo);

    /**
     * Takes the same ChangeLotnoWmsBo as changeBatch and returns an AjaxResult.
     */
    AjaxResult changeBatchV2(ChangeLotnoWmsBo changeBo);

    /**
     * 根据订单编号查库存
     */
    List<QueryQnventoryVo> queryQnventory(QueryQnventoryBo orderCode);

    /**
     * 库存查询所有客户
     */
    QueryQnventoryAllBo queryQnventoryAll();

    /**
     * Works like toPreOccupiedStockByOut but takes StockLot entities and a location name, and
     * returns pick details instead of temp records.
     */
    List<BusinOutPickD> toPreOccupiedStockByLTK(List<StockLot> stockLotList, BusinOutOrderDVo orderDVo2, BigDecimal differenceSum, String stockLotLocationComCode, String locationName);

    /**
     * Takes all of its inputs in a single PreOccupiedStockBo and returns nothing.
     */
    void toPreOccupiedStock(PreOccupiedStockBo dto);

    /**
     * Adds to the lock-in quantity and reports through AjaxResult, as the subtract and add calls
     * below do.
     */
    AjaxResult addOnlockInQuantity(AddStockOnlockInQuantityBo addQuantityBo);

    AjaxResult subtractStock(SubtractStockBo subtractBo);

    /**
     * 按商品、批号、库存状态扣减锁定出库数量
     */
    AjaxResult subtractOnLockOutStock(SubtractOnLockOutStock bo);

    /**
     * 按商品、批号、库存状态扣减锁定入库数量
     */
    AjaxResult subtractOnLockInStock(SubtractOnlockInStockBo bo);

    /**
     * 按商品、批号、库存状态增加库存，无该状态库存时在立体库货位新建
     */
    AjaxResult addStock(AddStockBo bo);

    /**
     * 同一商品、批号、库存状态下有多个批次的分组（重复批号）
     */
    List<HandleBatchBo> getDouBatchInfo();

    /**
     * Takes both a goodId and a batchId but returns a single StockLot.
     */
    StockLot queryByGoodId(Long goodId, Long batchId);

    /**
     * Narrows the goods and batch lookup by the storage type given in temType and returns every
     * matching lot.
     */
    List<StockLot> queryByGoodIdAndBatchIdAndStorageType(Long goodId, Long batchId, Integer temType);

    /**
     * 查询批次库存
     *
     * @param goodId     商品id
     * @param locationId 库位id
     * @param id         出库计划明细id
     * @param wcsId      保管id
     * @param batchId    批号id
     * @return 批次库存
     */
    StockLot queryInventoryChange(Long goodId, Long locationId, Long id, Long wcsId, Long batchId, Integer outOrderStatus, Long wcsDetailId);

    /**
     * Looks up lots by goods, location and wave.
     */
    List<StockLot> queryInventoryLTK(Long goodId, Long locationId, Long waveId);

    /**
     * 手持拣货
     */
    Result<Boolean> pickGoodsPT(Long goodId, Long locationId, Long wcsId, Long batchId, Long waveId, Long orderId, BigDecimal quantity, String lotNo, Long inOrderId, String remark, BigDecimal goodsUnitPrice);
}
