package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.BusinGeneratorReplenishBo;
import com.melrelia.wms.bo.BusinGeneratorUrgentReplenishBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.BusinStockInvGoodsQueryBo;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinReplenishTempVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;
import com.melrelia.wms.vo.StockLotVo;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    @Autowired
    @Lazy
    private IBaseLocationService baseLocationService;

    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    @Lazy
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private IStockLotFlowService stockLotFlowService;

    @Autowired
    @Lazy
    private IBaseGoodsService iBaseGoodsService; 

    
    /**
     * This runs on Spring's async executor only when it is called through the bean proxy. Errors
     * are logged and swallowed, so a failed flow write never reaches the caller.
     */
    @Async
    public void addStockFlowReceving(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, 
            String businessType, String orderNo, String orderLineId, String orderType){
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            stockLotFlow.setOrderLineId(orderLineId);
            stockLotFlow.setQuantityBefore(quantityBefore);
            // The flow quantity is the signed change, after minus before.
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setUpdateTime(new Date());
            stockLotFlowService.save(stockLotFlow);
        } catch (Exception e) {
            log.error("addStockFlow e = {}", e);
        }
    }
    
    /**
     * When this runs async, SecurityUtils.getUsername is read on the executor thread, not on the
     * caller's thread.
     */
    @Async
    public void addStockFlowByOut(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,Long sid) {
        StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
        // The id is cleared so that saving inserts a new flow row instead of reusing the lot's id.
        stockLotFlow.setId(null);
        BusinOutOrderS orderS = businOutOrderSService.getById(sid);
        stockLotFlow.setBusinessType(businessType);
        // If no outbound order matches sid, the order type is stored as an empty string.
        stockLotFlow.setOrderType(orderS != null ? orderS.getOrderType() : "");
        stockLotFlow.setOrderNo(orderNo);
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setCreateBy(SecurityUtils.getUsername());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlow.setUpdateBy(SecurityUtils.getUsername());
        stockLotFlowService.save(stockLotFlow);
    }

    /**
     * This matches addStockFlowByOut, except that creator and updater are written as "-" instead
     * of being read from the security context.
     */
    @Async
    public void addStockFlowByOutV2(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,Long sid) {
        StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
        stockLotFlow.setId(null);
        BusinOutOrderS orderS = businOutOrderSService.getById(sid);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderS != null ? orderS.getOrderType() : "");
        stockLotFlow.setOrderNo(orderNo);
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setCreateBy("-");
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlow.setUpdateBy("-");
        stockLotFlowService.save(stockLotFlow);
    }

    @DataScopeConsignor(consignorAlias = "s", branchAlias = "s")
    @Override
    public List<BusinReplenishVo> listReplenish(BusinReplenishQueryBo bo) {
        List<BusinReplenishVo> list = baseMapper.listReplenish(bo);
        for (BusinReplenishVo vo : list) {
            vo.setStockPieceQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            // The shortfall is measured against limitMin after dropping its fractional part. For
            // example, limitMin 100, quantity 40, out-lock 10 and replenish-lock 5 give a stock of
            // 35 and a need of 65.
            vo.setShouldAddQty(new BigDecimal(vo.getLimitMin().longValue()).subtract(vo.getStockPieceQty()));
            // Cases are rounded up. For example, a need of 65 with packageQty 12 gives 6 cases. A
            // packageQty of zero throws ArithmeticException, and a negative need gives zero or
            // negative cases.
            vo.setShouldAddCaseQty(vo.getShouldAddQty().divide(vo.getPackageQty(), 0, RoundingMode.UP));
        }
        return list;
    }


    @Override
    public Result<Boolean> generatorReplenishOrder(List<BusinGeneratorReplenishBo> bo) {
        List<BusinReplenishTempVo> voList = new ArrayList<>();
        for (BusinGeneratorReplenishBo replenishBo : bo) {
            StockLotVo stockLotVo = queryByStockId(replenishBo.getStockId());
            if (stockLotVo == null) {
                return Result.err().msg("库存不存在");
            }
            // A replenish source must be a whole-case location and the target must be a piece
            // location. Anything else ends the whole request before any stock is touched.
            if (!stockLotVo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
                return Result.err().msg("出库货位必须是整件货位");
            }

            BusinReplenishQueryBo queryBo = new BusinReplenishQueryBo();
            queryBo.setConsignorId(stockLotVo.getConsignorId());
            queryBo.setStorageId(stockLotVo.getStorageId());

            List<BusinReplenishVo> replenishList = baseMapper.listReplenishTemp(queryBo);
            if (CollectionUtils.isEmpty(replenishList)) {
                return Result.err().msg("暂时没有需要补货的商品");
            }
            // A replenish line is accepted only if both the stock lot and the target location
            // appear together among the candidates the mapper returns for that consignor and
            // storage.
            BusinReplenishVo vo = replenishList.stream().filter(x -> x.getStockId().equals(replenishBo.getStockId()) && x.getTargetLocationId().equals(replenishBo.getTargetLocationId())).findFirst().orElse(null);
            if (vo == null) {
                return Result.err().msg("目的货位不需要补货");
            }
            BaseLocationVo baseLocationVo = baseLocationService.queryLocationById(replenishBo.getTargetLocationId());
            if (baseLocationVo == null) {
                return Result.err().msg("目的货位不存在");
            }
            if (!baseLocationVo.getTaskmode().equals(TaskModeEnum.PIECE.getValue())) {
                return Result.err().msg("目的货位不是零活货位");
            }
            vo.setStockPieceQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            vo.setShouldAddQty(new BigDecimal(vo.getLimitMin().longValue()).subtract(vo.getStockPieceQty()));
            vo.setShouldAddCaseQty(vo.getShouldAddQty().divide(vo.getPackageQty(), 0, RoundingMode.UP));

            // A need of zero is rejected along with negative needs, because compareTo below 1
            // covers both.
            if (vo.getShouldAddQty().compareTo(BigDecimal.ZERO) < 1) {
                return Result.err().msg("应补数量小于0");
            }
            BusinReplenishTempVo tempVo = new BusinReplenishTempVo();
            tempVo.setReplenishVo(vo).setStockLotVo(stockLotVo);
            voList.add(tempVo);
        }

        // No stock is reserved until every line has passed validation. Any failure in this loop
        // marks the whole transaction rollback-only, so reservations made by earlier lines are
        // undone too.
        for (BusinReplenishTempVo replenishTempVo : voList) {
            Result result = toReplenishPreOccupied(replenishTempVo.getStockLotVo(), replenishTempVo.getReplenishVo());
            if (!Result.isOk(result)) {
                log.error("result = {}", result);
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return result;
            }
            //把补货信息同步到出库明细
            businOutPickDService.addReplenishPickD(replenishTempVo.getStockLotVo(), replenishTempVo.getReplenishVo());
        }
        return Result.ok();
    }

    /**
     * 原库存预占数量修改，并对目的货位做补货入库
     */
    private Result toReplenishPreOccupied(StockLotVo stockLotVo, BusinReplenishVo replenishVo) {
        Long targetLocationId = replenishVo.getTargetLocationId();
        StockLot vo = getById(stockLotVo.getId());
        // Available stock is counted as quantity, minus what is pre-occupied for outbound, plus
        // what is pending replenishment. The quantity comes from the caller's snapshot, while both
        // lock figures are read fresh through getById.
        BigDecimal remain = stockLotVo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity());
        if (remain.compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("库存数量不足");
        }
        // The amount moved is the smaller of available stock and the replenish need. For example,
        // remain 30 against a need of 50 moves 30, and remain 80 against a need of 50 moves 50.
        BigDecimal needNumber = remain.compareTo(replenishVo.getShouldAddQty()) == 1 ? replenishVo.getShouldAddQty() : remain;
        BigDecimal quantityBefore = vo.getOnlockOutQuantity();
        // Stock that goes to replenishment is held as outbound pre-occupation on the source lot,
        // so later reads of remain drop by the same amount.
        vo.setOnlockOutQuantity(vo.getOnlockOutQuantity().add(needNumber));//补货数量同步到预占数量上
        BigDecimal quantityAfter = vo.getOnlockOutQuantity();
        vo.setUpdateTime(new Date());
        goods(replenishVo.getGoodId());
        updateById(vo);
        // The flow record logs the pre-occupied quantity moving from its before value to its after
        // value. It does not log the on-hand quantity.
        this.addStockFlow(vo, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_PRE.getValue(), "", 0L, "BH");
        //目的货位补货入库
        this.inStockByReplenish(false, 0L, targetLocationId, stockLotVo.getGoodId(), stockLotVo.getConsignorId(), stockLotVo.getBatchId(), stockLotVo.getBranchId(), needNumber, "", "BH");
        return Result.ok();

    }

    /**
     * 出库库位查询
     */

    @DataScopeConsignor(consignorAlias = "g", branchAlias = "g")
    @Override
    public List<StockLocationGoodsAreaStorageVo> queryGoodsAndLocation(BusinUrgentReplenishQueryBo bo) {
        List<StockLocationGoodsAreaStorageVo> stockLocationGoodsAreaStorageVo = baseMapper.getStockLocationGoodsAreaStorageVo(bo);
        for (StockLocationGoodsAreaStorageVo vo : stockLocationGoodsAreaStorageVo) {
            vo.setQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                //整件
                vo.setCaseQty(vo.getQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                vo.setPieceQty(vo.getQty());
                vo.setCaseQty(BigDecimal.ZERO);
            } else {
                // For any other task mode, qty is split into full cases and a remainder of pieces.
                // For example, 30 with packageQty 12 gives 2 cases and 6 pieces.
                vo.setCaseQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[0]);
                vo.setPieceQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[1]);

            }
        }
        return stockLocationGoodsAreaStorageVo;
    }

    @Override
    public Result<Boolean> urgentReplenishConfirm(List<BusinGeneratorUrgentReplenishBo> bo) {

        List<BusinReplenishTempVo> voList = new ArrayList<>();
        for (BusinGeneratorUrgentReplenishBo replenishBo : bo) {
            StockLotVo stockLotVo = queryByStockId(replenishBo.getStockId());
            if (stockLotVo == null) {
                return Result.err().msg("库存不存在");
            }
            if (!stockLotVo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
                return Result.err().msg("出库货位必须是整件货位");
            }
            BaseLocationVo baseLocationVo = baseLocationService.queryLocationById(replenishBo.getTargetLocationId());
            if (baseLocationVo == null) {
                return Result.err().msg("目的货位不存在");
            }
            if (!baseLocationVo.getTaskmode().equals(TaskModeEnum.PIECE.getValue())) { // 零活货位
                return Result.err().msg("目的货位不是零货货位");
            }
            BaseLocationUrgentBo urgentBo = new BaseLocationUrgentBo();
            urgentBo.setStockId(replenishBo.getStockId());
            List<BaseLocationDetailVo> targetLocation = baseMapper.queryTargetLocationTemp(urgentBo);
            if (CollectionUtils.isEmpty(targetLocation)) {
                return Result.err().msg("目标货位异常");
            }
            BaseLocationDetailVo detailVo = targetLocation.stream().filter(x -> x.getTargetLocationId().equals(replenishBo.getTargetLocationId())).findFirst().orElse(null);
            if (detailVo == null) {
                return Result.err().msg("目标货位不存在");
            }
            // The source lot must hold strictly more than caseAddQty times packageQty. This test
            // uses raw quantity and ignores existing locks, which are checked later in
            // toReplenishPreOccupied.
            if(stockLotVo.getQuantity().compareTo(stockLotVo.getPackageQty().multiply(replenishBo.getCaseAddQty())) < 1){
                return Result.err().msg("原库存数量不足");
            }

            BusinReplenishTempVo tempVo = new BusinReplenishTempVo();
            BusinReplenishVo vo = new BusinReplenishVo();
            vo.setTargetLocationId(detailVo.getTargetLocationId());
            vo.setConsignorId(stockLotVo.getConsignorId());
            vo.setShouldAddCaseQty(replenishBo.getCaseAddQty());
            // Cases are converted to units here. For example, 3 cases with packageQty 12 give 36
            // units.
            vo.setShouldAddQty(stockLotVo.getPackageQty().multiply(replenishBo.getCaseAddQty())); //件数转换成个数
            vo.setStockPieceQty(BigDecimal.ZERO);
            tempVo.setReplenishVo(vo).setStockLotVo(stockLotVo);
            voList.add(tempVo);
        }

        // Same two-phase rule as in generatorReplenishOrder: validate every line first, then
        // reserve, and roll back everything on the first failure.
        for (BusinReplenishTempVo replenishTempVo : voList) {
            Result result = toReplenishPreOccupied(replenishTempVo.getStockLotVo(), replenishTempVo.getReplenishVo());
            if (!Result.isOk(result)) {
                log.error("result = {}", result);
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return result;
            }
            //把补货信息同步到出库明细
            businOutPickDService.addReplenishPickD(replenishTempVo.getStockLotVo(), replenishTempVo.getReplenishVo());
        }
        return Result.ok();
    }

    @DataScopeConsignor(consignorAlias = "s", branchAlias = "s")
    @Override
    public Result<List<BaseLocationDetailVo>> queryTargetLocation(BaseLocationUrgentBo bo) {
        List<BaseLocationDetailVo> list = baseMapper.queryTargetLocation(bo);
        return Result.ok().data(list);
    }


    @DataScopeConsignor(consignorAlias = "g", branchAlias = "g")
    @Override
    public List<StockLocationGoodsAreaStorageVo> queryGoods(BusinStockInvGoodsQueryBo bo) {
        List<StockLocationGoodsAreaStorageVo> list = baseMapper.queryGoods(bo);
        return list;
    }

    /**
     * This loads the goods record and logs it as JSON. toReplenishPreOccupied calls it and
     * discards the return value.
     */
    public BaseGoods goods (Long goodId){
        BaseGoods goods = iBaseGoodsService.getById(goodId);
        log.info("=========>" + JSON.toJSONString(goods));
        return goods;
    }
}
