package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.PickDTempStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOutOrderDAbnormalVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * All public methods run in one transaction that rolls back on any exception. A shortage is
 * returned as an error result instead of thrown, so it commits.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);
    /**
     * Injected lazily because the pick temp service and this service may depend on each other.
     */
    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    @Override
    public Result findStockLot(BusinOutOrderSVo orderS, List<BusinOutOrderDVo> outOrderDList, String stockMode, String priorityOrders) {

        List<BusinOutOrderDAbnormalVo> abnormalGoodsList = new ArrayList<>();
        List<BusinOutPickDTemp> tempList = new ArrayList<>();
        for (BusinOutOrderDVo orderD : outOrderDList) {
            //处理包装属性为空的单据

            if (orderD.getPackageQty() == null) {

                orderD.setPackageQty(BigDecimal.ZERO);
                if (orderD.getActualQty().compareTo(BigDecimal.ZERO) == 0) {
                    orderD.setActualQty(orderD.getQty().subtract(orderD.getRedQty()));
                }
                if (orderD.getActualCaseQty().compareTo(BigDecimal.ZERO) == 0) {
                    orderD.setActualCaseQty(orderD.getCaseQty());
                }
                if (orderD.getActualPieceQty().compareTo(BigDecimal.ZERO) == 0) {
                    orderD.setActualPieceQty(orderD.getPieceQty());
                }

            }
            String storageClassify = orderD.getStorageClassify();
            BigDecimal actualQty = orderD.getActualQty();
            // 获取该单据行已经匹配上的库位
            List<BusinOutPickDTemp> tempLocations = businOutPickDTempService.getListByUpperLineId(orderD.getId());
            // A line that already has pick temp rows is reused as it stands and never allocated
            // again. This lets a rerun of the same order skip lines that are already matched.
            if (CollectionUtils.isNotEmpty(tempLocations)) {
                tempList.addAll(tempLocations);
                continue;
            }
            // The empty first argument fetches lots without the isAppoint filter. This unfiltered
            // total drives the shortage check, while the OPEN-filtered list below supplies the
            // lots that are actually allocated.
            List<StockLotVo> total = baseMapper.getStockLotLocation("", orderD.getConsignorId(),orderD.getBranchId(),
                    orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
            List<StockLotVo> totalStockLotList = baseMapper.getStockLotLocation(IsUseEnum.OPEN.getValue(), orderD.getConsignorId(), orderD.getBranchId(),
                    orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
            // Available stock per lot is quantity minus the outbound lock plus the pending
            // replenishment lock; the same expression is repeated in every sum and sort below. For
            // example, 100 on hand, 30 locked out and 10 incoming gives 100 - 30 + 10 = 80.
            BigDecimal sumStock = total.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                    BigDecimal::add);
            // Lots are sorted by ascending available quantity, so the smallest lots come first in
            // every list derived from this one.
            List<StockLotVo> totalStock = totalStockLotList.stream().sorted(Comparator.comparing(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()))).collect(
                    Collectors.toList());
            List<StockLotVo> caseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())).collect(Collectors.toList());
            List<StockLotVo> pieceStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE.getValue())).collect(Collectors.toList());
            List<StockLotVo> pieceCaseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE_WHOLE.getValue())).collect(Collectors.toList());
            BigDecimal sumCaseStock = caseStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal sumPieceStock = pieceStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal sumPieceCaseStock = pieceCaseStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            //如果总共存不满足 订单明细的商品数量   直接生成异常
            if (orderD.getActualQty().compareTo(sumStock) > 0) {
                log.warn("总库存不满足 生成异常订单 {}", orderD);
                BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                abnormalVo.setMsg("总库存不满足");
                // 设置库存信息
                if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(storageClassify)) {
                    abnormalVo.setStockLotVo(totalStock.stream().filter(x -> !x.getTaskmode().equals(TaskModeEnum.PIECE_WHOLE.getValue())).collect(Collectors.toList()));
                    abnormalGoodsList.add(abnormalVo);
                    continue;
                }
                abnormalVo.setStockLotVo(pieceCaseStock);
                abnormalGoodsList.add(abnormalVo);
                continue;
            }
            // 如果总库存满足
            if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(storageClassify)) {
                // 整散分开商品
                boolean packageExist = orderD.getPackageQty() != null && orderD.getPackageQty().compareTo(BigDecimal.ZERO) != 0;
                if (packageExist) {
                    BigDecimal actualCaseQty = orderD.getActualCaseQty();
                    BigDecimal actualPieceQty = orderD.getActualPieceQty();
                    log.warn("总库存满足 actualCaseQty = {}, actualPieceQty = {}, actualQty= {}  sumStock = {}", actualCaseQty, actualPieceQty, orderD.getActualQty(), sumStock);
                    // The whole-case demand is in base units, package quantity times case count.
                    // For example, 12 per case times 3 cases gives 36. Cases are allocated before
                    // loose pieces, each from its own sorted list.
                    BigDecimal qty = orderD.getPackageQty().multiply(orderD.getActualCaseQty());
                    log.info("整散分开的商品【{}】 整件总数量 = {} 占用库存", orderD, qty);
                    if (qty.compareTo(BigDecimal.ZERO) > 0) {
                        log.info("整散分开的商品【{}】 整件 占用库存", orderD);
                        // 说明有整件 先去占用整件
                        preOccupiedAndReturnData("1", orderD, qty, sumCaseStock, caseStock, tempList, abnormalGoodsList);
                    }
                    if (actualPieceQty.compareTo(BigDecimal.ZERO) > 0) {
                        log.info("整散分开的商品【{}】 零货 占用库存", orderD);
                        // 说明有零货 再去占用零货
                        preOccupiedAndReturnData("0", orderD, actualPieceQty, sumPieceStock, pieceStock, tempList, abnormalGoodsList);
                    }
                    continue;
                }
                // 包装属性不满足
                List<StockLotVo> voList = totalStock.stream().filter(x ->
                                x.getTaskmode().equals(TaskModeEnum.PIECE.getValue()) ||
                                        (x.getTaskmode().equals(TaskModeEnum.WHOLE.getValue()) && x.getQuantity().divideToIntegralValue(x.getPackageQty()).compareTo(BigDecimal.ZERO) > 0)
                        ).sorted(Comparator.comparing(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()))).collect(
                        Collectors.toList());
                BigDecimal sumPieceAndCaseStock = voList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                        BigDecimal::add);
                // 整件和零货库存不够
                if (orderD.getQty().compareTo(sumPieceAndCaseStock) > 0) {
                    log.info("整散分开的商品【{}】 库存数量 = {}  占用库存不够", orderD, sumPieceAndCaseStock);
                    preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                    continue;
                }
                log.info("整散分开的商品【{}】 库存数量 = {}  占用库存足够", orderD, sumPieceAndCaseStock);
                // With priority outbound on, allocation is limited to lots sharing the good id of
                // the lot with the smallest raw quantity. When every lot in voList has the same
                // good, the allocation set stays the same.
                if (Objects.equals(priorityOrders, IsUseEnum.OPEN.getValue())) {
                    // 系统设置了优先出库
                    StockLotVo lotVo = voList.stream().min(Comparator.comparing(x -> x.getQuantity())).orElse(null);
                    // An empty voList gives no minimum, and allocation then falls back to the full
                    // list.
                    if (lotVo == null) {
                        log.info("整散分开的商品【{}】 库存数量 = {}  包装不全相同", orderD, sumPieceAndCaseStock);
                        preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                        continue;
                    }
                    List<StockLotVo> packageStockLot = voList.stream().filter(x -> x.getGoodId().equals(lotVo.getGoodId())).collect(Collectors.toList());
                    BigDecimal packageStockLotSum = packageStockLot.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                            BigDecimal::add);
                    preOccupiedAndReturnData("2", orderD, orderD.getQty(), packageStockLotSum, packageStockLot, tempList, abnormalGoodsList);
                    continue;
                }
                // 未设置优先出库，正常调用
                log.info("整散分开的商品【{}】 库存数量 = {}  系统没有设置优先出库、正常出库", orderD, sumPieceAndCaseStock);
                preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                continue;
            }
            // 订单明细的库存总和都小于 actualQty 需要直接生成异常
            if (sumPieceCaseStock.compareTo(BigDecimal.ZERO) <= 0 || actualQty.compareTo(sumPieceCaseStock) >= 1) {
                log.warn("整散合一的商品【{}】 总库存不满足 生成异常订单", orderD);
                BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                abnormalVo.setStockLotVo(pieceCaseStock);
                abnormalVo.setMsg("整散合一的商品总库存不满足");
                abnormalGoodsList.add(abnormalVo);
                continue;
            }

            log.info("整散合一的商品【{}】 总库存满足 占用库存", orderD);
            // 占用库存
            List<StockLotTempVo> stockLots = toPreOccupiedStockByOut(pieceCaseStock, orderD, orderD.getActualQty(), StockFlowTypeEnum.OUT_PRE.getValue());
            // 加任务
            List<BusinOutPickDTemp> tempTask = businOutPickDTempService.addTempTask(orderD, stockLots, PickDTempStatusEnum.FINISHED.getValue());
            tempList.addAll(tempTask);
        }
        // 没有异常 返回成功
        if (CollectionUtils.isEmpty(abnormalGoodsList)) {
            return Result.ok();
        }
        // 存在异常 加一条异常 记录
        List<BusinOutException> exceptionList = new ArrayList<>();
        for (BusinOutOrderDAbnormalVo vo : abnormalGoodsList) {
            BusinOutException outException = new BusinOutException();
            outException.setOrderNo(orderS.getOrderNo());
            outException.setMsg(vo.getMsg());
            outException.setOffLocation(vo.getOffLocation()).setTargetLocation(vo.getTargetLocation());
            outException.setConsignorId(orderS.getConsignorId());
            outException.setCompanyId(orderS.getCompanyId());
            outException.setDeliverType(orderS.getDeliverMode());
            outException.setBusinessType(orderS.getOrderType());
            outException.setBranchId(orderS.getBranchId());
            outException.setIsDel(IsDelEnum.NORMAL.getValue());
            // 如果可以去补货
            if (vo.getReplenish()) {
                outException.setType("1");
            } else {
                outException.setType("2");
            }
            exceptionList.add(outException);
        }
        // When any line is abnormal, one exception record per abnormal line is returned inside an
        // error result. Whatever was pre-occupied for other lines stays in place, because no
        // exception is thrown and nothing rolls back.
        return Result.err().data(exceptionList);
    }


    @Override
    public List<StockLotVo> getStockLotLocation(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate) {
        return baseMapper.getStockLotLocation(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate);
    }

    /**
     * 库存表数据查询
     */
    @Override
    public List<StockLotVo> getStockLotLocationV2(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate) {
        return baseMapper.getStockLotLocationV2(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate);
    }

    @Override
    public List<StockLotVo> getWcsStockLot(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate, String location, Long containerId,
                                           String status) {
        return baseMapper.getWcsStockLot(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate, location, containerId, status);
    }

    public List<StockLotVo> getWcsStockLotV2(String isAppoint, Long consignorId, Long branchId, Long goodId, Long batchId, String location, Long containerId, String status) {
        return baseMapper.getWcsStockLotV2(isAppoint, consignorId, branchId, goodId, batchId, location, containerId, status);
    }

    public List<StockLotVo> addOnlockInQuantity(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate, String location,
                                                Long containerId, String status) {
        return baseMapper.addOnlockInQuantity(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate, location, containerId, status);
    }

}
