/*
 * Keeps a staging table of outbound pick rows that sits between allocating stock to an outbound
 * order line and creating the real pick tasks. addTempTask writes staged rows from stock lots that
 * are already pre-occupied for a line. Other methods read the rows back per line or per order, and
 * stockExceptionByOrderNo reports lines whose quantity is still short. For manual allocation,
 * getClaimStockList builds a per-location view of available stock merged with the line's
 * unfinished staged rows, and confirmClaimStock checks the requested case and piece quantities
 * against that view before it releases and re-occupies stock. packageTask and packageTaskV2 turn
 * an order's staged rows into pick rows with pick order codes, pass them to the pick-detail
 * service and then delete every staged row of that order, so they must run after allocation.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BusinOutConfirmClaimStockBo;
import com.melrelia.wms.bo.BusinOutConfirmClaimStockDetailBo;
import com.melrelia.wms.bo.BusinOutExceptionStockQueryBo;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.PickDTempStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.enums.TaskPickTypeEnum;
import com.melrelia.wms.mapper.BusinOutPickDTempMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutClaimStockVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutPickDTempVo;
import com.melrelia.wms.vo.BusinOutStockExceptionVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Spring bean over the staging-table mapper; the inherited list, saveBatch, remove, getById and
 * baseMapper members do all the table access in this class.
 */
