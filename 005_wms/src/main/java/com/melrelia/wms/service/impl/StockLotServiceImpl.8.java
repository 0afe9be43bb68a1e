package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction that rolls back on any exception. Returning
 * Result.err() throws nothing, so stock rows already updated for earlier lines of the same list
 * are still committed.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private final static Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    @Autowired
    private IStockLotFlowService stockLotFlowService ;

    @Autowired
    private StockLotMapper stockLotMapper;


    @Override
    public Result actualOutAndInStock(List<BusinStockMoveD> moveDList) {


        for (BusinStockMoveD moveD : moveDList) {
            // The match is on location, good, consignor, branch and batch. "limit 1" takes a
            // single row even if several lots share these keys.
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, moveD.getOutLocationId())
                    .eq(StockLot::getGoodId, moveD.getGoodId())
                    .eq(StockLot::getConsignorId, moveD.getConsignorId())
                    .eq(StockLot::getBranchId, moveD.getBranchId())
                    .eq(StockLot::getBatchId, moveD.getBatchId())
                    .last("limit 1");
            // A missing source lot stops the whole list with an error, rather than skipping the
            // line as the out-stock methods do.
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("actualOutStock 出库数据异常 = {}", moveD);
                return Result.err().msg("货位库存不足");
            }
            BigDecimal outquantity = new BigDecimal(0);
            // When the out-lock is at least the on-hand quantity, outquantity is zero or negative
            // (quantity 3, locked 5 gives -2). Otherwise it is the locked amount (quantity 10,
            // locked 4 gives 4).
            if(one.getOnlockOutQuantity().compareTo(one.getQuantity())>=0){
                outquantity = one.getQuantity().subtract(one.getOnlockOutQuantity());
            }else{
                outquantity = one.getOnlockOutQuantity();
            }

            // The move passes only if quantity - outquantity + replenish-lock covers moveQty. With
            // quantity 10, locked 4 and replenish 0, up to 6 can be moved. The null test here can
            // never fire, because null was already handled above.
            if (one == null || one.getQuantity().subtract(one.getOnlockOutQuantity()).add(one.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO)<0 ||
                    one.getQuantity().subtract(outquantity).add(one.getOnlockReplenishQuantity()).compareTo(moveD.getMoveQty())<0) {
                log.error("actualOutStock 出库数据异常 = {}", moveD);
                return Result.err().msg("货位库存不足");
            }

            BigDecimal quantityBefore = one.getQuantity();
            // Nothing here prevents quantityAfter from going negative if moveQty exceeds on-hand;
            // only the checks above bound it.
            BigDecimal quantityAfter = one.getQuantity().subtract(moveD.getMoveQty());
            //更新搬出库存数
            one.setQuantity(quantityAfter);
            one.setUpdateTime(new Date());
            this.goods(one.getGoodId());
            this.updateById(one);

            // Calls through "this" bypass the Spring proxy, so @Async does not apply and the flow
            // is written synchronously in the same thread.
            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");

            // The target lot uses the same keys as the source except for the location, so batch
            // identity is kept across the move.
            LambdaQueryWrapper<StockLot> in_wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, moveD.getInLocationId())
                    .eq(StockLot::getGoodId, moveD.getGoodId())
                    .eq(StockLot::getConsignorId, moveD.getConsignorId())
                    .eq(StockLot::getBranchId, moveD.getBranchId())
                    .eq(StockLot::getBatchId, moveD.getBatchId())
                    .last("limit 1");
            StockLot in_one = this.getOne(in_wrapper);
            if(in_one == null){
                // The new lot copies matching fields from the move line. Its id is cleared so
                // save() inserts a fresh row instead of reusing the move line's id.
                StockLot stockLot = BeanMapperUtils.map(moveD, StockLot.class);
                stockLot.setId(null);
                stockLot.setLocationId(moveD.getInLocationId());
                // A lot created by a move always starts in the qualified status with all lock
                // quantities zero.
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue()); //合格
                stockLot.setQuantity(moveD.getMoveQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
                stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLot.setCreateTime(new Date());
                stockLot.setCreateBy(SecurityUtils.getUsername());
                stockLot.setUpdateTime(new Date());
                stockLot.setUpdateBy(SecurityUtils.getUsername());
                this.save(stockLot);

                //写入流水
                this.addStockFlow(stockLot, BigDecimal.ZERO, moveD.getMoveQty(), StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");
            } else {
                BigDecimal before = in_one.getQuantity(); //变更前数量
                // An existing target lot only gains moveQty. Its lock quantities are left as they
                // were.
                in_one.setQuantity(in_one.getQuantity().add(moveD.getMoveQty())); //增加搬入库存数量
                in_one.setUpdateTime(new Date());
                this.updateById(in_one);

                //写入流水
                this.addStockFlow(in_one, before, in_one.getQuantity(), StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");
            }
        }

        return Result.ok();
    }

    @Override
    public Result actualOutAndInStockHWTZ(List<BusinStockMoveD> moveDList) {


        for (BusinStockMoveD moveD : moveDList) {
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, moveD.getOutLocationId())
                    .eq(StockLot::getGoodId, moveD.getGoodId())
                    .eq(StockLot::getConsignorId, moveD.getConsignorId())
                    .eq(StockLot::getBranchId, moveD.getBranchId())
                    .eq(StockLot::getBatchId, moveD.getBatchId())
                    .last("limit 1");
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("actualOutStock 出库数据异常 = {}", moveD);
                return Result.err().msg("货位库存不足");
            }
            // Here outquantity is quantity minus the out-lock, so quantity - outquantity equals
            // the locked amount. The second test therefore compares locked + replenish-lock to
            // moveQty. With quantity 10, locked 4 and replenish 0, at most 4 can move.
            BigDecimal outquantity = one.getQuantity().subtract(one.getOnlockOutQuantity());
            // Unlike actualOutAndInStock, the available figure must be strictly above zero ("<1"
            // on compareTo), so exactly zero available is rejected.
            if (one == null || one.getQuantity().subtract(one.getOnlockOutQuantity()).add(one.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO)<1 ||
                    one.getQuantity().subtract(outquantity).add(one.getOnlockReplenishQuantity()).compareTo(moveD.getMoveQty())<0) {
                log.error("actualOutStock 出库数据异常 = {}", moveD);
                return Result.err().msg("货位库存不足");
            }

            BigDecimal quantityBefore = one.getQuantity();
            BigDecimal quantityAfter = one.getQuantity().subtract(moveD.getMoveQty());
            //更新搬出库存数
            one.setQuantity(quantityAfter);
            one.setUpdateTime(new Date());
            this.goods(one.getGoodId());
            this.updateById(one);

            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");

            LambdaQueryWrapper<StockLot> in_wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, moveD.getInLocationId())
                    .eq(StockLot::getGoodId, moveD.getGoodId())
                    .eq(StockLot::getConsignorId, moveD.getConsignorId())
                    .eq(StockLot::getBranchId, moveD.getBranchId())
                    .eq(StockLot::getBatchId, moveD.getBatchId())
                    .last("limit 1");
            StockLot in_one = this.getOne(in_wrapper);
            if(in_one == null){
                StockLot stockLot = BeanMapperUtils.map(moveD, StockLot.class);
                stockLot.setId(null);
                stockLot.setLocationId(moveD.getInLocationId());
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue()); //合格
                stockLot.setQuantity(moveD.getMoveQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
                stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
                stockLot.setCreateTime(new Date());
                stockLot.setCreateBy(SecurityUtils.getUsername());
                stockLot.setUpdateTime(new Date());
                stockLot.setUpdateBy(SecurityUtils.getUsername());
                this.save(stockLot);

                //写入流水
                this.addStockFlow(stockLot, BigDecimal.ZERO, moveD.getMoveQty(), StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");
            } else {
                BigDecimal before = in_one.getQuantity(); //变更前数量
                in_one.setQuantity(in_one.getQuantity().add(moveD.getMoveQty())); //增加搬入库存数量
                in_one.setUpdateTime(new Date());
                this.updateById(in_one);

                //写入流水
                this.addStockFlow(in_one, before, in_one.getQuantity(), StockFlowTypeEnum.OUT_DB.getValue(), moveD.getOrderNo(), moveD.getId(),"YK");
            }
        }

        return Result.ok();
    }

    @Override
    public void actualOutStock(List<BusinOutInnerCheck> checkList) {
        // Lines with no matching lot are logged and skipped; the remaining lines are still
        // processed.
        for (BusinOutInnerCheck check : checkList) {
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, check.getLocationId())
                    .eq(StockLot::getGoodId, check.getGoodId())
                    .eq(StockLot::getConsignorId, check.getConsignorId())
                    .eq(StockLot::getBranchId, check.getBranchId())
                    .eq(StockLot::getBatchId, check.getBatchId())
                    .last("limit 1");
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("actualOutStock 出库数据异常 = {}", check);
                continue;
            }
            // The flow for this method records the out-lock before and after, not the on-hand
            // quantity.
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(check.getQty());
            //扣减锁定数量
            one.setQuantity(one.getQuantity().subtract(check.getCheckQty()));
            one.setOnlockOutQuantity(quantityAfter);
            one.setUpdateTime(new Date());
            this.goods(one.getGoodId());
            this.updateById(one);

            //写入流水
            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_SUB.getValue(), check.getOrderNo(), check.getId(),"");
        }
    }

    @Override
    public void actualOutStockByPickD(List<BusinOutPickD> pickDS) {
        for (BusinOutPickD pickD : pickDS) {
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, pickD.getLocationId())
                    .eq(StockLot::getGoodId, pickD.getGoodId())
                    .eq(StockLot::getConsignorId, pickD.getConsignorId())
                    .eq(StockLot::getBranchId, pickD.getBranchId())
                    .eq(StockLot::getBatchId, pickD.getBatchId())
                    .last("limit 1");
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("actualOutStockByPickD 出库数据异常 = {}", pickD);
                continue;
            }
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(pickD.getQty());
            //扣减锁定数量
            one.setQuantity(one.getQuantity().subtract(pickD.getPickQty()));
            one.setOnlockOutQuantity(quantityAfter);

            // As in V2, the update time is stamped after the row is saved and only affects the
            // flow record.
            this.updateById(one);
            one.setUpdateTime(new Date());
            //写入流水
            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_SUB.getValue(), pickD.getOrderNo(), pickD.getId(),"");
        }
    }

    @Override
    public void actualOutStockByPickDV2(List<BusinOutOrderD> pickDS) {
        for (BusinOutOrderD pickD : pickDS) {
            // The lot is found by batch number and production and expiry dates, not by location or
            // batch id.
            List<StockLotVo> locations = stockLotMapper.getStockLotLocation(IsUseEnum.OPEN.getValue(),
                    pickD.getConsignorId(),pickD.getBranchId(),pickD.getGoodId(),
                    pickD.getBatchNo(), pickD.getProductionDate(), pickD.getExpiredDate());
            // Only the first row returned by getStockLotLocation is used, so the mapper's ordering
            // decides which location is charged.
            StockLotVo one1 = locations.isEmpty() ? null : locations.get(0);

            if (one1 == null) {
                log.error("actualOutStockByPickD 出库数据异常 = {}", pickD);
                continue;
            }
            BigDecimal quantityBefore = one1.getOnlockOutQuantity();
            BigDecimal quantityAfter = one1.getOnlockOutQuantity().subtract(pickD.getQty());
            //扣减锁定数量
            one1.setQuantity(one1.getQuantity().subtract(pickD.getPickQty()));
            one1.setOnlockOutQuantity(quantityAfter);

            // The update time is set after updateById, so it is not part of this row update; it
            // only reaches the flow record.
            this.updateById(one1);
            one1.setUpdateTime(new Date());
            //写入流水
            this.addStockFlow(one1, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_SUB.getValue(), pickD.getOrderNo(), pickD.getId(),"");
        }
    }

    @Override
    public void actualOutStockByPickDV3(List<BusinOutPickD> pickDS) {
        for (BusinOutPickD pickD : pickDS) {
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, pickD.getLocationId())
                    .eq(StockLot::getGoodId, pickD.getGoodId())
                    .eq(StockLot::getConsignorId, pickD.getConsignorId())
                    .eq(StockLot::getBranchId, pickD.getBranchId())
                    .eq(StockLot::getBatchId, pickD.getBatchId())
                    .last("limit 1");
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("actualOutStockByPickD 出库数据异常 = {}", pickD);
                continue;
            }
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            // Only the out-lock is released here, by redQty. On-hand quantity is left unchanged.
            BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(pickD.getRedQty());
            //扣减锁定数量
            one.setOnlockOutQuantity(quantityAfter);

            this.updateById(one);
            one.setUpdateTime(new Date());
            //写入流水
            this.addStockFlow(one, quantityBefore, BigDecimal.ZERO, StockFlowTypeEnum.OUT_SUB.getValue(), pickD.getOrderNo(), pickD.getId(),"");
        }
    }


    @Async
    public void addStockFlow(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,String orderType) {
        // Any failure while building or saving the flow is logged and swallowed. A flow error
        // therefore never rolls back the stock change it describes.
        try {
            // Lot fields are copied into the flow and the id is cleared, so each call inserts a
            // new flow row.
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            stockLotFlow.setId(null);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
            stockLotFlow.setQuantityBefore(quantityBefore);
            // The flow quantity is the signed change: after minus before. Going from 10 to 7
            // records -3, and from 0 to 5 records 5.
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setRemark(one.getRemark());
            // The creator is taken from the lot's updateBy, which the callers in this class do not
            // set before calling.
            stockLotFlow.setCreateBy(one.getUpdateBy());
            stockLotFlow.setUpdateTime(new Date());
            stockLotFlow.setUpdateBy(one.getUpdateBy());
            stockLotFlowService.save(stockLotFlow);
        } catch (Exception e) {
            log.error("addStockFlow e = {}", e);
        }
    }

    @Async
    public void addStockFlowNoUser(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType,String by) {
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            stockLotFlow.setId(null);
            stockLotFlow.setBusinessType(businessType);
            // A literal "-" is stored rather than null, so these rows still carry a value in the
            // order columns.
            stockLotFlow.setOrderType("-");
            stockLotFlow.setOrderNo("-");
            stockLotFlow.setOrderLineId("-");
            stockLotFlow.setQuantityBefore(quantityBefore);
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setCreateBy(by);
            stockLotFlow.setUpdateTime(new Date());
            stockLotFlow.setUpdateBy(by);
            stockLotFlowService.save(stockLotFlow);
        } catch (Exception e) {
            log.error("addStockFlow e = {}", e);
        }
    }

    @Async
    public void addStockFlowV2(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,String orderType) {
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            stockLotFlow.setId(null);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
            stockLotFlow.setQuantityBefore(quantityBefore);
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setUpdateTime(new Date());
            stockLotFlowService.save(stockLotFlow);
        } catch (Exception e) {
            log.error("addStockFlow e = {}", e);
        }
    }
}
