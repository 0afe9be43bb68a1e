package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.ChangeLotnoWmsBo;
import com.melrelia.wms.bo.InventoryDistribution;
import com.melrelia.wms.bo.ListingAndOutbound;
import com.melrelia.wms.bo.LocationLstUsed;
import com.melrelia.wms.bo.PreOccupiedStockBo;
import com.melrelia.wms.bo.QueryQnventoryAllBo;
import com.melrelia.wms.bo.QueryQnventoryBo;
import com.melrelia.wms.bo.StockLocationLot;
import com.melrelia.wms.bo.SubtractStockBo;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.QueryQnventoryVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Stock lot service. Every public method runs in one transaction that rolls back on any exception,
 * checked ones included.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    @Autowired
    @Lazy
    private IBaseLocationService baseLocationService;


    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    @Autowired
    private StockLotMapper stockLotMapper;

    @Autowired
    @Lazy
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    private ISysBatchService iSysBatchService;

    /**
     * Locks outbound quantity across the given lots in list order until qty is covered, and
     * returns one pick line per lot touched. Lots are reloaded by id, so locks are computed from
     * stored values, not from the passed views.
     */
    @Override
    public List<StockLotTempVo> toPreOccupiedStockByOut(List<StockLotVo> pieceCaseStock, BusinOutOrderDVo orderD, BigDecimal qty, String flowType) {
        BigDecimal needNumber = qty;
        List<StockLotTempVo> stockLots = new ArrayList<>();
        for (StockLotVo vo : pieceCaseStock) {
            StockLot one = this.getById(vo.getId());
            // 计算可用库存。可用 = 当前数 - 出库锁定数 + 补货锁定数
            BigDecimal remain = one.getQuantity().subtract(one.getOnlockOutQuantity()).add(one.getOnlockReplenishQuantity());
            // Checked at the top of each pass, so once demand is covered the next lot is neither
            // locked nor turned into a pick line.
            if (needNumber.compareTo(BigDecimal.ZERO) < 1) {
                break;
            }
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            // Only when remain strictly exceeds demand is just the demand locked. On a tie both
            // branches lock the same amount.
            if (remain.compareTo(needNumber) > 0) {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(needNumber));
            } else {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(remain));
            }
            // Subtracts the whole remain, not the locked amount, so the count can go below zero
            // after the last lot. Example: need 50, remain 80 gives -30, and the loop stops on the
            // next pass.
            needNumber = needNumber.subtract(remain);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();
            StockLotTempVo stockLot = BeanMapperUtils.map(vo, StockLotTempVo.class);
            stockLot.setPickmode(vo.getPickmode());
            stockLot.setPickgroup(vo.getPickgroup());
            // The picked amount is the lock delta, so it equals min(remain, need) in both
            // branches.
            stockLot.setQty(quantityAfter.subtract(quantityBefore));
            // Example: qty 50 with package size 12 gives [4, 2], that is 4 cases and 2 pieces.
            BigDecimal[] remainder = stockLot.getQty().divideAndRemainder(vo.getPackageQty());
            // 箱拣或整托
            if (vo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
                // Whole-case mode keeps only full cases, so the piece remainder (2 in the example)
                // is not on this line, though qty and pickQty still hold the full amount.
                stockLot.setCaseQty(remainder[0]);
                stockLot.setPieceQty(BigDecimal.ZERO);
            } else if (vo.getTaskmode().equals(TaskModeEnum.PIECE.getValue())) {
                // 按件拣
                stockLot.setPieceQty(stockLot.getQty());
                stockLot.setCaseQty(BigDecimal.ZERO);
            } else {
                stockLot.setCaseQty(remainder[0]);
                stockLot.setPieceQty(remainder[1]);
            }
            stockLot.setRedQty(BigDecimal.ZERO);
            stockLot.setPickQty(quantityAfter.subtract(quantityBefore));
            stockLot.setId(one.getId()).setOnlockOutQuantity(quantityAfter.subtract(quantityBefore));
            stockLots.add(stockLot);
            // For replenish-only orders the lock is computed but never saved and no stock flow is
            // written. Callers get the plan without touching stock.
            if (!orderD.getIsOnlyReplenish()) {
                one.setUpdateTime(new Date());
                this.goods(one.getGoodId());
                this.updateById(one);
                this.addStockFlowByOut(one, quantityBefore, quantityAfter, flowType, orderD.getOrderNo(), orderD.getId(), orderD.getSId());
            }

        }
        return stockLots;
    }

    /**
     * 料箱预占
     */
    @Override
    public List<BusinOutPickD> toPreOccupiedStockByLTK(List<StockLot> stockLots, BusinOutOrderDVo orderD, BigDecimal qty, String flowType, String outTaskId) {
        List<BusinOutPickD> businOutPickDS = new ArrayList<>();
        AtomicLong index = new AtomicLong(1);
        BigDecimal needNumber = qty;
        for (StockLot one : stockLots) {
            // 计算可用库存。可用 = 当前数 - 出库锁定数
            BigDecimal remain = one.getQuantity().subtract(one.getOnlockOutQuantity());
            if (needNumber.compareTo(BigDecimal.ZERO) < 1) {
                break;
            }
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            // A comparison result above -1 means remain >= need, so an exact match locks only the
            // demand.
            if (remain.compareTo(needNumber) > -1) {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(needNumber));
                BusinOutPickD businOutPickD = businOutPickDTempService.addPickInfo(orderD, one, index.getAndIncrement(), needNumber, outTaskId);
                businOutPickD.setQState(one.getStatus());
                businOutPickD.setContainerId(one.getContainerId());
                businOutPickDS.add(businOutPickD);
            } else {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(remain));
                BusinOutPickD businOutPickD = businOutPickDTempService.addPickInfo(orderD, one, index.getAndIncrement(), remain, outTaskId);
                businOutPickD.setQState(one.getStatus());
                businOutPickD.setContainerId(one.getContainerId());
                businOutPickDS.add(businOutPickD);

            }
            // As in the outbound variant, demand may go negative after the last lot. The checks at
            // the top and the bottom both stop the loop.
            needNumber = needNumber.subtract(remain);
            one.setUpdateTime(new Date());
            // The lock is saved before the flow is written, so the flow records the before and
            // after lock values of the stored row.
            this.updateById(one);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();
            // Written for every lot touched, with no replenish-only bypass.
            this.addStockFlowByOutV2(one, quantityBefore, quantityAfter, flowType, orderD.getOrderNo(), orderD.getId(), orderD.getSId());
            if (needNumber.compareTo(BigDecimal.ZERO) < 1) {
                break;
            }
        }
        return businOutPickDS;
    }


    @Override
    public void toPreOccupiedStock(PreOccupiedStockBo bo) {

    }

    /**
     * 调整批号
     */
    @Override
    @Transactional
    public AjaxResult changeBatch(ChangeLotnoWmsBo bo) {
        //找到齐套区库位地址
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>()
                .eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .eq(BaseLocation::getBranchId, wmsConsignorIdConfig.getBranchId()));
        //先查询货主信息
        BaseConsignor baseConsignor = iBaseConsignorService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getConsignorCode, wmsConsignorIdConfig.getConsignorCode()));
        if (ObjectUtils.isEmpty(baseConsignor)) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("没有查到货主信息");
        }
        //查询物料信息
        BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, bo.getProductCode())
                .eq(BaseGoods::getBranchId, wmsConsignorIdConfig.getBranchId()));
        Long goodId = baseGoods.getId();
        SysBatch data = null;
        List<StockLotVo> one = getWcsStockLot(IsUseEnum.OPEN.getValue(), baseConsignor.getId(), wmsConsignorIdConfig.getBranchId(),
                goodId, bo.getBatchNo(), bo.getProductionDate(), bo.getExpiredDate(), String.valueOf(baseLocation.getId()), null, bo.getState());
        //这样的话库存只有一条,因为都是一样的条件
        if (one.size() <= 0) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("wms查询库存信息异常");
        }
        // A blank flag means reduce stock by bo.qty across the matching lots.
        if (!StringUtils.isNotBlank(bo.getFlag())) {
            BigDecimal qty = bo.getQty();
            //合并库存只考虑数量
            for (StockLotVo stockLotVo : one) {
                // Only the unlocked part of each lot may be removed, so locked stock stays in
                // place.
                BigDecimal subtract = stockLotVo.getQuantity().subtract(stockLotVo.getOnlockOutQuantity());
                // Example: qty 10 with lots free 4 and 8. The first lot drops by 4 and 6 remains,
                // then the second drops by 6 and the loop ends.
                if (subtract.compareTo(qty) < 0) {
                    BigDecimal quantity = stockLotVo.getQuantity();
                    qty = qty.subtract(subtract);
                    stockLotVo.setQuantity(stockLotVo.getQuantity().subtract(subtract));
                    //更新库存
                    updateById(stockLotVo);
                    // Flow type "6" is shared by all batch-change flows in this class.
                    addStockFlowV2(stockLotVo, quantity, quantity.subtract(subtract), "6", null, null, null);
                } else {
                    BigDecimal quantity = stockLotVo.getQuantity();
                    stockLotVo.setQuantity(stockLotVo.getQuantity().subtract(qty));
                    //更新库存
                    updateById(stockLotVo);
                    addStockFlowV2(stockLotVo, quantity, quantity.subtract(qty), "6", null, null, null);
                    break;
                }

            }
        } else {
            //先看下新批号有没有库存
            List<StockLotVo> one1 = getWcsStockLotV2(IsUseEnum.OPEN.getValue(), baseConsignor.getId(), wmsConsignorIdConfig.getBranchId(),
                    goodId, data.getId(), String.valueOf(baseLocation.getId()), null, bo.getState());
            //这样的话库存只有一条,因为都是一样的条件
            if (one1.size() > 0) {
                //在原有库存基础上更新
                StockLotVo stockLotVo = one1.get(0);
                //库存流水
                addStockFlowV2(stockLotVo, stockLotVo.getQuantity(), stockLotVo.getQuantity().add(bo.getQty()), "6", null, null, null);
                stockLotVo.setQuantity(stockLotVo.getQuantity().add(bo.getQty()));
                //叠加在位的入库锁定数量
                stockLotVo.setOnlockInQuantity(stockLotVo.getOnlockInQuantity().add(bo.getOnlockInQuantity()));
                //叠加在位的出库锁定数量
                stockLotVo.setOnlockOutQuantity(stockLotVo.getOnlockOutQuantity().add(bo.getOnlockOutQuantity()));
                baseMapper.updateById(stockLotVo);
            } else {
                //新增一条数据
                StockLotVo stockLotVo = one.get(0);
                //设置数量为调整数量
                stockLotVo.setQuantity(bo.getQty());
                //入库锁定数量为0
                stockLotVo.setOnlockInQuantity(BigDecimal.ZERO);
                //出库锁定数量为0
                stockLotVo.setOnlockOutQuantity(BigDecimal.ZERO);
                //补货锁定数量为0
                stockLotVo.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLotVo.setBatchId(data.getId());
                stockLotVo.setUpdateTime(new Date());
                //库存流水
                addStockFlowV2(stockLotVo, stockLotVo.getQuantity(), stockLotVo.getQuantity().add(bo.getQty()), "6", null, null, null);
                baseMapper.insert(stockLotVo);
            }
        }
        //删除数量为0的行
        removeUselessStockLot();
        return AjaxResult.success();

    }


    /**
     * 调整批号
     */
    @Override
    @Transactional
    public AjaxResult changeBatchV2(ChangeLotnoWmsBo bo) {
        /* 谨慎变动*/
        //先查询货主信息
        BaseConsignor baseConsignor = iBaseConsignorService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getConsignorCode, wmsConsignorIdConfig.getConsignorCode()));
        if (ObjectUtils.isEmpty(baseConsignor)) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("没有查到货主信息");
        }
        //查询物料信息
        BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, bo.getProductCode())
                .eq(BaseGoods::getBranchId, wmsConsignorIdConfig.getBranchId()));
        baseGoods.getId();

        //老批号中查询库存
        List<SysBatch> batchesOld = iSysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, baseGoods.getId())
                .eq(SysBatch::getBatchNo, bo.getBatchNo()));
        // Returns without marking rollback. Nothing has been written yet at this point.
        if (batchesOld.size() == 0) {
            return AjaxResult.error("无批号信息");
        }
        List<StockLot> stockLotLocation = this.list(new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getStatus, bo.getState())
                .in(StockLot::getBatchId, batchesOld.stream().map(SysBatch::getId).collect(Collectors.toList()))
                .eq(StockLot::getConsignorId, baseConsignor.getId())
                .eq(StockLot::getGoodId, baseGoods.getId()));
        if (stockLotLocation.size() <= 0) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("wms查询库存信息异常");
        }
        // A non-blank flag moves stock into the new batch. A blank flag only subtracts from the
        // old batch.
        if (StringUtils.isNotBlank(bo.getFlag())) {
            SysBatch data = null;
            //新批号中查询库存
            List<SysBatch> batchesNew = iSysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                    .eq(SysBatch::getGoodId, baseGoods.getId())
                    .eq(SysBatch::getBatchNo, data.getBatchNo()));
            if (batchesNew.size() == 0) {
                return AjaxResult.error("无批号信息");
            }
            List<StockLot> stockLotsNewBatch = this.list(new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getStatus, bo.getState())
                    .in(StockLot::getBatchId, batchesNew.stream().map(SysBatch::getId).collect(Collectors.toList()))
                    .eq(StockLot::getConsignorId, baseConsignor.getId())
                    .eq(StockLot::getGoodId, baseGoods.getId()));
            // Only the first matching lot of the new batch is increased, and the incoming locks
            // are added to it.
            if (stockLotsNewBatch.size() > 0) {
                //在原有库存基础上更新
                StockLot stockLot = stockLotsNewBatch.get(0);
                //库存流水
                addStockFlowV2(stockLot, stockLot.getQuantity(), stockLot.getQuantity().add(bo.getQty()), "6", null, null, null);
                stockLot.setQuantity(stockLot.getQuantity().add(bo.getQty()));
                //叠加在位的入库锁定数量
                stockLot.setOnlockInQuantity(stockLot.getOnlockInQuantity().add(bo.getOnlockInQuantity()));
                //叠加在位的出库锁定数量
                stockLot.setOnlockOutQuantity(stockLot.getOnlockOutQuantity().add(bo.getOnlockOutQuantity()));
                baseMapper.updateById(stockLot);
            } else {
                //新增一条数据
                StockLot stockLot = stockLotLocation.get(0);
                //设置数量为调整数量
                stockLot.setQuantity(bo.getQty());
                //入库锁定数量为0
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
                //出库锁定数量为0
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
                //补货锁定数量为0
                stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLot.setBatchId(data.getId());
                stockLot.setUpdateTime(new Date());
                //库存流水
                addStockFlowV2(stockLot, stockLot.getQuantity(), stockLot.getQuantity().add(bo.getQty()), "6", null, null, null);
                baseMapper.insert(stockLot);
            }
        } else {
            // 扣减老批号库存
            SubtractStockBo subtractStockBo = new SubtractStockBo();
            subtractStockBo.setGoodNo(baseGoods.getGoodNo());
            subtractStockBo.setBatchNo(bo.getBatchNo());
            subtractStockBo.setBy("-");
            subtractStockBo.setQuantity(bo.getQty());
            this.subtractStock(subtractStockBo);
        }
        //删除数量为0的行
        removeUselessStockLot();
        return AjaxResult.success();

    }

    /**
     * 物料库存查询
     */
    @Override
    public List<QueryQnventoryVo> queryQnventory(QueryQnventoryBo bo) {
        List<QueryQnventoryVo> stockLotVos = stockLotMapper.queryQnventory(bo);
        return stockLotVos;
    }

    /**
     * 库存查询
     */
    @Override
    public QueryQnventoryAllBo queryQnventoryAll() {
        QueryQnventoryAllBo queryQnventoryAllBo = new QueryQnventoryAllBo();
        List<StockLocationLot> stockLocationLot = stockLotMapper.stockLocationLot();
        queryQnventoryAllBo.setStockLocationLot(stockLocationLot);

        List<LocationLstUsed> locationLstUsed = stockLotMapper.locationLstUsed();
        queryQnventoryAllBo.setLocationLstUsed(locationLstUsed);

        List<InventoryDistribution> inventoryDistribution = stockLotMapper.inventoryDistribution();
        queryQnventoryAllBo.setInventoryDistribution(inventoryDistribution);

        List<ListingAndOutbound> listingAndOutbound = stockLotMapper.listingAndOutbound();
        queryQnventoryAllBo.setListingAndOutbound(listingAndOutbound);
        return queryQnventoryAllBo;

    }

    @Override
    public List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchId(Long goodId, Long consignorId, Long batchId) {
        return baseMapper.queryByGoodIdAndCIdAndBatchId(goodId, consignorId, batchId);
    }

}