@Service
public class BusinOutPickDTempServiceImpl extends ServiceImpl<BusinOutPickDTempMapper, BusinOutPickDTemp> implements IBusinOutPickDTempService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutPickDTempServiceImpl.class);

    @Autowired
    private IBusinOutOrderDService businOutOrderDService;

    @Autowired
    private ISysSeqManaService sysSeqManaService;

    @Autowired
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    private IBaseGoodsService baseGoodsService;

    @Autowired
    private IBaseLocationService baseLocationService;

    @Autowired
    @Lazy
    private IStockLotService stockLotService;

    @Lazy
    @Autowired
    private IBaseStorageService baseStorageService;

    @Lazy
    @Autowired
    private IBaseAreaService baseAreaService;

    /**
     * 根据明细行查询分配的任务临时表
     *
     * @param upperLineId 明细行id
     * @return java.util.List<com.melrelia.wms.domain.BusinOutPickDTemp>
     */
    @Override
    public List<BusinOutPickDTemp> getListByUpperLineId(Long upperLineId) {
        // Only rows in DESIGNATED status are returned; rows of the same line in any other status
        // are ignored here.
        return list(new LambdaQueryWrapper<BusinOutPickDTemp>().eq(BusinOutPickDTemp::getUpperLineId, upperLineId)
                .eq(BusinOutPickDTemp::getLineStatus, PickDTempStatusEnum.DESIGNATED.getValue()));
    }

    /**
     * 添加分配任务临时表
     *
     * @param orderD    出库明细
     * @param stockLots 库存数据
     * @param status    状态
     * @return java.util.List<com.melrelia.wms.domain.BusinOutPickDTemp>
     */
    @Override
    public List<BusinOutPickDTemp> addTempTask(BusinOutOrderDVo orderD, List<StockLotTempVo> stockLots, String status) {
        // Builds one staged row per stock lot: order number, line, consignor, goods, priority and
        // source fields come from the order line, while location, area, container, batch, task
        // mode and all quantities come from the lot.
        List<BusinOutPickDTemp> list = new ArrayList<>();
        for (StockLotTempVo stockLot : stockLots) {
            BusinOutPickDTemp pickDTemp = new BusinOutPickDTemp();
            pickDTemp.setOrderNo(orderD.getOrderNo());
            pickDTemp.setLineId(orderD.getLineId());
            pickDTemp.setConsignorId(orderD.getConsignorId());
            pickDTemp.setStorageId(stockLot.getStorageId());
            pickDTemp.setAreaId(stockLot.getAreaId());
            pickDTemp.setGoodId(orderD.getGoodId());
            pickDTemp.setLocationId(stockLot.getLocationId());
            pickDTemp.setQty(stockLot.getQty());
            pickDTemp.setCaseQty(stockLot.getCaseQty());
            pickDTemp.setPieceQty(stockLot.getPieceQty());
            pickDTemp.setPickQty(stockLot.getPickQty());
            pickDTemp.setRedQty(stockLot.getRedQty());
            pickDTemp.setContainerId(stockLot.getContainerId());
            pickDTemp.setTaskType(stockLot.getTaskmode());
            //添加分配任务
            pickDTemp.setTaskPickType(TaskPickTypeEnum.PICK.getValue());
            pickDTemp.setPickMode(stockLot.getPickmode());
            pickDTemp.setPickOrderId(null);
            pickDTemp.setReplenishLocationId(null);
            // A lot marked for replenishment gets isActivity CLOSE and any other lot gets OPEN, so
            // staged rows that depend on a replenishment start inactive.
            if (stockLot.getReplenish()) {
                pickDTemp.setIsActivity(IsUseEnum.CLOSE.getValue());
            } else {
                pickDTemp.setIsActivity(IsUseEnum.OPEN.getValue());
            }
            pickDTemp.setBatchId(stockLot.getBatchId());
            pickDTemp.setLineStatus(status);
            pickDTemp.setPriority(orderD.getPriority());
            pickDTemp.setSourceOrderNo(orderD.getSourceOrderNo());
            pickDTemp.setSourceLineId(orderD.getSourceLineId());
            // upperLineId holds the order line's id, not its lineId; getListByUpperLineId,
            // stockExceptionByOrderNo and getClaimStockList all find staged rows through this
            // field.
            pickDTemp.setUpperOrderNo(orderD.getOrderNo());
            pickDTemp.setUpperLineId(orderD.getId());
            pickDTemp.setBranchId(orderD.getBranchId());
            list.add(pickDTemp);
        }
        // All rows are inserted in one batch, and the same objects are returned to the caller.
        saveBatch(list);
        return list;
    }

    /**
     * 根据出库单号删除任务临时表
     *
     * @param orderNo 出库单号
     */
    @Override
    public void removeByOrderNo(String orderNo) {
        // Deletes every staged row of the order whatever its status or task type; both packageTask
        // variants call this after handing the rows on.
        LambdaQueryWrapper<BusinOutPickDTemp> wrapper = new LambdaQueryWrapper<BusinOutPickDTemp>().eq(BusinOutPickDTemp::getOrderNo, orderNo);
        remove(wrapper);
    }

    /**
     * 根据订单号查询临时表
     *
     * @param orderNo 出库单号
     * @return java.util.List
     */
    @Override
    public List<BusinOutPickDTemp> getListByOrderNo(String orderNo) {
        // Unlike getListByUpperLineId, there is no status filter, so finished and pending rows are
        // both returned.
        return list(new LambdaQueryWrapper<BusinOutPickDTemp>().eq(BusinOutPickDTemp::getOrderNo, orderNo));
    }

    /**
     * 根据订单号查询异常未处理的明细行
     *
     * @param bo o
     * @return com.melrelia.common.core.domain.Result<java.util.List < com.melrelia.wms.vo.BusinOutStockExceptionVo>>
     */
    @Override
    public Result<List<BusinOutStockExceptionVo>> stockExceptionByOrderNo(BusinOutExceptionStockQueryBo bo) {
        // The type flag picks which staged status the query looks for: OPEN means the call comes
        // from order confirmation and uses DESIGNATED, and any other value uses TO_HANDLE.
        String lineStatus = PickDTempStatusEnum.TO_HANDLE.getValue();
        if (Objects.equals(bo.getType(), IsUseEnum.OPEN.getValue())) {
            //确认订单里面的进来的
            lineStatus = PickDTempStatusEnum.DESIGNATED.getValue();
        }
        //查询出符合的订单明细行
        List<BusinOutStockExceptionVo> businOutStockExceptionVos = baseMapper.stockExceptionByOrderNo(bo.getOrderNo(), lineStatus);
        List<BusinOutStockExceptionVo> result = new ArrayList<>();
        //判断出符合的订单明细行对应的单子都有没有完成的拆单明细
        for (BusinOutStockExceptionVo busin : businOutStockExceptionVos) {
            if (Objects.equals(bo.getType(), IsUseEnum.OPEN.getValue())) {
                // Only for OPEN: every staged row of the line is loaded regardless of status, and
                // the line is skipped when it has rows and all of them are FINISHED. A line with
                // no staged rows, or with at least one unfinished row, is still reported.
                List<BusinOutPickDTemp> list = list(new LambdaQueryWrapper<BusinOutPickDTemp>().eq(BusinOutPickDTemp::getUpperLineId, busin.getId()));
                if (list.size() != 0) {
                    if (list.stream().filter(x -> !x.getLineStatus().equals(PickDTempStatusEnum.FINISHED.getValue())).findFirst().orElse(null) == null) {
                        continue;
                    }
                }
            }
            // Gap is ordered minus red minus claimed, e.g. qty 100, redQty 10, claimQty 60 gives
            // 30; with packageQty 12 that is 2 cases and 6 pieces.
            busin.setGapQty(busin.getQty().subtract(busin.getRedQty()).subtract(busin.getClaimQty()));
            // Without a positive package quantity the case and piece gaps are left unset, which
            // also avoids dividing by zero.
            if (busin.getPackageQty() != null && busin.getPackageQty().compareTo(BigDecimal.ZERO) > 0) {
                BigDecimal[] remainder = busin.getGapQty().divideAndRemainder(busin.getPackageQty());
                busin.setCaseGapQty(remainder[0]);
                busin.setPieceGapQty(remainder[1]);
            }
            result.add(busin);
        }
        return Result.ok().data(result);
    }


    /**
     * 查询可分配库存
     *
     * @param id id
     * @return com.melrelia.common.core.domain.Result<java.util.List < com.melrelia.wms.vo.BusinOutClaimStockVo>>
     */
    @Override
    public Result<List<BusinOutClaimStockVo>> getClaimStockList(Long id) {
        // The id is the outbound order line id; the same id is later matched against upperLineId
        // of the staged rows.
        BusinOutOrderD orderD = businOutOrderDService.getById(id);
        if (orderD == null) {
            return Result.err().msg("出库明细不存在");
        }
        BaseGoods goods = baseGoodsService.getById(orderD.getGoodId());
        if (goods == null) {
            return Result.err().msg("出库商品不存在");
        }
        //定义集合
        List<StockLotVo> availableStockVo = new ArrayList<>();
        //根据独占+商品+品质查询出对应的库存
        List<StockLotVo> totalStock = stockLotService.getStockLotLocation(IsUseEnum.OPEN.getValue(), orderD.getConsignorId(), orderD.getBranchId(),
                orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
        //只查询可用的库存 数量(总数-锁定数)+锁定数--数量
        totalStock = totalStock.stream().filter(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO) == 1).collect(Collectors.toList());
        // totalStock now holds only lots whose quantity minus onlockOutQuantity plus
        // onlockReplenishQuantity is above zero. For goods stored split between whole and piece
        // areas, whole-mode lots are offered only if the line still needs cases and piece-mode
        // lots only if it still needs pieces, e.g. actualCaseQty 0 and actualPieceQty 5 gives
        // piece lots only; other goods see only PIECE_WHOLE lots.
        if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())) {
            //整散分开
            List<StockLotVo> caseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())).collect(Collectors.toList());
            List<StockLotVo> pieceStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE.getValue())).collect(Collectors.toList());
            if (orderD.getActualCaseQty().compareTo(BigDecimal.ZERO) > 0) {
                availableStockVo.addAll(caseStock);
            }
            if (orderD.getActualPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                availableStockVo.addAll(pieceStock);
            }
        } else {
            //组合拣货
            List<StockLotVo> pieceCaseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE_WHOLE.getValue())).collect(Collectors.toList());
            availableStockVo.addAll(pieceCaseStock);
        }

        log.info("只查询可用的库存 = {}", availableStockVo);
        //查询临时表分配的数据
        List<BusinOutPickDTemp> tempList = list(new LambdaQueryWrapper<BusinOutPickDTemp>().eq(BusinOutPickDTemp::getUpperLineId, id).ne(BusinOutPickDTemp::getLineStatus, PickDTempStatusEnum.FINISHED.getValue()));
        log.info("查询临时表中存在的 = {}", tempList);
        //进行库位合并
        List<Long> locationIds = availableStockVo.stream().map(x -> x.getLocationId()).collect(Collectors.toList());
        locationIds.addAll(tempList.stream().map(x -> x.getLocationId()).collect(Collectors.toList()));
        //定义集合
        List<BusinOutClaimStockVo> list = new ArrayList<>();
        // With neither available stock nor staged rows, an empty successful result is returned.
        if (CollectionUtils.isEmpty(locationIds)) {
            return Result.ok().data(list);
        }
        //去重
        locationIds = locationIds.stream().distinct().collect(Collectors.toList());
        log.info("去重 locationIds = {}", locationIds);
        //根据id集合获取值
        List<BaseLocationVo> baseLocations = baseLocationService.queryLocationsPackageByIds(locationIds, goods.getId());
        for (Long locationId : locationIds) {
            BusinOutClaimStockVo claimsStock = new BusinOutClaimStockVo();
            claimsStock.setGoodNo(goods.getGoodNo());
            claimsStock.setGoodName(goods.getGoodName());
            claimsStock.setLocationId(locationId);
            //先判断库位是整的还是散的
            BaseLocationVo location = baseLocations.stream().filter(x -> x.getId().equals(locationId)).findFirst().orElse(null);
            claimsStock.setLocationName(location != null ? location.getLocationName() : "");
            claimsStock.setTaskmode(location.getTaskmode());
            //根据过滤出正在使用的库位 计算可用数量
            List<StockLotVo> collect = availableStockVo.stream().filter(x -> x.getLocationId().equals(locationId)).collect(Collectors.toList());
            // Available quantity is summed over all lots at the location, using the same formula
            // as the filter above.
            BigDecimal availableQty = collect.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            //除包装数量取整
            BigDecimal availableCaseQty = collect.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()).divideToIntegralValue(x.getPackageQty())).reduce(BigDecimal.ZERO, BigDecimal::add);
            claimsStock.setAvailableQty(availableQty);
            // The location's task mode decides the split. For a lot of 30 with package 12, PIECE
            // shows 0 cases and 30 pieces, WHOLE shows 2 cases and 0 pieces (the 6 loose units are
            // not offered), and any other mode shows 2 cases and 6 pieces from the per-lot
            // remainders.
            if (TaskModeEnum.PIECE.getValue().equals(location.getTaskmode())) {
                //零星
                claimsStock.setAvailableCaseQty(BigDecimal.ZERO);
                claimsStock.setAvailablePieceQty(availableQty);
            } else if (TaskModeEnum.WHOLE.getValue().equals(location.getTaskmode())) {
                //整托
                claimsStock.setAvailableCaseQty(availableCaseQty);
                claimsStock.setAvailablePieceQty(BigDecimal.ZERO);
            } else {
                //整托+散件
                claimsStock.setAvailableCaseQty(availableCaseQty);
                BigDecimal availablePieceQty = collect.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()).divideAndRemainder(x.getPackageQty())[1])
                        .reduce(BigDecimal.ZERO, BigDecimal::add);
                claimsStock.setAvailablePieceQty(availablePieceQty);
            }
            // Only the first staged row at the location is shown; an id of 0 marks a location with
            // no staged row.
            BusinOutPickDTemp dTemp = tempList.stream().filter(x -> x.getLocationId().equals(locationId)).findFirst().orElse(null);
            claimsStock.setId(dTemp != null ? dTemp.getId() : 0);
            claimsStock.setClaimCaseQty(dTemp != null ? dTemp.getCaseQty() : BigDecimal.ZERO);
            claimsStock.setClaimPieceQty(dTemp != null ? dTemp.getPieceQty() : BigDecimal.ZERO);
            claimsStock.setClaimQty(dTemp != null ? dTemp.getQty() : BigDecimal.ZERO);
            claimsStock.setBatchId(orderD.getBatchId());
            claimsStock.setBatchNo(orderD.getBatchNo());
            claimsStock.setProductionDate(orderD.getProductionDate());
            claimsStock.setExpiredDate(orderD.getExpiredDate());
            claimsStock.setPackageQty(location.getPackageQty());
            // isTemp tells confirmClaimStock whether the claim is already occupied and must be
            // compared, released and replaced.
            claimsStock.setIsTemp(dTemp != null);
            list.add(claimsStock);
        }
        return Result.ok().data(list);
    }


    /**
     * 确认分配
     *
     * @param bo bo
     * @return com.melrelia.common.core.domain.Result<java.lang.Boolean>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> confirmClaimStock(BusinOutConfirmClaimStockBo bo) {
        BusinOutOrderD orderD = businOutOrderDService.getById(bo.getId());
        if (orderD == null) {
            return Result.err().msg("出库明细不存在");
        }
        BaseGoods goods = baseGoodsService.getById(orderD.getGoodId());
        if (goods == null) {
            return Result.err().msg("出库商品不存在");
        }
        List<BusinOutConfirmClaimStockDetailBo> claimStockDetailBos = bo.getClaimStockDetailBos();
        //查询可用库存
        Result<List<BusinOutClaimStockVo>> result = getClaimStockList(bo.getId());
        if (!Result.isOk(result)) {
            log.error("result = {}", result);
            return Result.err().msg(result.getMsg());
        }
        List<BusinOutClaimStockVo> data = result.getData();
        if (CollectionUtils.isEmpty(data)) {
            return Result.err().msg("暂无可用库存");
        }
        //校验数量
        BigDecimal total = BigDecimal.ZERO;
        log.info("需要预占的claimStockDetailBos = {}", claimStockDetailBos);
        //需要预占的数据
        List<BusinOutConfirmClaimStockDetailBo> needBo = new ArrayList<>();
        // Each requested location must appear in the view, otherwise the whole request is rejected
        // before any stock is touched.
        for (BusinOutConfirmClaimStockDetailBo detailBo : claimStockDetailBos) {
            BusinOutClaimStockVo businOutClaimStockVo = data.stream().filter(x -> x.getLocationId().equals(detailBo.getLocationId())).findFirst().orElse(null);
            if (businOutClaimStockVo == null) {
                return Result.err().msg("存在库存id=" + detailBo.getLocationId() + "不在可用库存之内");
            }
            // The limit per unit is what this line already claims there plus what is still free,
            // e.g. 1 case claimed and 2 cases available allows up to 3 cases.
            if (detailBo.getClaimCaseQty().compareTo(businOutClaimStockVo.getClaimCaseQty().add(businOutClaimStockVo.getAvailableCaseQty())) > 0 ||
                    detailBo.getClaimPieceQty().compareTo(businOutClaimStockVo.getClaimPieceQty().add(businOutClaimStockVo.getAvailablePieceQty())) > 0) {
                return Result.err().msg("库存" + businOutClaimStockVo.getLocationName() + "不能大于可用数量");
            }
            //判断整托，散件
            if (StorageClassifyEnum.WHOLE_SPREAD.getValue().equals(goods.getStorageClassify())
                    && detailBo.getClaimCaseQty().compareTo(BigDecimal.ZERO) > 0
                    && detailBo.getClaimPieceQty().compareTo(BigDecimal.ZERO) > 0) {
                return Result.err().msg("货位" + businOutClaimStockVo.getLocationName() + "整散分开商品不能同时索取");
            }
            // The request is converted to base units with the location's package quantity, e.g. 2
            // cases at 12 plus 5 pieces gives 29. The check just above rejects cases and pieces
            // together at one location for split-stored goods.
            BigDecimal claimQty = detailBo.getClaimCaseQty().multiply(businOutClaimStockVo.getPackageQty()).add(detailBo.getClaimPieceQty());
            detailBo.setClaimQty(claimQty);
            total = total.add(claimQty);
            // An already staged location whose quantity is unchanged is not re-occupied, but its
            // quantity still counts toward the order total.
            if (businOutClaimStockVo.getIsTemp()) {
                //存在，判断数量是否有变动
                if (businOutClaimStockVo.getClaimQty().compareTo(claimQty) == 0) {
                    continue;
                }
            }
            //需要重新预占库存
            needBo.add(detailBo);
        }
        // The total is checked only after all details pass, and every early return happens before
        // any release or occupation, so a rejected request leaves stock and staged rows unchanged.
        if (total.compareTo(orderD.getActualQty()) > 0) {
            return Result.err().msg("总数量不能超过订单需求量");
        }
        log.info("需要预占的needBo = {}", needBo);
        // Staged locations that the request leaves out are not touched. For each changed location,
        // any old staged row has its stock released and is deleted, then the new quantity is
        // pre-occupied at that location and new TO_HANDLE rows are written; an exception rolls all
        // of it back.
        for (BusinOutConfirmClaimStockDetailBo detailBo : needBo) {
            BusinOutClaimStockVo businOutClaimStockVo = data.stream().filter(x -> x.getLocationId().equals(detailBo.getLocationId())).findFirst().orElse(null);
            if (businOutClaimStockVo.getIsTemp()) {
                //存在
                BusinOutPickDTemp temp = getById(businOutClaimStockVo.getId());
                //释放库存
                stockLotService.releaseStockByTemp(detailBo.getLocationId(), temp);
                // The lookup above cannot return null, because the first loop already rejected any
                // location that is not in the view.
                removeById(businOutClaimStockVo.getId());
            }
            //按库位预占库存
            List<StockLotTempVo> lotTempVos = stockLotService.toPreOccupiedStockByLocationId(detailBo.getLocationId(),
                    orderD.getGoodId(), orderD, detailBo.getClaimQty(), StockFlowTypeEnum.OUT_PRE.getValue());
            //添加预占数据
            addTempTask(BeanMapperUtils.map(orderD, BusinOutOrderDVo.class), lotTempVos, PickDTempStatusEnum.TO_HANDLE.getValue());
        }
        return Result.ok();
    }

    //获取code
    public String getCode(Long branchId) {
        // The random UUID is the fallback: if the sequence service does not return a successful
        // result, that UUID string becomes the pick order code.
        String code = UUID.randomUUID().toString();
        //生成出库拣货任务号
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.JHD.getValue(), NumberPreEnum.JHD.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }

    //获取code
    public String getCodeV2(Long branchId) {
        // Same steps as getCode: a JHD sequence code for the branch, or a random UUID when
        // generation fails.
        String code = UUID.randomUUID().toString();
        //生成出库拣货任务号
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.JHD.getValue(), NumberPreEnum.JHD.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }


    /**
     * 根据临时表生成任务
     *
     * @param orderS o
     */
    @Override
    public void packageTask(BusinOutOrderSVo orderS, BigDecimal zzxVolume) {
        //根据订单号获取临时表数据
        List<BusinOutPickDTemp> tempList = getListByOrderNo(orderS.getOrderNo());
        //最终想要保存的
        List<BusinOutPickDTemp> finalVo = new ArrayList<>();
        //将整托的先按商品--批号--库位进行分组
        List<BusinOutPickDTemp> caseList = tempList.stream().filter(x -> TaskModeEnum.WHOLE.getValue().equals(x.getTaskType())).collect(Collectors.toList());
        // Whole-mode rows are grouped by goods, then batch, then location, and each innermost
        // group gets its own new code, so one pick order covers exactly one goods-batch-location
        // combination; codes are set on the row objects themselves.
        Map<Long, List<BusinOutPickDTemp>> goodMap = caseList.stream().collect(Collectors.groupingBy(x -> x.getGoodId()));
        for (Map.Entry<Long, List<BusinOutPickDTemp>> goodEntry : goodMap.entrySet()) {
            Map<Long, List<BusinOutPickDTemp>> batchMap = goodEntry.getValue().stream().collect(Collectors.groupingBy(x -> x.getBatchId()));
            for (Map.Entry<Long, List<BusinOutPickDTemp>> batchEntry : batchMap.entrySet()) {
                Map<Long, List<BusinOutPickDTemp>> locationMap = batchEntry.getValue().stream().collect(Collectors.groupingBy(x -> x.getLocationId()));
                for (Map.Entry<Long, List<BusinOutPickDTemp>> locationEntry : locationMap.entrySet()) {
                    //循环设置拣货单号
                    String finalCode = getCode(orderS.getBranchId());
                    locationEntry.getValue().forEach(x -> x.setPickOrderId(finalCode));
                }
            }
        }
        // Whole-mode rows are added in their original order, now carrying their codes.
        finalVo.addAll(caseList);
        //零星的数据
        List<BusinOutPickDTemp> pieceList = tempList.stream().filter(x -> TaskModeEnum.PIECE.getValue().equals(x.getTaskType())).collect(Collectors.toList());
        // Piece-mode rows are reloaded by id as view objects that carry a pick group and route;
        // this method assigns them no pick order code.
        if (pieceList.size() > 0) {
            //零星库根据路径规划--分组
            log.info("pieceList = {}", pieceList);
            List<BusinOutPickDTempVo> businOutPickDTempVos = baseMapper.queryPiecePickDList(pieceList.stream().map(x -> x.getId()).collect(Collectors.toList()));
            for (BusinOutPickDTempVo vo : businOutPickDTempVos) {
                // Collectors.groupingBy throws on a null key, so a blank pick group is replaced
                // with an empty string and those rows form one group.
                if (StringUtils.isBlank(vo.getPickGroup())) {
                    vo.setPickGroup("");
                }
            }
            log.info("businOutPickDTempVos = {}", businOutPickDTempVos);
            Map<String, List<BusinOutPickDTempVo>> map = businOutPickDTempVos.stream().collect(Collectors.groupingBy(x -> x.getPickGroup()));
            for (Map.Entry<String, List<BusinOutPickDTempVo>> entry : map.entrySet()) {
                //进行路线的排序
                List<BusinOutPickDTempVo> voList = entry.getValue().stream().sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute()))).collect(Collectors.toList());
                finalVo.addAll(BeanMapperUtils.mapList(voList, BusinOutPickDTemp.class));
            }
        }
        //整拣和零拣
        List<BusinOutPickDTemp> casePieceList = tempList.stream().filter(x -> TaskModeEnum.PIECE_WHOLE.getValue().equals(x.getTaskType())).collect(Collectors.toList());
        //根据库区进行拆分拣货订单
        Map<Long, List<BusinOutPickDTemp>> areaMap = casePieceList.stream().collect(Collectors.groupingBy(x -> x.getAreaId()));
        // PIECE_WHOLE rows get one new code per area, so each area becomes one pick order.
        for (Map.Entry<Long, List<BusinOutPickDTemp>> entry : areaMap.entrySet()) {
            String code = getCode(orderS.getBranchId());
            log.info("整散合一按库区拆分拣货单ID code = {} ", code);
            entry.getValue().forEach(x -> x.setPickOrderId(code));
        }
        // finalVo holds whole-mode rows, then piece rows by pick group and route, then combined
        // rows; staged rows of any other task type are not passed on but are still deleted with
        // the rest of the order.
        finalVo.addAll(casePieceList);
        //最后进行任务保存
        businOutPickDService.addPickDByTemp(finalVo, orderS);
        //删除临时表数据
        removeByOrderNo(orderS.getOrderNo());
    }

    /**
     * 根据临时表生成任务
     *
     * @param orderS o
     */
    @Override
    public void packageTaskV2(BusinOutOrderSVo orderS, String pickOrderId, long gridNum) {
        //根据订单号获取临时表数据
        List<BusinOutPickDTemp> tempList = getListByOrderNo(orderS.getOrderNo());
        //最终想要保存的
        List<BusinOutPickDTemp> finalVo = new ArrayList<>();
        //整散合一的数据
        List<BusinOutPickDTemp> pieceList = tempList.stream().filter(x -> TaskModeEnum.PIECE_WHOLE.getValue().equals(x.getTaskType())).collect(Collectors.toList());
        // Only PIECE_WHOLE rows go on; rows of other task types are dropped and are also deleted
        // at the end.
        if (pieceList.size() > 0) {
            //根据路径规划--分组
            log.info("pieceList = {}", pieceList);
            List<BusinOutPickDTempVo> businOutPickDTempVos = baseMapper.queryPiecePickDList(pieceList.stream().map(BusinOutPickDTemp::getId).collect(Collectors.toList()));
            for (BusinOutPickDTempVo vo : businOutPickDTempVos) {
                if (StringUtils.isBlank(vo.getPickGroup())) {
                    vo.setPickGroup("");
                }
            }
            //根据商品分组，方便合并
            Map<Long, List<BusinOutPickDTempVo>> tempsByGoodId = businOutPickDTempVos.stream().collect(Collectors.groupingBy(BusinOutPickDTemp::getGoodId));
            // The list is rebuilt group by group so that rows of the same goods sit next to each
            // other; grouping by pick group keeps that order, and the stable route sort below
            // keeps same-goods rows adjacent when their routes are equal.
            businOutPickDTempVos.clear();
            tempsByGoodId.forEach((item, value) -> {
                businOutPickDTempVos.addAll(value);
            });
            log.info("businOutPickDTempVos = {}", businOutPickDTempVos);
            Map<String, List<BusinOutPickDTempVo>> map = businOutPickDTempVos.stream().collect(Collectors.groupingBy(BusinOutPickDTempVo::getPickGroup));
            for (Map.Entry<String, List<BusinOutPickDTempVo>> entry : map.entrySet()) {
                //进行路线的排序
                List<BusinOutPickDTempVo> voList = entry.getValue().stream().sorted(Comparator.comparing(x -> new BigDecimal(x.getRoute()))).collect(Collectors.toList());
                finalVo.addAll(BeanMapperUtils.mapList(voList, BusinOutPickDTemp.class));
            }
        }
        // No codes are generated here; the given pickOrderId and gridNum are passed through
        // unchanged to the pick-detail service.
        businOutPickDService.addPickDByTempV2(finalVo, orderS, pickOrderId, gridNum);
        //删除临时表数据
        removeByOrderNo(orderS.getOrderNo());
    }

    /**
     * 添加拣货任务
     *
     * @param businOutOrderDVo 出库明细
     * @param stockLotVo       库存vo
     * @param lineId           行号
     * @param qty              数量
     */
    @Override
    public BusinOutPickD addPickInfo(BusinOutOrderDVo businOutOrderDVo, StockLot stockLotVo, Long lineId, BigDecimal qty, String outTaskId) {
        // Builds and saves one pick row directly, without going through the staging table.
        BusinOutPickD businOutPickD = new BusinOutPickD();
        businOutPickD.setLineId(lineId);
        businOutPickD.setQty(qty);
        // The quantity is split with the order line's package quantity, e.g. 30 with packageQty 12
        // gives 2 cases and 6 pieces.
        BigDecimal[] bid = qty.divideAndRemainder(businOutOrderDVo.getPackageQty());
        businOutPickD.setCaseQty(bid[0]);
        businOutPickD.setPieceQty(bid[1]);
        businOutPickD.setOrderNo(businOutOrderDVo.getOrderNo());
        businOutPickD.setLineStatus(LineStatusEnum.WAIT.getValue());
        businOutPickD.setPickQty(qty);
        businOutPickD.setCheckQty(BigDecimal.ZERO);
        businOutPickD.setRedQty(BigDecimal.ZERO);
        businOutPickD.setConsignorId(stockLotVo.getConsignorId());
        // Storage and area are taken from the area record reached through the stock lot's
        // location, not from the lot itself.
        BaseLocation baseLocation = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getId, stockLotVo.getLocationId()).last("limit 1"));
        BaseArea baseArea = baseAreaService.getOne(new LambdaQueryWrapper<BaseArea>().eq(BaseArea::getId, baseLocation.getAreaId()).last("limit 1"));
        businOutPickD.setStorageId(baseArea.getStorageId());
        businOutPickD.setAreaId(baseArea.getId());
        businOutPickD.setGoodId(stockLotVo.getGoodId());
        businOutPickD.setLocationId(stockLotVo.getLocationId());
        // Task type, pick type, pick mode, priority and source fields are fixed values, so these
        // rows always count as combined whole-and-piece picks.
        businOutPickD.setTaskType(TaskModeEnum.PIECE_WHOLE.getValue());
        businOutPickD.setTaskPickType(TaskPickTypeEnum.PICK.getValue());
        businOutPickD.setPickMode("pc");
        // Each call draws a new code, so every row saved this way is its own pick order.
        businOutPickD.setPickOrderId(getCode(stockLotVo.getBranchId()));
        businOutPickD.setIsActivity(IsUseEnum.OPEN.getValue());
        businOutPickD.setBatchId(stockLotVo.getBatchId());
        businOutPickD.setPriority("0");
        businOutPickD.setSourceOrderNo("");
        businOutPickD.setSourceLineId(0L);
        businOutPickD.setUpperOrderNo(businOutOrderDVo.getOrderNo());
        businOutPickD.setUpperLineId(businOutOrderDVo.getId());
        businOutPickD.setBranchId(stockLotVo.getBranchId());
        businOutPickD.setContainerId(stockLotVo.getContainerId());
        businOutPickD.setCreateBy("-");
        businOutPickD.setUpdateBy("-");
        // The caller's outTaskId is stored as the pick row's wcsLineId.
        businOutPickD.setWcsLineId(outTaskId);
        businOutPickDService.save(businOutPickD);
        return businOutPickD;
    }


    //零星生成按顺序生成拆单id
    public List<BusinOutPickDTempVo> pieceSetPickOrderId(List<BusinOutPickDTempVo> voList, BigDecimal zzxVolume, Long branchId) {
        //最终返回的数据
        List<BusinOutPickDTempVo> finalVo = new ArrayList<>();
        //定义一个剩余体积默认为车体积
        BigDecimal remainVolume = zzxVolume;
        // code stays empty until the first row that fits gets a fresh code; remainVolume equal to
        // the full car volume is the signal that a new car, and so a new code, starts.
        String code = "";
        List<BusinOutPickDTempVo> skipVo = new ArrayList<>();
        for (BusinOutPickDTempVo vo : voList) {
            // Line volume is unit volume times quantity divided by package quantity, at 2 decimals
            // half-up, e.g. volume 4, qty 30 and packageQty 12 give 10.00.
            BigDecimal totalVolume = vo.getVolume().multiply(vo.getQty()).divide(vo.getPackageQty(), 2, RoundingMode.HALF_UP);
            //判断总体积是否大于车体积  可以拆分
            if (totalVolume.compareTo(zzxVolume) > 0) {
                // A single row larger than one car is split across several cars, and each part is
                // given its own code.
                log.info("进行拆分 = {} {}", totalVolume, zzxVolume);
                //进行做拆分--用总体积 / 车体积 得到可以拆分的份数 ---判断还有没有剩余体积---有  就要求剩余体积放到最后一份里面
                BigDecimal[] remainder = totalVolume.divideAndRemainder(zzxVolume);
                // qtyArr[0], the integral part of qty divided by the car-count ratio, is the
                // quantity given to each full car.
                BigDecimal[] qtyArr = vo.getQty().divideAndRemainder(totalVolume.divide(zzxVolume, 2, RoundingMode.HALF_UP));
                // Splits one oversized line into remainder[0] pick orders, plus one more when volume
                // is left over, each with a new code.
                // Example: total volume 25, car volume 10, qty 50 gives remainder {2, 5}; qty is
                // split by 2.50, giving 20 per full car; the last car takes 50 - 20*2 = 10.
                int splitCount = remainder[1].signum() > 0 ? remainder[0].intValue() + 1 : remainder[0].intValue();
                for (int i = 1; i <= splitCount; i++) {
                    BusinOutPickDTempVo tempVo = new BusinOutPickDTempVo();
                    // Each part is a copy of the source row, so all fields other than quantity and
                    // code match the source.
                    BeanMapperUtils.map(vo, tempVo);
                    tempVo.setPickOrderId(getCode(branchId));
                    if (i == splitCount) {
                        //如果是最后一次使用剩余合适的数量
                        tempVo.setQty(vo.getQty().subtract(qtyArr[0].multiply(BigDecimal.valueOf(splitCount - 1))));
                        // After a split, the free space is the car volume minus the leftover
                        // volume, and code is the last part's code, so following small rows join
                        // the last car. With no leftover the free space equals a full car, so the
                        // next row starts a new code.
                        remainVolume = zzxVolume.subtract(remainder[1]);
                    } else {
                        tempVo.setQty(qtyArr[0]);
                    }

                    //取最后一个
                    code = tempVo.getPickOrderId();
                    finalVo.add(tempVo);
                }
            } else {
                // A new code is drawn only when the current car is still empty, at the start or
                // right after a split with no leftover.
                if (remainVolume.compareTo(zzxVolume) == 0) {
                    //需要重新生成单据号
                    code = getCode(branchId);
                }
                log.info("不用进行拆分 =totalVolume = {} remainVolume = {}", totalVolume, remainVolume);
                //不能进行拆分 和剩余体积进行比较  剩余体积够就使用剩余体积 不够把这一个单独放到下一辆车的剩余体积
                if (remainVolume.compareTo(totalVolume) >= 0) {
                    log.info("正常拣货 = totalVolume = {} remainVolume = {}", totalVolume, remainVolume);
                    vo.setPickOrderId(code);
                    finalVo.add(vo);
                    //重置剩余量
                    remainVolume = remainVolume.subtract(totalVolume);
                } else {
                    log.info("放不下了跳过 totalVolume = {} remainVolume = {}", totalVolume, remainVolume);
                    //放不下了跳过
                    skipVo.add(vo);
                }
            }
        }
        // Skipped rows are handled again with a full car. Each of them is no larger than one car,
        // so the first one always fits in the new call, which places at least one row per call and
        // ends the recursion.
        if (skipVo.size() > 0) {
            finalVo.addAll(pieceSetPickOrderId(skipVo, zzxVolume, branchId));
        }
        return finalVo;
    }
}
