package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinRegion;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.PickDTempStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IBusinRegionService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOutOrderDAbnormalVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Stock lot pre-occupation for outbound orders, including replenishment from other areas.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {
    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    @Autowired
    private IBusinRegionService businRegionService;
    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;
    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    /**
     * 预占库存并生成暂存任务，库存不足时按 desc 生成补货任务
     * 0 = 后链补货，其余按前链补货
     */
    private void preOccupiedAndReturnData(String desc, BusinOutOrderDVo orderD, BigDecimal actual, BigDecimal sum,
                                         List<StockLotVo> stockLotVos, List<BusinOutPickDTemp> tempList,
                                         List<BusinOutOrderDAbnormalVo> abnormalGoodsList) {
        log.info("orderD  = {} ,actual  = {},sum  = {},stockLotVos  = {} tempList = {}, abnormalGoodsList = {}"
                , orderD, actual, sum, stockLotVos, tempList, abnormalGoodsList);
        //需求数量大于库存时需要补货
        if (actual.compareTo(sum) == 1) {
            log.info("整散分开的商品【{}】 " + desc + "不足 ", orderD);
            // With no lots at all there is no target location for a replenish, so the line is
            // recorded as abnormal rather than replenished.
            if (stockLotVos.size() == 0) {
                BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                abnormalVo.setMsg("库存不满足");
                abnormalGoodsList.add(abnormalVo);
            } else {
                // Only the part above current availability is replenished. For example, actual 50
                // and sum 35 give replenishQty 15.
                BigDecimal replenishQty = actual.subtract(sum);
                // The last lot in the list is used as the replenish target and as the area whose
                // replenish rules are looked up.
                StockLotVo last = stockLotVos.get(stockLotVos.size() - 1);
                log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务", orderD, replenishQty);
                Result<List<StockLotTempVo>> result = toReplenish(desc, last, orderD, replenishQty);
                if (Result.isOk(result)) {
                    //此处有补货的 有直接拿去拣货的
                    List<StockLotTempVo> data = result.getData();
                    log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务正常 = {}", orderD, replenishQty, data);
                    // Entries with a replenish location become pick-detail replenish tasks.
                    // Entries without one are direct outbound picks from the lower area and go to
                    // the temp table instead.
                    List<StockLotTempVo> replenishVo = data.stream().filter(x -> x.getReplenishLocationId() != null).collect(Collectors.toList());
                    businOutPickDService.addPickDByStockLotTempVo(orderD, replenishVo, last);
                    List<StockLotTempVo> outStockLotsVo = data.stream().filter(x -> x.getReplenishLocationId() == null).collect(Collectors.toList());
                    if (outStockLotsVo.size() > 0) {
                        List<BusinOutPickDTemp> outPickDTemps = businOutPickDTempService.addTempTask(orderD, outStockLotsVo, PickDTempStatusEnum.FINISHED.getValue());
                        tempList.addAll(outPickDTemps);
                    }
                    //更新库存预占
                    List<StockLotTempVo> stockLots = toPreOccupiedStockByOut(stockLotVos, orderD, sum, StockFlowTypeEnum.OUT_PRE.getValue());
                    List<BusinOutPickDTemp> tempTask = businOutPickDTempService.addTempTask(orderD, stockLots, PickDTempStatusEnum.FINISHED.getValue());
                    tempList.addAll(tempTask);
                } else {
                    log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务异常 = {}", orderD, replenishQty, result);
                    BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                    abnormalVo.setMsg(result.getMsg());
                    // The target location is kept on the abnormal record so the failed replenish
                    // can be traced to the lot that would have received stock.
                    abnormalVo.setReplenish(true);
                    abnormalVo.setTargetLocation(last.getLocationId());
                    abnormalGoodsList.add(abnormalVo);
                }
            }
        } else {
            //更新库存预占
            List<StockLotTempVo> stockLots = toPreOccupiedStockByOut(stockLotVos, orderD, actual, StockFlowTypeEnum.OUT_PRE.getValue());
            //这里需要更新暂存区临时表
            List<BusinOutPickDTemp> tempTask = businOutPickDTempService.addTempTask(orderD, stockLots, PickDTempStatusEnum.FINISHED.getValue());
            tempList.addAll(tempTask);

        }
    }

    /**
     * 生成补货
     *
     * @param desc       库存不足是都需要补货结果
     * @param last       升序最后面的目标库存记录
     * @param orderD     订单明细
     * @param replenishQty 需要补货的数量
     * @return 补货信息
     */
    private Result<List<StockLotTempVo>> toReplenish(String desc, StockLotVo last, BusinOutOrderDVo orderD, BigDecimal replenishQty) {
        //0 = 后链补货，其余按前链补货
        if (desc.equals("0")) {
            //后链补货先看一级是不是可以补
            List<Long> ids = new ArrayList<>();
            ids.add(last.getAreaId());
            List<BusinRegion> areaReplenishRules = businRegionService.queryByEndAreaId(ids);
            if (areaReplenishRules.size() == 0) {
                log.error("找不到可以补货的区域 = {}", ids);
                return Result.err().msg("找不到可以补货的区域");
            } else {
                List<Long> firstAreaIds = areaReplenishRules.stream().map(x -> x.getOriginalAreaId()).collect(Collectors.toList());
                // All lots of the same goods, batch and dates are loaded once, then filtered by
                // area for each replenish level.
                List<StockLotVo> totalStockLotList = baseMapper.getStockLotLocation("", orderD.getConsignorId(), orderD.getBranchId(),
                        orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
                List<StockLotVo> firstStockLotList = totalStockLotList.stream().filter(x -> firstAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
                // Available quantity per lot is quantity minus the outbound lock plus the
                // replenish lock, so stock already on its way in counts as available.
                BigDecimal firstQty = firstStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                        add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
                // compareTo > -1 means firstQty >= replenishQty, so first-level areas alone cover
                // the shortfall.
                if (firstQty.compareTo(replenishQty) > -1) {
                    List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, replenishQty, last, null, null);
                    return Result.ok().data(stockLotTempVos);
                } else {
                    //一级不够补,二级去试试
                    List<BusinRegion> areaReplenishRuleList = businRegionService.queryByEndAreaId(firstAreaIds);
                    if (areaReplenishRuleList.size() == 0) {
                        log.error("找不到二级可以补货的区域 = {}", firstAreaIds);
                        return Result.err().msg("找不到二级可以补货的区域");
                    } else {
                        //整仓区域补拣选区再调拨
                        List<Long> secondAreaIds = areaReplenishRuleList.stream().map(x -> x.getOriginalAreaId()).collect(Collectors.toList());
                        List<StockLotVo> secondStockLotList = totalStockLotList.stream().filter(x -> secondAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
                        BigDecimal secondQty = secondStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                                add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);

                        // The first-level lots are drained completely (firstQty), and second-level
                        // lots supply only the rest. For example, a shortfall of 30 with firstQty
                        // 12 takes 12 from first level and 18 from second level.
                        if (firstQty.add(secondQty).compareTo(replenishQty) > -1) {
                            List<StockLotTempVo> stockLotVos = new ArrayList<>();
                            // The rules and first-level lots are passed only on the second-level
                            // call. That lets each second-level lot send its stock to a
                            // first-level location instead of the original target.
                            List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, firstQty, last, null, null);
                            stockLotVos.addAll(stockLotTempVos);
                            List<StockLotTempVo> secondStockLotTempVos = toPreOccupiedByReplenish(secondStockLotList, orderD, replenishQty.subtract(firstQty), last, areaReplenishRuleList, firstStockLotList);
                            stockLotVos.addAll(secondStockLotTempVos);
                            return Result.ok().data(stockLotVos);
                        } else {
                            log.error("找不到二级数量可以补货的区域 = {}", ids);
                            return Result.err().msg("找不到二级数量可以补货的区域");
                        }
                    }
                }
            }
        } else {
            //前链补货 一级够补直接补 一级不够拿二级的
            List<Long> ids = new ArrayList<>();
            ids.add(last.getAreaId());
            List<BusinRegion> areaReplenishRules = businRegionService.queryByEndAreaId(ids);
            // Unlike the back-chain branch, an empty rule list is not rejected here. It yields
            // firstQty 0 and falls through to the downward search.
            List<Long> firstAreaIds = areaReplenishRules.stream().map(x -> x.getOriginalAreaId()).collect(Collectors.toList());
            List<StockLotVo> totalStockLotList = baseMapper.getStockLotLocation("", orderD.getConsignorId(), orderD.getBranchId(),
                    orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
            List<StockLotVo> firstStockLotList = totalStockLotList.stream().filter(x -> firstAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
            BigDecimal firstQty = firstStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                    add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            if (firstQty.compareTo(replenishQty) > -1) {
                List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, replenishQty, last, null, null);
                return Result.ok().data(stockLotTempVos);
            } else {
                //向下找可以冲的出仓库
                List<BusinRegion> areaReplenishRuleList = businRegionService.queryByStartAreaId(ids);
                if (areaReplenishRuleList.size() == 0) {
                    log.error("向下找不到可以出库的区域 = {}", ids);
                    return Result.err().msg("向下找不到可以出库的区域");
                } else {
                    List<Long> secondAreaIds = areaReplenishRuleList.stream().map(x -> x.getDestinationAreaId()).collect(Collectors.toList());
                    List<StockLotVo> secondStockLotList = totalStockLotList.stream().filter(x -> secondAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
                    BigDecimal secondQty = secondStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                            add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
                    //拣货库位补货+向下出库区域容量大于等于补货数量，生成补货任务
                    if (firstQty.add(secondQty).compareTo(replenishQty) > -1) {
                        List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, replenishQty, last, null, null);
                        // Only the part that first level cannot cover is pre-occupied directly as
                        // outbound from the downstream areas. This is recorded with the OUT_PRE
                        // flow type, not OUT_DB.
                        List<StockLotTempVo> lotTempVos = toPreOccupiedStockByOut(secondStockLotList, orderD, replenishQty.subtract(firstQty), StockFlowTypeEnum.OUT_PRE.getValue());
                        stockLotTempVos.addAll(lotTempVos);
                        return Result.ok().data(stockLotTempVos);
                    } else {
                        log.error("整件找不到向上向下可以补货的区域 = {}", secondAreaIds);
                        return Result.err().msg("整件找不到向上向下可以补货的区域");
                    }
                }
            }
        }
    }

    @Override
    public List<StockLotTempVo> toPreOccupiedStockByLocationId(Long locationId, Long goodId, BusinOutOrderD orderD, BigDecimal claimQty, String flowType) {
        List<StockLotTempVo> stockLots = new ArrayList<>();
        StockLotVo stockLotVo = baseMapper.getStockLotLocationByIdAndGoodId(locationId, goodId);
        if (stockLotVo == null) {
            return stockLots;
        }
        // Availability includes incoming replenish locks. A lot with zero availability is skipped
        // and returns an empty list.
        BigDecimal remain = stockLotVo.getQuantity().subtract(stockLotVo.getOnlockOutQuantity()).add(stockLotVo.getOnlockReplenishQuantity());
        if (remain.compareTo(BigDecimal.ZERO) == 0) {
            return stockLots;
        }
        BigDecimal quantityBefore = stockLotVo.getOnlockOutQuantity();
        // The outbound lock always grows by the full claimQty, whether or not claimQty is within
        // the remaining amount.
        stockLotVo.setOnlockOutQuantity(stockLotVo.getOnlockOutQuantity().add(claimQty));
        BigDecimal quantityAfter = stockLotVo.getOnlockOutQuantity();
        StockLotTempVo stockLotTempVo = BeanMapperUtils.map(stockLotVo, StockLotTempVo.class);
        stockLotTempVo.setPickQty(claimQty);
        // For example, claimQty 25 with packageQty 12 gives 2 cases and 1 piece. WHOLE mode keeps
        // only the cases, PIECE mode counts all 25 as pieces, and any other mode keeps both. A
        // packageQty of zero makes divideAndRemainder throw.
        BigDecimal[] remainder = claimQty.divideAndRemainder(stockLotVo.getPackageQty());
        stockLotTempVo.setQty(claimQty);
        if (stockLotVo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
            stockLotTempVo.setCaseQty(remainder[0]);
            stockLotTempVo.setPieceQty(BigDecimal.ZERO);
        } else if (stockLotVo.getTaskmode().equals(TaskModeEnum.PIECE.getValue())) {
            stockLotTempVo.setPieceQty(claimQty);
            stockLotTempVo.setCaseQty(BigDecimal.ZERO);
        } else {
            stockLotTempVo.setCaseQty(remainder[0]);
            stockLotTempVo.setPieceQty(remainder[1]);
        }
        stockLotTempVo.setRedQty(BigDecimal.ZERO);
        // On the returned entry, onlockOutQuantity holds the amount added by this call, not the
        // lot's total.
        stockLotTempVo.setId(stockLotVo.getId()).setOnlockOutQuantity(quantityAfter.subtract(quantityBefore));
        stockLots.add(stockLotTempVo);
        StockLot one = BeanMapperUtils.map(stockLotVo, StockLot.class);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        this.updateById(one);
        // The stock flow records the lock before and after, tied to the order number, detail id
        // and SId.
        addStockFlowByOut(one, quantityBefore, quantityAfter, flowType, orderD.getOrderNo(), orderD.getId(), orderD.getSId());
        return stockLots;
    }


    /**
     * Locks stock in the source lots to move toward target, then raises the target's replenish
     * lock by the full qty. The returned list holds one entry per source lot drawn on, each with
     * replenishLocationId set, followed by the target entry flagged as replenish. When
     * replenishRules and firstVo are both non-empty, a source lot can be redirected to the
     * first-level location that its rule points at.
     */
    private List<StockLotTempVo> toPreOccupiedByReplenish(List<StockLotVo> stockLotVos, BusinOutOrderDVo orderD, BigDecimal qty, StockLotVo target,
                                                          List<BusinRegion> replenishRules, List<StockLotVo> firstVo) {
        Long targetLocationId = target.getLocationId();
        BigDecimal needNumber = qty;
        List<StockLotTempVo> stockLotTempVos = new ArrayList<>();
        for (StockLotVo vo : stockLotVos) {
            if (CollectionUtils.isNotEmpty(replenishRules) && CollectionUtils.isNotEmpty(firstVo)) {
                BusinRegion replenishRule = replenishRules.stream().filter(x -> x.getOriginalAreaId().equals(vo.getAreaId())).findFirst().orElse(null);
                if (replenishRule != null) {
                    StockLotVo lotVo = firstVo.stream().filter(x -> x.getAreaId().equals(replenishRule.getDestinationAreaId())).findFirst().orElse(null);
                    if (lotVo != null) {
                        targetLocationId = lotVo.getLocationId();
                    }
                }
            }
            BigDecimal remain = vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity());
            // Once the need is met, later lots are left untouched. Lots with nothing available are
            // skipped.
            if (needNumber.compareTo(BigDecimal.ZERO) == 0) {
                break;
            } else if (remain.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            StockLot one = BeanMapperUtils.map(vo, StockLot.class);
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            if (remain.compareTo(needNumber) > 0) {
                // When the lot has more than is needed, the lock is rounded up to whole packages.
                // For example, a need of 7 with packageQty 12 locks 12.
                BigDecimal upNeedQty = needNumber.divide(vo.getPackageQty(), 0, RoundingMode.UP).multiply(vo.getPackageQty());
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(upNeedQty));
            } else {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(remain));
            }
            // The full remain is subtracted even when only part was locked. needNumber can
            // therefore go negative and never equal zero, so the loop keeps reaching later lots.
            needNumber = needNumber.subtract(remain);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();

            StockLotTempVo stockLot  = BeanMapperUtils.map(vo, StockLotTempVo.class);
            stockLot.setPickmode(vo.getPickmode());
            stockLot.setPickgroup(vo.getPickgroup());
            // The moved quantity is the lock delta, which may be the rounded-up package amount
            // rather than the exact need.
            stockLot.setQty(quantityAfter.subtract(quantityBefore));
            BigDecimal[] remainder = stockLot.getQty().divideAndRemainder(vo.getPackageQty());
            if (vo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
                stockLot.setCaseQty(remainder[0]);
                stockLot.setPieceQty(BigDecimal.ZERO);
            } else if (vo.getTaskmode().equals(TaskModeEnum.PIECE.getValue())) {
                stockLot.setPieceQty(stockLot.getQty());
                stockLot.setCaseQty(BigDecimal.ZERO);
            } else {
                stockLot.setCaseQty(remainder[0]);
                stockLot.setPieceQty(remainder[1]);
            }
            stockLot.setRedQty(BigDecimal.ZERO);
            stockLot.setPickQty(stockLot.getQty());
            stockLot.setId(one.getId()).setOnlockOutQuantity(stockLot.getPickQty());
            stockLot.setReplenishLocationId(targetLocationId);
            stockLotTempVos.add(stockLot);
            one.setUpdateTime(new Date());
            goods(one.getGoodId());
            this.updateById(one);
            addStockFlowByOut(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), orderD.getOrderNo(), orderD.getId(), orderD.getSId());
        }
        //生成补货
        StockLotTempVo stockLot = BeanMapperUtils.map(target, StockLotTempVo.class);
        stockLot.setPickmode(target.getPickmode());
        stockLot.setPickgroup(target.getPickgroup());
        stockLot.setQty(qty);
        // The target's case and piece split is always computed, whatever the task mode, unlike the
        // source lots above.
        BigDecimal[] remainder = stockLot.getQty().divideAndRemainder(target.getPackageQty());
        stockLot.setCaseQty(remainder[0]);
        stockLot.setPieceQty(remainder[1]);
        stockLot.setRedQty(orderD.getRedQty());
        StockLot one = BeanMapperUtils.map(target, StockLot.class);
        BigDecimal quantityBefore = one.getOnlockReplenishQuantity();
        // The target receives the full qty as a replenish lock. In toPreOccupiedStockByLocationId
        // and the availability sums in toReplenish, that lock counts as available stock.
        BigDecimal quantityAfter = one.getOnlockReplenishQuantity().add(qty);
        stockLot.setPickQty(qty);
        one.setOnlockReplenishQuantity(quantityAfter);

        // On the target entry, onlockReplenishQuantity holds this call's qty, not the lot's total.
        stockLot.setId(one.getId()).setOnlockReplenishQuantity(qty);
        stockLot.setReplenish(true);
        stockLotTempVos.add(stockLot);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        this.updateById(one);
        addStockFlowByOut(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), orderD.getOrderNo(), orderD.getId(), orderD.getSId());

        return stockLotTempVos;
    }


}
