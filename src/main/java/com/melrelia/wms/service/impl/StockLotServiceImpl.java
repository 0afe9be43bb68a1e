/*
 * Keeps the warehouse's stock lot rows. Each row holds an on-hand quantity plus inbound, outbound
 * and replenish locks for one location, good, batch, consignor, branch and container, and most
 * changes also write a stock flow row. Available stock is worked out everywhere as quantity minus
 * the outbound lock plus the replenish lock. Outbound order lines go through findStockLot. It
 * splits candidate lots by task mode and passes each need to preOccupiedAndReturnData and
 * toPreOccupiedStockByOut, and on a shortage to toReplenish and toPreOccupiedByReplenish,
 * collecting temp pick tasks and exception records along the way. Put-away, returns, moves, stock
 * counts and pick completion shift amounts between the lock fields and the on-hand quantity
 * through the preOccupied*, releaseStock*, actualOut* and replenishment methods, while several
 * entry points work on the branch, consignor and LTK location taken from WmsConsignorIdConfig.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;
import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.enums.StorageClassifyEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.AddStockBo;
import com.melrelia.wms.bo.AddStockOnlockInQuantityBo;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.BusinGeneratorReplenishBo;
import com.melrelia.wms.bo.BusinGeneratorUrgentReplenishBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.BusinStockInvGoodsQueryBo;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.bo.ChangeLotnoWmsBo;
import com.melrelia.wms.bo.InventoryDistribution;
import com.melrelia.wms.bo.ListingAndOutbound;
import com.melrelia.wms.bo.LocationLstUsed;
import com.melrelia.wms.bo.PreOccupiedStockBo;
import com.melrelia.wms.bo.QueryQnventoryAllBo;
import com.melrelia.wms.bo.QueryQnventoryBo;
import com.melrelia.wms.bo.StockLocationLot;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.StockLotEditBo;
import com.melrelia.wms.bo.StockLotQueryBo;
import com.melrelia.wms.bo.SubtractOnLockOutStock;
import com.melrelia.wms.bo.SubtractOnlockInStockBo;
import com.melrelia.wms.bo.SubtractStockBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.pda.QueryGoodsStockBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.controller.HandleBatchBo;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutException;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinRegion;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.BillingResultEnum;
import com.melrelia.wms.enums.ContainerStausEnum;
import com.melrelia.wms.enums.GetLocationEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.PickDTempStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.service.IBusinRegionService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutOrderDAbnormalVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinReplenishTempVo;
import com.melrelia.wms.vo.BusinReplenishVo;
import com.melrelia.wms.vo.QueryQnventoryVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotTempVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaStockLotVo;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Async;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Every public method runs in a transaction, and any exception, checked ones included, rolls back
 * all writes made during the call.
 *
 * All public methods run in one transaction that rolls back on any exception. A shortage is
 * returned as an error result instead of thrown, so it commits.
 *
 * Stock lot pre-occupation for outbound orders, including replenishment from other areas.
 *
 * Stock lot service. Every public method runs in one transaction that rolls back on any exception,
 * checked ones included.
 *
 * <p>
 * 库存表 服务实现类
 * </p>
 *
 * Every public method runs in one transaction that rolls back on any exception. Returning
 * Result.err() throws nothing, so stock rows already updated for earlier lines of the same list
 * are still committed.
 *
 * 库存批次Service业务层处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    /**
     * Several collaborators are injected lazily. Spring then injects a proxy and resolves the real
     * bean on first use, which lets services that depend on each other be constructed.
     * This dependency and the next are injected lazily, which lets services that depend on each
     * other still be created.
     * Lazy injection lets these services depend back on this one without a circular creation
     * failure at startup.
     */
    @Autowired
    @Lazy
    private IBusinInShelfSService businInShelfSService;

    /**
     * Supplies the area replenishment rules, looked up by end area or by start area, that
     * toReplenish follows outward from the target lot's area.
     */
    @Autowired
    private IBusinRegionService businRegionService;

    @Autowired
    @Lazy
    private IBaseLocationService baseLocationService;

    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    @Lazy
    private IBusinOutOrderSService businOutOrderSService;

    /**
     * Saves the flow rows built by the addStockFlow* methods; each one records a before value, an
     * after value and the difference between them.
     */
    @Autowired
    private IStockLotFlowService stockLotFlowService;

    @Autowired
    @Lazy
    private IBusinOutPickDTempService businOutPickDTempService;

    /**
     * Same mapper type as the inherited baseMapper; several query and update paths call it by this
     * name.
     */
    @Autowired
    private StockLotMapper stockLotMapper;

    @Autowired
    private BaseGoodsMapper baseGoodsMapper;

    @Autowired
    private IBaseGoodLogicDService iBaseGoodLogicDService;

    @Autowired
    @Lazy
    private IBaseGoodsService iBaseGoodsService;

    @Autowired
    @Lazy
    private IBusinInReceivingDService businInReceivingDService;

    /**
     * Gives the branch id and consignor code that changeBatch, changeBatchV2, addOnlockInQuantity,
     * addStock and configuredBranchBatch use to find the configured location, consignor and
     * batches.
     */
    @Autowired
    private WmsConsignorIdConfig wmsConsignorIdConfig;

    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    @Autowired
    private ISysBatchService iSysBatchService;

    @Autowired
    private IBaseContainerService baseContainerService;

    @Autowired
    private ISysDictDataService iSysDictDataService;

    @Resource
    @Lazy
    private SendErpMsgUtil sendErpMsgUtil;

    @Autowired
    @Lazy
    private IBusinInShelfDService businInShelfDService;

    @Autowired
    private IBaseStorageService iBaseStorageService;

    @Autowired
    private IBaseAreaService iBaseAreaService;

    @Override
    public Result<StockLotVo> queryById(Long id) {
        StockLot db = baseMapper.selectById(id);
        StockLotVo vo = BeanUtil.toBean(db, StockLotVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<StockLotVo> queryList(StockLotQueryBo bo) {
        // Each condition is added only when its filter is set, and status only when it is
        // non-blank, so an empty bo lists every stock row, newest first.
        LambdaQueryWrapper<StockLot> lqw = Wrappers.lambdaQuery();
        lqw.eq(bo.getConsignorId() != null, StockLot::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getLocationId() != null, StockLot::getLocationId, bo.getLocationId());
        lqw.eq(bo.getGoodId() != null, StockLot::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId() != null, StockLot::getBatchId, bo.getBatchId());
        lqw.eq(bo.getQuantity() != null, StockLot::getQuantity, bo.getQuantity());
        lqw.eq(bo.getOnlockInQuantity() != null, StockLot::getOnlockInQuantity, bo.getOnlockInQuantity());
        lqw.eq(bo.getOnlockOutQuantity() != null, StockLot::getOnlockOutQuantity, bo.getOnlockOutQuantity());
        lqw.eq(bo.getOnlockReplenishQuantity() != null, StockLot::getOnlockReplenishQuantity, bo.getOnlockReplenishQuantity());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), StockLot::getStatus, bo.getStatus());
        lqw.eq(bo.getContainerId() != null, StockLot::getContainerId, bo.getContainerId());
        lqw.eq(bo.getBranchId() != null, StockLot::getBranchId, bo.getBranchId());
        lqw.orderByDesc(StockLot::getCreateTime);
        List<StockLotVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    // Keeps the paging information when the source collection is a PageHelper page
    @SuppressWarnings("unchecked")
    private List<StockLotVo> entity2Vo(Collection<StockLot> collection) {
        // Each row is copied into a new StockLotVo by matching property names.
        List<StockLotVo> voList = collection.stream().map(any -> {
            return BeanUtil.toBean(any, StockLotVo.class);
        }).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<StockLot> page = (Page<StockLot>) collection;
            Page<StockLotVo> pageVo = new Page<>();
            // The paging properties are copied before the converted rows are added, so the
            // returned Page reports the source query's page number and total, not just the rows it
            // holds.
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            return pageVo;
        }
        return voList;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(StockLotAddBo bo) {
        // The bo is copied onto a new entity by property name and only the update time is stamped
        // here, so quantities, locks and creation fields must come from the bo, as
        // addOnlockInQuantity fills them.
        StockLot add = BeanUtil.toBean(bo, StockLot.class);
        add.setUpdateTime(new Date());
        goods(bo.getGoodId());
        save(add);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(StockLotEditBo bo) {
        // A missing id ends with an error result before anything is written.
        StockLot one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        // The update entity is built from the bo alone, so under MyBatis-Plus's default update
        // strategy any field left null in the bo keeps its stored value.
        StockLot update = BeanUtil.toBean(bo, StockLot.class);
        update.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(update);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // The delete is limited to the caller's current branch, so ids from another branch stay in
        // place while the call still reports success.
        remove(new LambdaQueryWrapper<StockLot>().in(StockLot::getId, ids)
                .eq(StockLot::getBranchId, SecurityUtils.getCurrentBranchId()));
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        // Only id and status are set, so updateById writes just the status; the error result comes
        // back when no row has that id.
        StockLot status = new StockLot();
        status.setId(switchStatusEntity.getId());
        status.setStatus(switchStatusEntity.getIsuse());
        boolean b = updateById(status);
        return b ? Result.ok() : Result.err();
    }

    @Override
    public Result findStockLot(BusinOutOrderSVo orderS, List<BusinOutOrderDVo> outOrderDList, String stockMode, String priorityOrders) {

        List<BusinOutOrderDAbnormalVo> abnormalGoodsList = new ArrayList<>();
        List<BusinOutPickDTemp> tempList = new ArrayList<>();
        // Each order line is handled on its own, and reservations made for earlier lines stay in
        // place when a later line turns into an exception record.
        for (BusinOutOrderDVo orderD : outOrderDList) {
            //处理包装属性为空的单据

            if (orderD.getPackageQty() == null) {

                // A line without a package quantity is treated as having none. packageQty becomes
                // zero, which later sends a whole/spread good down the path that ignores cases,
                // and any actual quantity still at zero is filled from the ordered values.
                orderD.setPackageQty(BigDecimal.ZERO);
                if (orderD.getActualQty().compareTo(BigDecimal.ZERO) == 0) {
                    // For example, qty 10 with redQty 2 gives an actual quantity of 8.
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
            // Lines that already have temp pick rows are not reserved again. Their existing rows
            // join the result list, so running this twice for one order does not double the locks.
            if (CollectionUtils.isNotEmpty(tempLocations)) {
                tempList.addAll(tempLocations);
                continue;
            }
            // Both queries use the line's consignor, branch, good, batch number and dates. The
            // first passes an empty flag and only feeds the total-shortage check; the second
            // passes the OPEN value and supplies every lot that is actually reserved.
            List<StockLotVo> total = baseMapper.getStockLotLocation("", orderD.getConsignorId(),orderD.getBranchId(),
                    orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
            List<StockLotVo> totalStockLotList = baseMapper.getStockLotLocation(IsUseEnum.OPEN.getValue(), orderD.getConsignorId(), orderD.getBranchId(),
                    orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
            // Available per lot is quantity minus the outbound lock plus the replenish lock, so a
            // lot with 50 on hand, 20 locked out and 5 replenish-locked counts as 35.
            BigDecimal sumStock = total.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                    BigDecimal::add);
            // Sorting ascending by available stock makes reservations drain the smallest lots
            // first and leaves the largest last, where preOccupiedAndReturnData picks it as the
            // replenishment target.
            List<StockLotVo> totalStock = totalStockLotList.stream().sorted(Comparator.comparing(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity()))).collect(
                    Collectors.toList());
            // Lots are split by task mode into whole, piece and piece-whole groups, each with its
            // own available sum. Whole/spread goods draw from the first two groups and combined
            // goods only from piece-whole lots.
            List<StockLotVo> caseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())).collect(Collectors.toList());
            List<StockLotVo> pieceStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE.getValue())).collect(Collectors.toList());
            List<StockLotVo> pieceCaseStock = totalStock.stream().filter(x -> x.getTaskmode().equals(TaskModeEnum.PIECE_WHOLE.getValue())).collect(Collectors.toList());
            BigDecimal sumCaseStock = caseStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal sumPieceStock = pieceStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            BigDecimal sumPieceCaseStock = pieceCaseStock.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
            //如果总共存不满足 订单明细的商品数量   直接生成异常
            if (orderD.getActualQty().compareTo(sumStock) > 0) {
                // A total shortage creates an exception record without reserving anything.
                // Whole/spread goods attach every lot except piece-whole ones; other goods attach
                // only the piece-whole lots.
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
                // With a package quantity, cases and pieces are reserved separately: the case part
                // from whole-mode lots with desc "1", the piece part from piece-mode lots with
                // desc "0".
                if (packageExist) {
                    BigDecimal actualCaseQty = orderD.getActualCaseQty();
                    BigDecimal actualPieceQty = orderD.getActualPieceQty();
                    log.warn("总库存满足 actualCaseQty = {}, actualPieceQty = {}, actualQty= {}  sumStock = {}", actualCaseQty, actualPieceQty, orderD.getActualQty(), sumStock);
                    // The case count is converted to units, e.g. a package of 12 and 3 actual
                    // cases give 36 units to reserve.
                    BigDecimal qty = orderD.getPackageQty().multiply(orderD.getActualCaseQty());
                    log.info("整散分开的商品【{}】 整件总数量 = {} 占用库存", orderD, qty);
                    if (qty.compareTo(BigDecimal.ZERO) > 0) {
                        log.info("整散分开的商品【{}】 整件 占用库存", orderD);
                        // 说明有整件 先去占用整件
                        preOccupiedAndReturnData("1", orderD, qty, sumCaseStock, caseStock, tempList, abnormalGoodsList);
                    }
                    // The piece part is already in units, so actualPieceQty passes through
                    // unchanged; desc "0" makes a shortfall look for back-chain replenishment.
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
                // voList keeps piece-mode lots and those whole-mode lots that hold at least one
                // full package, ordered by available stock. A whole lot of 30 with package 12
                // stays (30 ÷ 12 gives 2), one of 8 is dropped, and piece-whole lots are left out.
                // A whole lot with package quantity zero makes divideToIntegralValue throw
                // ArithmeticException, which rolls the transaction back.
                BigDecimal sumPieceAndCaseStock = voList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                        BigDecimal::add);
                // 整件和零货库存不够
                if (orderD.getQty().compareTo(sumPieceAndCaseStock) > 0) {
                    // This branch compares the ordered qty, not the actual qty, with the
                    // candidates' available sum. The shortfall is still handed on with desc "2",
                    // so front-chain replenishment can be tried.
                    log.info("整散分开的商品【{}】 库存数量 = {}  占用库存不够", orderD, sumPieceAndCaseStock);
                    preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                    continue;
                }
                log.info("整散分开的商品【{}】 库存数量 = {}  占用库存足够", orderD, sumPieceAndCaseStock);
                // When priority outbound is set, only lots of the same good as the lot with the
                // smallest on-hand quantity are used, with an available sum recomputed over them.
                if (Objects.equals(priorityOrders, IsUseEnum.OPEN.getValue())) {
                    // 系统设置了优先出库
                    StockLotVo lotVo = voList.stream().min(Comparator.comparing(x -> x.getQuantity())).orElse(null);
                    // min() finds nothing only when voList is empty; the unfiltered list and sum
                    // are then passed on as in the normal path.
                    if (lotVo == null) {
                        log.info("整散分开的商品【{}】 库存数量 = {}  包装不全相同", orderD, sumPieceAndCaseStock);
                        preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                        continue;
                    }
                    // Good ids are compared against the chosen lot, and the smaller sum over this
                    // subset can still turn the line into a replenishment case.
                    List<StockLotVo> packageStockLot = voList.stream().filter(x -> x.getGoodId().equals(lotVo.getGoodId())).collect(Collectors.toList());
                    BigDecimal packageStockLotSum = packageStockLot.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO,
                            BigDecimal::add);
                    preOccupiedAndReturnData("2", orderD, orderD.getQty(), packageStockLotSum, packageStockLot, tempList, abnormalGoodsList);
                    continue;
                }
                // 未设置优先出库，正常调用
                log.info("整散分开的商品【{}】 库存数量 = {}  系统没有设置优先出库、正常出库", orderD, sumPieceAndCaseStock);
                // Without priority outbound the whole candidate list is used, in ascending order
                // of available stock.
                preOccupiedAndReturnData("2", orderD, orderD.getQty(), sumPieceAndCaseStock, voList, tempList, abnormalGoodsList);
                continue;
            }
            // 订单明细的库存总和都小于 actualQty 需要直接生成异常
            if (sumPieceCaseStock.compareTo(BigDecimal.ZERO) <= 0 || actualQty.compareTo(sumPieceCaseStock) >= 1) {
                // Combined goods are checked against piece-whole lots only. With nothing
                // available, or an actual quantity above the sum (11 against 10), the line becomes
                // an exception; exactly 10 against 10 goes on. No replenishment is tried on this
                // path.
                log.warn("整散合一的商品【{}】 总库存不满足 生成异常订单", orderD);
                BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                abnormalVo.setStockLotVo(pieceCaseStock);
                abnormalVo.setMsg("整散合一的商品总库存不满足");
                abnormalGoodsList.add(abnormalVo);
                continue;
            }

            // Piece-whole lots are locked smallest first for the actual quantity, and each
            // allocation becomes a temp pick task that is already marked finished.
            log.info("整散合一的商品【{}】 总库存满足 占用库存", orderD);
            // 占用库存
            List<StockLotTempVo> stockLots = toPreOccupiedStockByOut(pieceCaseStock, orderD, orderD.getActualQty(), StockFlowTypeEnum.OUT_PRE.getValue());
            // 加任务
            List<BusinOutPickDTemp> tempTask = businOutPickDTempService.addTempTask(orderD, stockLots, PickDTempStatusEnum.FINISHED.getValue());
            tempList.addAll(tempTask);
        }
        // 没有异常 返回成功
        if (CollectionUtils.isEmpty(abnormalGoodsList)) {
            // An ok result means every line was either reserved or already had temp tasks.
            return Result.ok();
        }
        // 存在异常 加一条异常 记录
        List<BusinOutException> exceptionList = new ArrayList<>();
        // Each exception record copies the header's order number, consignor, company, delivery
        // mode, order type and branch, plus the line's message and locations.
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
                // Type "1" marks a record that came from a failed replenishment attempt (replenish
                // set true); type "2" covers the other shortages.
                outException.setType("1");
            } else {
                outException.setType("2");
            }
            exceptionList.add(outException);
        }
        // The exception rows are only built here, not saved; they travel back as the data of the
        // error result.
        return Result.err().data(exceptionList);
    }


    @Override
    public List<StockLotVo> getStockLotLocation(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate) {
        // Thin pass-through to the mapper; findStockLot and toReplenish call the same mapper query
        // directly with the same arguments.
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
        // Adds location, container and status filters to the getStockLotLocation arguments;
        // changeBatch and addOnlockInQuantity use it at the configured location.
        return baseMapper.getWcsStockLot(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate, location, containerId, status);
    }

    public List<StockLotVo> getWcsStockLotV2(String isAppoint, Long consignorId, Long branchId, Long goodId, Long batchId, String location, Long containerId, String status) {
        // Same filters as getWcsStockLot, but matched on a batch id instead of a batch number and
        // dates.
        return baseMapper.getWcsStockLotV2(isAppoint, consignorId, branchId, goodId, batchId, location, containerId, status);
    }

    public List<StockLotVo> addOnlockInQuantity(String isAppoint, Long consignorId, Long branchId, Long goodId, String batchNo, Date productionDate, Date expiredDate, String location,
                                                Long containerId, String status) {
        // Only reads rows through the mapper query of the same name; the
        // AddStockOnlockInQuantityBo overload further down is the one that changes stock.
        return baseMapper.addOnlockInQuantity(isAppoint, consignorId, branchId, goodId, batchNo, productionDate, expiredDate, location, containerId, status);
    }

    /**
     * 预占库存并生成暂存任务，库存不足时按 desc 生成补货任务
     * 0 = 后链补货，其余按前链补货
     */
    private void preOccupiedAndReturnData(String desc, BusinOutOrderDVo orderD, BigDecimal actual, BigDecimal sum,
                                         List<StockLotVo> stockLotVos, List<BusinOutPickDTemp> tempList,
                                         List<BusinOutOrderDAbnormalVo> abnormalGoodsList) {
        // actual is the amount this call must cover and sum is the available stock of stockLotVos;
        // desc only picks the replenishment chain and labels the log lines.
        log.info("orderD  = {} ,actual  = {},sum  = {},stockLotVos  = {} tempList = {}, abnormalGoodsList = {}"
                , orderD, actual, sum, stockLotVos, tempList, abnormalGoodsList);
        //需求数量大于库存时需要补货
        if (actual.compareTo(sum) == 1) {
            // When demand exceeds what the candidate lots hold, replenishment covers the gap and
            // the lots themselves are reserved up to their sum.
            log.info("整散分开的商品【{}】 " + desc + "不足 ", orderD);
            if (stockLotVos.size() == 0) {
                // With no candidate lots there is no replenishment target, so the line becomes a
                // plain exception record with replenish left unset.
                BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                abnormalVo.setMsg("库存不满足");
                abnormalGoodsList.add(abnormalVo);
            } else {
                // The gap is demand minus the candidates' sum, e.g. 36 needed against 30 available
                // leaves 6 to replenish.
                BigDecimal replenishQty = actual.subtract(sum);
                // The list is in ascending order of available stock, so the last lot holds the
                // most and receives the replenishment.
                StockLotVo last = stockLotVos.get(stockLotVos.size() - 1);
                log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务", orderD, replenishQty);
                Result<List<StockLotTempVo>> result = toReplenish(desc, last, orderD, replenishQty);
                if (Result.isOk(result)) {
                    //此处有补货的 有直接拿去拣货的
                    List<StockLotTempVo> data = result.getData();
                    log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务正常 = {}", orderD, replenishQty, data);
                    // Entries with a replenishment location are moves into the target; they become
                    // pick rows through addPickDByStockLotTempVo together with the target lot.
                    List<StockLotTempVo> replenishVo = data.stream().filter(x -> x.getReplenishLocationId() != null).collect(Collectors.toList());
                    businOutPickDService.addPickDByStockLotTempVo(orderD, replenishVo, last);
                    // Entries without one come from downstream areas that were reserved as
                    // ordinary outbound in the front chain; they become temp pick tasks directly.
                    List<StockLotTempVo> outStockLotsVo = data.stream().filter(x -> x.getReplenishLocationId() == null).collect(Collectors.toList());
                    if (outStockLotsVo.size() > 0) {
                        List<BusinOutPickDTemp> outPickDTemps = businOutPickDTempService.addTempTask(orderD, outStockLotsVo, PickDTempStatusEnum.FINISHED.getValue());
                        tempList.addAll(outPickDTemps);
                    }
                    //更新库存预占
                    List<StockLotTempVo> stockLots = toPreOccupiedStockByOut(stockLotVos, orderD, sum, StockFlowTypeEnum.OUT_PRE.getValue());
                    // Only sum is reserved on the candidate lots, because the rest of the demand
                    // is covered by the replenishment booked above.
                    List<BusinOutPickDTemp> tempTask = businOutPickDTempService.addTempTask(orderD, stockLots, PickDTempStatusEnum.FINISHED.getValue());
                    tempList.addAll(tempTask);
                } else {
                    log.info("整散分开的商品【{}】 " + desc + "不足 剩下{}需要补货 生成补货任务异常 = {}", orderD, replenishQty, result);
                    // A failed replenishment keeps its error message and is marked as a
                    // replenishment case with the target lot's location, so findStockLot types it
                    // "1".
                    BusinOutOrderDAbnormalVo abnormalVo = BeanMapperUtils.map(orderD, BusinOutOrderDAbnormalVo.class);
                    abnormalVo.setMsg(result.getMsg());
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
            // Back chain: the rules whose end area is the target lot's area name the first-level
            // source areas. With no such rule the call fails before writing anything.
            ids.add(last.getAreaId());
            List<BusinRegion> areaReplenishRules = businRegionService.queryByEndAreaId(ids);
            if (areaReplenishRules.size() == 0) {
                log.error("找不到可以补货的区域 = {}", ids);
                return Result.err().msg("找不到可以补货的区域");
            } else {
                List<Long> firstAreaIds = areaReplenishRules.stream().map(x -> x.getOriginalAreaId()).collect(Collectors.toList());
                // Source stock is read with the empty flag, the same query findStockLot uses for
                // its shortage check, and then filtered down to the first-level areas.
                List<StockLotVo> totalStockLotList = baseMapper.getStockLotLocation("", orderD.getConsignorId(), orderD.getBranchId(),
                        orderD.getGoodId(), orderD.getBatchNo(), orderD.getProductionDate(), orderD.getExpiredDate());
                List<StockLotVo> firstStockLotList = totalStockLotList.stream().filter(x -> firstAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
                BigDecimal firstQty = firstStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                        add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);
                // compareTo > -1 means at least equal, so 6 available for a gap of 6 is enough;
                // only the gap is taken from first-level lots.
                if (firstQty.compareTo(replenishQty) > -1) {
                    List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, replenishQty, last, null, null);
                    return Result.ok().data(stockLotTempVos);
                } else {
                    //一级不够补,二级去试试
                    List<BusinRegion> areaReplenishRuleList = businRegionService.queryByEndAreaId(firstAreaIds);
                    // The second level is found by treating the first-level areas as end areas.
                    // With no rule there the call fails, and nothing has been written yet.
                    if (areaReplenishRuleList.size() == 0) {
                        log.error("找不到二级可以补货的区域 = {}", firstAreaIds);
                        return Result.err().msg("找不到二级可以补货的区域");
                    } else {
                        //整仓区域补拣选区再调拨
                        List<Long> secondAreaIds = areaReplenishRuleList.stream().map(x -> x.getOriginalAreaId()).collect(Collectors.toList());
                        List<StockLotVo> secondStockLotList = totalStockLotList.stream().filter(x -> secondAreaIds.contains(x.getAreaId())).collect(Collectors.toList());
                        BigDecimal secondQty = secondStockLotList.stream().map(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).
                                add(x.getOnlockReplenishQuantity())).reduce(BigDecimal.ZERO, BigDecimal::add);

                        // Both levels together must cover the gap. First-level lots give
                        // everything they have and second level supplies the rest, e.g. a gap of
                        // 10 with 4 and 8 available takes 4 and then 6.
                        if (firstQty.add(secondQty).compareTo(replenishQty) > -1) {
                            List<StockLotTempVo> stockLotVos = new ArrayList<>();
                            List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, firstQty, last, null, null);
                            stockLotVos.addAll(stockLotTempVos);
                            // Passing the second-level rules and first-level lots lets each
                            // second-level lot be sent to a first-level lot's location instead of
                            // the final target.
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
            // Front chain: first-level sources are found as in the back chain, but an empty rule
            // list is not an error here. firstQty simply stays zero and the downstream search
            // takes over.
            ids.add(last.getAreaId());
            List<BusinRegion> areaReplenishRules = businRegionService.queryByEndAreaId(ids);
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
                // Downstream areas are the destinations of rules that start at the target lot's
                // area; with none, the call fails.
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
                        // The first-level part books firstQty even when it is zero, and downstream
                        // lots are reserved as plain outbound for the rest, so they carry no
                        // replenishment location. A gap of 10 with 3 upstream gives 3 replenished
                        // and 7 outbound.
                        List<StockLotTempVo> stockLotTempVos = toPreOccupiedByReplenish(firstStockLotList, orderD, firstQty, last, null, null);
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
        // Reads the single stock view for this location and good. No row, or an available amount
        // of exactly zero, returns an empty list without writing.
        StockLotVo stockLotVo = baseMapper.getStockLotLocationByIdAndGoodId(locationId, goodId);
        if (stockLotVo == null) {
            return stockLots;
        }
        BigDecimal remain = stockLotVo.getQuantity().subtract(stockLotVo.getOnlockOutQuantity()).add(stockLotVo.getOnlockReplenishQuantity());
        if (remain.compareTo(BigDecimal.ZERO) == 0) {
            return stockLots;
        }
        BigDecimal quantityBefore = stockLotVo.getOnlockOutQuantity();
        // claimQty is added to the outbound lock in full; the available amount is only compared
        // with zero, not with claimQty.
        stockLotVo.setOnlockOutQuantity(stockLotVo.getOnlockOutQuantity().add(claimQty));
        BigDecimal quantityAfter = stockLotVo.getOnlockOutQuantity();
        StockLotTempVo stockLotTempVo = BeanMapperUtils.map(stockLotVo, StockLotTempVo.class);
        stockLotTempVo.setPickQty(claimQty);
        // The claim is split by package: 30 units with package 12 give 2 cases and 6 pieces. Whole
        // mode keeps 2 cases and no pieces, piece mode keeps 30 pieces, and any other mode keeps 2
        // cases and 6 pieces. A package quantity of zero makes divideAndRemainder throw
        // ArithmeticException.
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
        // On the returned entry the outbound lock holds only what this call added, not the row's
        // new total.
        stockLotTempVo.setId(stockLotVo.getId()).setOnlockOutQuantity(quantityAfter.subtract(quantityBefore));
        stockLots.add(stockLotTempVo);
        StockLot one = BeanMapperUtils.map(stockLotVo, StockLot.class);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        this.updateById(one);
        // The flow's order type is looked up from the order header id (orderD.getSId()).
        addStockFlowByOut(one, quantityBefore, quantityAfter, flowType, orderD.getOrderNo(), orderD.getId(), orderD.getSId());
        return stockLots;
    }


    private List<StockLotTempVo> toPreOccupiedByReplenish(List<StockLotVo> stockLotVos, BusinOutOrderDVo orderD, BigDecimal qty, StockLotVo target,
                                                          List<BusinRegion> replenishRules, List<StockLotVo> firstVo) {
        // Source lots are locked as outbound to feed the move, and then the target row gets a
        // replenish lock for qty. Without rules every entry points at the target lot's location.
        Long targetLocationId = target.getLocationId();
        BigDecimal needNumber = qty;
        List<StockLotTempVo> stockLotTempVos = new ArrayList<>();
        for (StockLotVo vo : stockLotVos) {
            // For second-level lots, the rule whose original area is the lot's area gives a
            // destination area, and the first first-level lot in that area supplies the location.
            // When nothing matches, the location chosen for the previous lot is kept.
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
            // The loop stops once the need is met or overshot, and lots with exactly zero
            // available are skipped.
            if (needNumber.compareTo(BigDecimal.ZERO) < 1) {
                break;
            } else if (remain.compareTo(BigDecimal.ZERO) == 0) {
                continue;
            }
            StockLot one = BeanMapperUtils.map(vo, StockLot.class);
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            if (remain.compareTo(needNumber) > 0) {
                // A lot holding more than the need is locked in whole packages, rounded up: a need
                // of 7 with package 6 locks 12 units, so the move carries full cases.
                BigDecimal upNeedQty = needNumber.divide(vo.getPackageQty(), 0, RoundingMode.UP).multiply(vo.getPackageQty());
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(upNeedQty));
            } else {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(remain));
            }
            // The full remain is subtracted even when only part was locked. needNumber can
            // therefore go negative, which also ends the loop on the next pass.
            needNumber = needNumber.subtract(remain);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();

            StockLotTempVo stockLot  = BeanMapperUtils.map(vo, StockLotTempVo.class);
            stockLot.setPickmode(vo.getPickmode());
            stockLot.setPickgroup(vo.getPickgroup());
            // The entry's quantity is what was locked on this lot, split into cases and pieces by
            // task mode as in toPreOccupiedStockByOut.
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
            // The entry's outbound lock equals this lot's pick amount, and its replenishment
            // location marks it as a move for preOccupiedAndReturnData.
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
        // The target entry is split by package without regard to task mode, e.g. 7 units with
        // package 6 give 1 case and 1 piece.
        BigDecimal[] remainder = stockLot.getQty().divideAndRemainder(target.getPackageQty());
        stockLot.setCaseQty(remainder[0]);
        stockLot.setPieceQty(remainder[1]);
        stockLot.setRedQty(orderD.getRedQty());
        // The target row gains qty as a replenish lock, which raises its available stock at once.
        // qty is the requested amount, so a rounded-up source lock of 12 still books only 7 here.
        StockLot one = BeanMapperUtils.map(target, StockLot.class);
        BigDecimal quantityBefore = one.getOnlockReplenishQuantity();
        BigDecimal quantityAfter = one.getOnlockReplenishQuantity().add(qty);
        stockLot.setPickQty(qty);
        one.setOnlockReplenishQuantity(quantityAfter);

        // The target entry carries qty as its replenish lock, is flagged replenish, and comes
        // last, after the source entries.
        stockLot.setId(one.getId()).setOnlockReplenishQuantity(qty);
        stockLot.setReplenish(true);
        stockLotTempVos.add(stockLot);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        this.updateById(one);
        addStockFlowByOut(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), orderD.getOrderNo(), orderD.getId(), orderD.getSId());

        return stockLotTempVos;
    }

    @Override
    public List<StockLotTempVo> toPreOccupiedStockByOut(List<StockLotVo> pieceCaseStock, BusinOutOrderDVo orderD, BigDecimal qty, String flowType) {
        // Locks outbound stock lot by lot in the given order until qty is covered and returns one
        // entry per lot touched; flowType labels the flow rows.
        BigDecimal needNumber = qty;
        List<StockLotTempVo> stockLots = new ArrayList<>();
        for (StockLotVo vo : pieceCaseStock) {
            // Each lot is read again by id, so locks added earlier in the same transaction, for
            // example by a previous order line, count against availability.
            StockLot one = this.getById(vo.getId());
            // 计算可用库存。可用 = 当前数 - 出库锁定数 + 补货锁定数
            BigDecimal remain = one.getQuantity().subtract(one.getOnlockOutQuantity()).add(one.getOnlockReplenishQuantity());
            // The need is tested after the read, so one extra lookup runs after the need is met.
            if (needNumber.compareTo(BigDecimal.ZERO) < 1) {
                break;
            }
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            // A lot holding more than the need gives the need; otherwise it gives all it has. With
            // a need of 25 and lots offering 10 and 30, the first locks 10, the second 15, and the
            // loop stops.
            if (remain.compareTo(needNumber) > 0) {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(needNumber));
            } else {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(remain));
            }
            // The full available amount is subtracted, so the need goes negative after a partial
            // take and the next pass stops.
            needNumber = needNumber.subtract(remain);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();
            StockLotTempVo stockLot = BeanMapperUtils.map(vo, StockLotTempVo.class);
            stockLot.setPickmode(vo.getPickmode());
            stockLot.setPickgroup(vo.getPickgroup());
            // The entry's quantity is what this lot gave, e.g. 15 for the second lot above; a lot
            // with nothing available still yields an entry of zero.
            stockLot.setQty(quantityAfter.subtract(quantityBefore));
            BigDecimal[] remainder = stockLot.getQty().divideAndRemainder(vo.getPackageQty());
            // 箱拣或整托
            if (vo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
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
            // With isOnlyReplenish set nothing is written: the entries are returned to size the
            // work, and no lock or flow changes.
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
        // LTK reservation builds pick detail rows directly, numbered from 1 in the order the lots
        // arrive.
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
            // Availability here ignores the replenish lock, and a lot whose free amount equals the
            // need covers it completely (compareTo > -1).
            if (remain.compareTo(needNumber) > -1) {
                one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(needNumber));
                // Each lot yields a pick row with the amount taken, its index and the out task id,
                // plus the lot's status and container.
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
            needNumber = needNumber.subtract(remain);
            one.setUpdateTime(new Date());
            this.updateById(one);
            BigDecimal quantityAfter = one.getOnlockOutQuantity();
            // The flow goes through the V2 variant, which records "-" as the user.
            this.addStockFlowByOutV2(one, quantityBefore, quantityAfter, flowType, orderD.getOrderNo(), orderD.getId(), orderD.getSId());
            // The loop ends as soon as the need is covered, so later lots are not touched.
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
        // A missing consignor marks the transaction rollback-only and returns an error result, so
        // the caller gets no exception. The location lookup above uses getOne, which throws when
        // several LTK locations match the branch.
        if (ObjectUtils.isEmpty(baseConsignor)) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("没有查到货主信息");
        }
        //查询物料信息
        BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                .eq(BaseGoods::getGoodNo, bo.getProductCode())
                .eq(BaseGoods::getBranchId, wmsConsignorIdConfig.getBranchId()));
        // A product code with no good in the configured branch makes getOne return null and this
        // line throw, which rolls the transaction back.
        Long goodId = baseGoods.getId();
        SysBatch data = null;
        // Reads the old-batch rows at the configured location that match batch number, dates and
        // state; an empty list marks rollback and returns an error.
        List<StockLotVo> one = getWcsStockLot(IsUseEnum.OPEN.getValue(), baseConsignor.getId(), wmsConsignorIdConfig.getBranchId(),
                goodId, bo.getBatchNo(), bo.getProductionDate(), bo.getExpiredDate(), String.valueOf(baseLocation.getId()), null, bo.getState());
        //这样的话库存只有一条,因为都是一样的条件
        if (one.size() <= 0) {
            //回滚
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return AjaxResult.error("wms查询库存信息异常");
        }
        // Without a flag, the quantity is taken off the old-batch rows in list order. Each row
        // gives its free amount (quantity minus outbound lock) until the request is met.
        if (!StringUtils.isNotBlank(bo.getFlag())) {
            BigDecimal qty = bo.getQty();
            //合并库存只考虑数量
            for (StockLotVo stockLotVo : one) {
                BigDecimal subtract = stockLotVo.getQuantity().subtract(stockLotVo.getOnlockOutQuantity());
                // A request of 15 against free amounts of 10 and 20 takes 10 from the first row,
                // then 5 from the second, and stops. If the rows run out first, the loop ends with
                // the rest untaken.
                if (subtract.compareTo(qty) < 0) {
                    BigDecimal quantity = stockLotVo.getQuantity();
                    qty = qty.subtract(subtract);
                    stockLotVo.setQuantity(stockLotVo.getQuantity().subtract(subtract));
                    //更新库存
                    updateById(stockLotVo);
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
            // 新批号: 回传批号 returnBackLotno
            data = configuredBranchBatch(goodId, baseConsignor.getId(), bo.getReturnBackLotno());
            //先看下新批号有没有库存
            List<StockLotVo> one1 = getWcsStockLotV2(IsUseEnum.OPEN.getValue(), baseConsignor.getId(), wmsConsignorIdConfig.getBranchId(),
                    goodId, data.getId(), String.valueOf(baseLocation.getId()), null, bo.getState());
            //这样的话库存只有一条,因为都是一样的条件
            if (one1.size() > 0) {
                //在原有库存基础上更新
                StockLotVo stockLotVo = one1.get(0);
                //库存流水
                addStockFlowV2(stockLotVo, stockLotVo.getQuantity(), stockLotVo.getQuantity().add(bo.getQty()), "6", null, null, null);
                // With a flag, qty and the bo's inbound and outbound locks are added to the first
                // row of the return-back batch at the same location and state.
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
                // When the new batch has no row there, the first old-batch row serves as a
                // template. Its id is cleared, so insert creates a new row with the new batch,
                // quantity qty and all locks zero; the old rows are not reduced on this path.
                stockLotVo.setId(null);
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
        // Same consignor check as changeBatch, but stock is matched by consignor, good, state and
        // batch ids wherever it is located.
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
        // Nothing has been written yet, so returning without a rollback mark leaves nothing
        // behind.
        if (batchesOld.size() == 0) {
            return AjaxResult.error("无批号信息");
        }
        // Batch ids come from every batch row with this good and number, so several batch rows
        // sharing the number all count as the old batch.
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
        // With a flag, the return-back batch is resolved in the configured branch, and its number
        // is then matched again across batch rows the same way as the old batch.
        if (StringUtils.isNotBlank(bo.getFlag())) {
            // 新批号: 回传批号 returnBackLotno
            SysBatch data = configuredBranchBatch(baseGoods.getId(), baseConsignor.getId(), bo.getReturnBackLotno());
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
            // The first matching new-batch row takes qty and the bo's locks; otherwise the first
            // old-batch row is copied into a new row.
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
                // Clearing the id makes insert create a row rather than overwrite the old-batch
                // row, which keeps its quantity on this path.
                stockLot.setId(null);
                stockLot.setBatchId(data.getId());
                stockLot.setUpdateTime(new Date());
                //库存流水
                addStockFlowV2(stockLot, stockLot.getQuantity(), stockLot.getQuantity().add(bo.getQty()), "6", null, null, null);
                baseMapper.insert(stockLot);
            }
        } else {
            // 扣减老批号库存
            SubtractStockBo subtractStockBo = new SubtractStockBo();
            // Without a flag, the old batch is reduced through subtractStock by good number, batch
            // number and state, with "-" as the user on its flow rows.
            subtractStockBo.setGoodNo(baseGoods.getGoodNo());
            subtractStockBo.setBatchNo(bo.getBatchNo());
            subtractStockBo.setStatus(bo.getState());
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
        // Four independent summary queries without parameters are gathered into one bo; nothing
        // here filters by consignor or branch.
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

    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     */
    @Override
    @Deprecated
    public void preOccupiedStock(Long locationId, BusinInShelfD businInShelfD, boolean actual) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<>();
        // Only rows with a container id above zero match, so rows with container 0 or null never
        // take this put-away, and a new row is created beside them.
        wrapper.eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .gt(StockLot::getContainerId, 0)
                .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        StockLot one = getOne(wrapper);

        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空  需要一条记录 = {}", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // A new row is qualified only when the billing status equals the qualified value; a
            // null or any other status makes it unqualified.
            if (businInShelfD.getBillingStatus() != null && businInShelfD.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            // actual books the amount as on-hand stock at once; otherwise it waits as an inbound
            // lock.
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            stockLot.setContainerId(businInShelfD.getContainerId());
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            // The waybill number goes into the remark, and updateAndLogStock later finds this row
            // by searching remarks for that waybill.
            stockLot.setRemark(String.valueOf(businInShelfD.getWaybillNo()));

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            // A missing shelf header leaves the flow's order type empty.
            addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            // An existing row appends "-" and the new waybill to its remark, so the remark lists
            // every waybill merged into the row.
            one.setRemark(one.getRemark() + "-" + businInShelfD.getWaybillNo());
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                // The flow's before and after values come from the inbound lock plus qty in both
                // modes, even when actual adds qty to the on-hand quantity instead.
                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }


    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     */
    @Override
    public void preOccupiedStockMergeBox(Long locationId, BusinInShelfD businInShelfD, boolean actual) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");

        // The merge box code names the container the goods are merged into; it is looked up only
        // when present.
        String mergeBox = businInShelfD.getMergeBox();
        BaseContainer container = null;
        if (StringUtils.isNotBlank(mergeBox)) {
            container = baseContainerService.queryContainerByCode(mergeBox);
        }

        // Merged lines are matched on the merge box's container, other lines on their own
        // container. A merged line whose code finds no container makes container.getId() throw.
        if (StringUtils.isNotBlank(mergeBox) && IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {//集箱
            wrapper.eq(businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue()), StockLot::getContainerId, container.getId());
        } else {
            wrapper.eq(StockLot::getContainerId, businInShelfD.getContainerId());
        }

        StockLot one = getOne(wrapper);
        log.info("库存对象--->" + one);
        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // A new row's status compares the line's stock status with the billing qualified
            // value; anything else is unqualified.
            if (businInShelfD.getStockStatus() != null && businInShelfD.getStockStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                log.info("入库数量--->" + businInShelfD.getQty());
                log.info("加库存");
                //审核未通过 库存调整
                if ("1".equals(businInShelfD.getExtend3())) {
                    log.info("审核未通过");
                    // When extend3 is "1", the inbound lock is replaced by extend4 and the flow
                    // reports that value, e.g. extend4 "0" clears the lock. A non-numeric extend4
                    // makes new BigDecimal throw NumberFormatException.
                    quantityAfter = new BigDecimal(businInShelfD.getExtend4());
                    one.setOnlockInQuantity(quantityAfter);
                }

                // In the actual mode the on-hand quantity grows by qty whatever extend3 holds.
                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());
            // A merged line moves the existing row onto the merge box's container.
            if (businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue())) {//集箱
                one.setContainerId(container.getId());
            }
            // The update user is the logged-in user when there is one, and the line's shelf user
            // for anonymous requests. Spring Security's anonymous authentication uses the string
            // "anonymousUser" as its principal, which is what the comparison tests.
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            Object principal = null;
            if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
                principal = authentication.getPrincipal();
            }
            System.out.println(principal);
            String userName;
            if (principal != null && !"anonymousUser".equals(principal)) {
                userName = SecurityUtils.getUsername();
            } else {
                userName = businInShelfD.getShelfUser();
            }

            one.setUpdateBy(userName);

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }

    /**
     * 上架预占库存
     *
     * @param locationId    库位id
     * @param businInShelfD 上架明细实体
     * @param qualityStatus 商品质量状态
     */
    @Override
    public void preOccupiedStockV2(Long locationId, BusinInShelfD businInShelfD, boolean actual, String qualityStatus) {
        log.info("上架预占库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper;
        // A non-blank quality status is part of the match, so put-away with a different status
        // goes into a separate row.
        if(StringUtils.isNotBlank(qualityStatus)){
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                    .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                    .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                    .eq(StockLot::getStatus,qualityStatus)
                    .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        }else{
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                    .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                    .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                    .eq(StockLot::getBatchId, businInShelfD.getBatchId()).last("limit 1");
        }

        StockLot one = getOne(wrapper);

        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInShelfD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            // The new row's status compares the line's stock status with StockLotStatusEnum's
            // qualified value; a null stock status makes equals throw.
            if (businInShelfD.getStockStatus().equals(StockLotStatusEnum.QUALIFIED.getValue())) {
                stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            } else {
                stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            }
            if (actual) {
                stockLot.setQuantity(businInShelfD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInShelfD.getQty());
            }
            // The batch id is set explicitly from the line after the bean mapping.
            stockLot.setBatchId(businInShelfD.getBatchId());
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());


            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlowV2(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInShelfD.getQty());

            //3.4、修改数量
            if (actual) {
                // actual adds qty to on-hand stock, otherwise to the inbound lock; either way the
                // flow reports the inbound lock plus qty.
                one.setQuantity(one.getQuantity().add(businInShelfD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //如果是修改状态
            if (StringUtils.isNotBlank(qualityStatus)) {
                one.setStatus(qualityStatus);
            }
            this.goods(one.getGoodId());

            //3.5、修改数据
            updateById(one);

            //3.6、新增流水 businInShelfD.pk、预占上架数量
            BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
            addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }


    /**
     * 收货上架预占库存
     *
     * @param locationId 库位id
     */
    /*
     * @param actual               true：直接修改库存数量，false：预占库存数量
     * @param qualityStatus        商品状态
     */
    @Override
    public void preOccupiedStockReceiving(Long locationId, BusinInReceivingD businInReceivingD, String orderType, String orderLineId, boolean actual, String qualityStatus) {
        // Works like preOccupiedStockV2 but from a receiving line, and the caller supplies the
        // order type and line id for the flow row.
        log.info("上架预占库存locationId = {} businInReceivingD = {}", locationId, businInReceivingD);
        //1、查询商品是否库位是否存在同产品，且没被占用的，有，再判断批次号，是否存在
        //先查询库位存在的
        LambdaQueryWrapper<StockLot> wrapper;
        if(StringUtils.isNotBlank(qualityStatus)){
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInReceivingD.getGoodId())
                    .eq(StockLot::getConsignorId, businInReceivingD.getConsignorId())
                    .eq(StockLot::getBranchId, businInReceivingD.getBranchId())
                    .eq(StockLot::getStatus,qualityStatus)
                    .eq(StockLot::getBatchId, businInReceivingD.getBatchId()).last("limit 1");
        }else{
            wrapper = new LambdaQueryWrapper<>();
            wrapper.eq(StockLot::getLocationId, locationId)
                    .eq(StockLot::getGoodId, businInReceivingD.getGoodId())
                    .eq(StockLot::getConsignorId, businInReceivingD.getConsignorId())
                    .eq(StockLot::getBranchId, businInReceivingD.getBranchId())
                    .eq(StockLot::getBatchId, businInReceivingD.getBatchId()).last("limit 1");
        }

        StockLot one = getOne(wrapper);


        //2、没有新增
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", businInReceivingD);
            //2.1、转实体
            StockLot stockLot = BeanMapperUtils.map(businInReceivingD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);

            if (actual) {
                stockLot.setQuantity(businInReceivingD.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businInReceivingD.getQty());
            }
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            // A new row's status is qualityStatus exactly as given, blank included.
            stockLot.setStatus(qualityStatus);

            //2.2、新增数据
            save(stockLot);

            //2.3、新增流水：默认原数量为0，移动数量为预占数量
            addStockFlowReceving(stockLot, BigDecimal.ZERO, businInReceivingD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(), businInReceivingD.getOrderNo(), orderLineId, orderType);
        } else {
            //3.2、修改数量 原数量
            BigDecimal quantityBefore = one.getOnlockInQuantity();

            //3.3、修改数量 移动后数量
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businInReceivingD.getQty());

            //3.4、修改数量
            if (actual) {
                one.setQuantity(one.getQuantity().add(businInReceivingD.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }

            one.setUpdateTime(new Date());

            //如果是修改状态
            if (StringUtils.isNotBlank(qualityStatus)) {
                one.setStatus(qualityStatus);
            }
            //3.5、修改数据
            updateById(one);

            //3.6、新增流水
            addStockFlowReceving(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(), businInReceivingD.getOrderNo(), orderLineId, orderType);
        }
    }

    /**
     * 移库申请预占库存
     *
     * @param locationId      货位ID
     * @param businStockMoveD 移库明细
     * @param actual          true-实际数量 false-预占数量
     */
    @Override
    public void preOccupiedBusinStockMoveD(Long locationId, BusinStockMoveD businStockMoveD, boolean actual) {
        // Unlike the put-away methods, this one writes no flow row.
        log.info("移库申请预占库存locationId = {} businStockMoved ={}", locationId, businStockMoveD);
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businStockMoveD.getGoodId())
                .eq(StockLot::getConsignorId, businStockMoveD.getConsignorId())
                .eq(StockLot::getBranchId, businStockMoveD.getBranchId())
                .eq(StockLot::getBatchId, businStockMoveD.getBatchId())
                .last("limit 1");
        StockLot one = getOne(wrapper);
        if (one == null) {
            log.warn("移库申请预占库存为空 = {}  需要一条记录", businStockMoveD);
            StockLot stockLot = BeanMapperUtils.map(businStockMoveD, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);
            // For a new row, actual puts the move quantity on hand; otherwise the row starts at
            // zero stock with the move quantity locked as outbound.
            if (actual) {
                stockLot.setQuantity(businStockMoveD.getMoveQty());
                stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockOutQuantity(businStockMoveD.getMoveQty());
            }
            stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());
            stockLot.setStatus("1");
            stockLot.setUpdateTime(new Date());
            goods(stockLot.getGoodId());
            save(stockLot);
        } else {
            // An existing row always gains the move quantity as an outbound lock, whatever actual
            // says.
            one.setOnlockOutQuantity(one.getOnlockOutQuantity().add(businStockMoveD.getMoveQty()));
            one.setUpdateTime(new Date());
            goods(one.getGoodId());
            updateById(one);
        }
    }

    /**
     * 还货上架预占库存
     *
     * @param locationId          货位ID
     * @param businOutCancelOrder 还货单
     * @param actual              true-实际数量 false-预占数量
     */
    @Override
    public void preOccupiedStockCancelOrderV2(Long locationId, BusinOutCancelOrder businOutCancelOrder, boolean actual) {
        // Locks or adds returned goods on the row matched by location, good, consignor, branch and
        // batch, without writing a flow row.
        log.info("还货上架预占库存locationId = {} businOutCancelOrder = {}", locationId, businOutCancelOrder);
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businOutCancelOrder.getGoodId())
                .eq(StockLot::getConsignorId, businOutCancelOrder.getConsignorId())
                .eq(StockLot::getBranchId, businOutCancelOrder.getBranchId())
                .eq(StockLot::getBatchId, businOutCancelOrder.getBatchId())
                .last("limit 1");
        StockLot one = getOne(wrapper);
        if (one == null) {
            log.warn("还货上架预占库存为空 = {}  需要一条记录", businOutCancelOrder);
            StockLot stockLot = BeanMapperUtils.map(businOutCancelOrder, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);
            // New rows created by a return are always qualified.
            stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            if (actual) {
                stockLot.setQuantity(businOutCancelOrder.getQty());
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockInQuantity(businOutCancelOrder.getQty());
            }
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLot.setCreateTime(new Date());
            stockLot.setCreateBy(SecurityUtils.getUsername());
            stockLot.setUpdateTime(new Date());
            stockLot.setUpdateBy(SecurityUtils.getUsername());

            goods(stockLot.getGoodId());
            save(stockLot);
        } else {
            // actual adds qty to on-hand stock, otherwise to the inbound lock.
            BigDecimal quantityAfter = one.getOnlockInQuantity().add(businOutCancelOrder.getQty());
            if (actual) {
                one.setQuantity(one.getQuantity().add(businOutCancelOrder.getQty()));
            } else {
                one.setOnlockInQuantity(quantityAfter);
            }
            one.setUpdateTime(new Date());

            goods(one.getGoodId());
            updateById(one);
        }

    }

    @Override
    public void inStockByReplenish(Boolean actual, Long id, Long locationId, Long goodId, Long consignorId, Long batchId, Long branchId, BigDecimal qty, String orderNo, String orderType) {
        // No limit is appended, so when several rows match, MyBatis-Plus getOne throws and the
        // transaction rolls back.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, goodId)
                .eq(StockLot::getConsignorId, consignorId)
                .eq(StockLot::getBranchId, branchId)
                .eq(StockLot::getBatchId, batchId);
        StockLot one = getOne(wrapper);
        if (one == null) {
            log.warn("上架预占库存为空 = {}  需要一条记录", locationId);
            StockLot stockLot = new StockLot();
            stockLot.setConsignorId(consignorId);
            stockLot.setLocationId(locationId);
            stockLot.setGoodId(goodId);
            stockLot.setBatchId(batchId);
            stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
            // New rows sit on container 0, are qualified, and have their lock flag set here rather
            // than copied from a source.
            stockLot.setIsLock("0");
            stockLot.setContainerId(0L);
            stockLot.setBranchId(branchId);
            // actual puts qty on hand; otherwise qty becomes a replenish lock, which counts toward
            // the target's available stock before the goods arrive.
            if (actual) {
                stockLot.setQuantity(qty);
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                stockLot.setOnlockReplenishQuantity(qty);
            }
            goods(stockLot.getGoodId());
            save(stockLot);
            addStockFlow(stockLot, BigDecimal.ZERO, qty, StockFlowTypeEnum.OUT_DB.getValue(), orderNo, id, orderType);
        } else {
            // For the stock flow, the before and after values are taken from the stock for an
            // actual put-away and from the replenish-locked quantity otherwise, each increased by qty.
            BigDecimal quantityBefore = actual ? one.getQuantity() : one.getOnlockReplenishQuantity();
            BigDecimal quantityAfter = quantityBefore.add(qty);
            if (actual) {
                // Completing a replenishment turns the lock into stock: 4 on hand, a replenish
                // lock of 6 and qty 6 become 10 and 0, so the available amount stays the same.
                one.setQuantity(one.getQuantity().add(qty));
                one.setOnlockReplenishQuantity(one.getOnlockReplenishQuantity().subtract(qty));
            } else {
                one.setOnlockReplenishQuantity(one.getOnlockReplenishQuantity().add(qty));
            }
            one.setUpdateTime(new Date());
            goods(one.getGoodId());
            updateById(one);
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(), orderNo, id, orderType);
        }
    }

    /**
     * 释放上架预占库存
     *
     * @param locationId    货位ID
     * @param businInShelfD 上架明细
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void releaseStock(Long locationId, BusinInShelfD businInShelfD) {
        log.info("上架释放库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        // A line without a container matches rows whose container is null; otherwise the container
        // must match exactly.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .isNull(businInShelfD.getContainerId() == null, StockLot::getContainerId)
                .eq(businInShelfD.getContainerId() != null, StockLot::getContainerId, businInShelfD.getContainerId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");
        StockLot one = getOne(wrapper);
        // A missing row is only logged, and the call returns normally with nothing changed.
        if (one == null) {
            log.error("上架释放库存为空 = {}", businInShelfD);
            return;
        }
        BigDecimal quantityBefore = one.getQuantity();
        // The shelved qty is subtracted from the stock that acceptance booked, without a lower
        // bound, so the stock can go negative if the release is larger than what was booked.
        BigDecimal quantityAfter = one.getQuantity().subtract(businInShelfD.getQty());
        one.setQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);

        BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
        addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(),
                businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
    }

    /**
     * 上架释放库存-合托/拆托
     *
     * 合托任务：目标托盘上已有同品同批库存时累加数量，否则在目标托盘所在货位新增一行库存；
     * 其它任务：上架货位已有同品同批库存时累加数量，否则新增一行库存。
     *
     * @param locationId    上架货位ID
     * @param businInShelfD 上架明细
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void releaseStockMergeBoxV3(Long locationId, BusinInShelfD businInShelfD) {
        BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
        if (IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {
            log.info("合托任务，将库存数据转移至合托目标托盘的货位上 = {}", businInShelfD);
            LambdaQueryWrapper<StockLot> isWrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getContainerId, businInShelfD.getContainerId());
            // Reads every row on the target container, whatever its good or location.
            List<StockLot> oneList = list(isWrapper);
            for (StockLot one : oneList) {
                //原托盘上存在相同物料相同批号的库存，合并库存量
                if (one.getGoodId().equals(businInShelfD.getGoodId()) && one.getBatchId().equals(businInShelfD.getBatchId())) {
                    log.info("合托任务，原托盘上存在相同物料相同批号的库存，合并前库存(包含未上架库存) {}", one.getQuantity());
                    // The container's row gains qty, and updateAndLogStock then reduces the
                    // matching acceptance row by the same amount.
                    BigDecimal quantityBefore = one.getQuantity();
                    BigDecimal quantityAfter = quantityBefore.add(businInShelfD.getQty());
                    one.setQuantity(quantityAfter);
                    updateById(one);
                    BigDecimal quantityAfter1 = updateAndLogStock(businInShelfD, shelfS);
                    log.info("合托任务，原托盘上存在相同物料相同批号的库存，合并后库存 {}", quantityAfter1);
                    addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_PRE.getValue(),
                            businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
                    // Only the first row with the same good and batch is merged into.
                    return;
                }
            }
            // Without such a row, a new one is created at the container's location, taken from its
            // first row, or at the line's actual location when the container holds nothing.
            mapBusinInShelfDtoToStockLot(oneList.size() < 1 ? businInShelfD.getActualLocationId() : oneList.get(0).getLocationId(), businInShelfD, shelfS);
            return;
        }
        log.info("上架拆分库存 原locationId = {} 新locationId = {} businInShelfD = {}", businInShelfD.getLocationId(), locationId, businInShelfD);
        // Non-merge put-away matches rows at the put-away location whose container id is above
        // zero.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .gt(StockLot::getContainerId, 0)
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");

        BaseStorage baseStorage = iBaseStorageService.getById(businInShelfD.getStorageId());
        // For LTK storage or an HHW merge box, the row must also sit on the line's container, so
        // each container keeps its own row.
        if (String.valueOf(StorageType.LTK.getValue()).equals(baseStorage.getStorageType()) ||
                businInShelfD.getMergeBox().equals(GetLocationEnum.HHW.getValue())) {
            //LTK 库或 HHW 货位时还需按托盘匹配
            wrapper.eq(StockLot::getContainerId, businInShelfD.getContainerId());
        }
        StockLot one = getOne(wrapper);
        if (one == null) {
            mapBusinInShelfDtoToStockLot(locationId, businInShelfD, shelfS);
        } else {
            //货位上已存在同品同批的库存时累加数量，原托码为0时改用上架托码
            log.info("货位上存在同品同批的物料，即将进行合并->{} ->{}", one.getContainerId(), businInShelfD);
            if (one.getContainerId() == 0) {
                one.setContainerId(businInShelfD.getContainerId());
            }
            BigDecimal quantityBefore = one.getQuantity();
            BigDecimal quantityAfter = one.getQuantity().add(businInShelfD.getQty());
            one.setQuantity(quantityAfter);
            // Merging into an existing row clears its inbound lock completely instead of reducing
            // it by qty.
            one.setOnlockInQuantity(BigDecimal.ZERO);
            one.setUpdateTime(new Date());
            one.setUpdateBy(businInShelfD.getUpdateBy());
            updateById(one);
            // The acceptance row is reduced before the flow for the target row is written.
            updateAndLogStock(businInShelfD, shelfS);
            addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(),
                    businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }

    private void mapBusinInShelfDtoToStockLot(Long locationId, BusinInShelfD businInShelfD, BusinInShelfS shelfS) {
        log.warn("没有匹配到可以操作的库存，新增一行库存记录 = {}", businInShelfD);
        // Creates the put-away row with the full qty on hand and no locks; the status follows the
        // billing status as in preOccupiedStock.
        StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
        stockLot.setId(null);
        stockLot.setLocationId(locationId);
        if (businInShelfD.getBillingStatus() != null && businInShelfD.getBillingStatus().equals(BillingResultEnum.QUALIFIED.getValue())) {
            stockLot.setStatus(StockLotStatusEnum.QUALIFIED.getValue());
        } else {
            stockLot.setStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
        }
        stockLot.setQuantity(businInShelfD.getQty());
        stockLot.setOnlockInQuantity(BigDecimal.ZERO);
        stockLot.setContainerId(businInShelfD.getContainerId());
        stockLot.setOnlockOutQuantity(BigDecimal.ZERO);
        stockLot.setOnlockReplenishQuantity(BigDecimal.ZERO);
        stockLot.setCreateTime(new Date());
        stockLot.setCreateBy(SecurityUtils.getUsername());
        stockLot.setUpdateTime(new Date());
        stockLot.setUpdateBy(SecurityUtils.getUsername());
        stockLot.setUpdateTime(new Date());
        stockLot.setRemark("上架完成，单据ID为：" + businInShelfD.getId());
        save(stockLot);
        // The actual location is written back onto the caller's shelf line object and saved, so
        // the caller's instance changes too.
        businInShelfD.setActualLocationId(locationId);
        businInShelfDService.updateById(businInShelfD);
        addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(),
                businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        // After the new row is saved, the acceptance row is reduced by the same qty.
        updateAndLogStock(businInShelfD, shelfS);
    }

    /**
     * 验收生成的总库存需要减去上架的数量
     *
     * @param businInShelfD
     * @param one           上架单主表
     */
    public BigDecimal updateAndLogStock(BusinInShelfD businInShelfD, BusinInShelfS one) {
        // Finds the acceptance row at the line's original location, not the put-away location, by
        // good, consignor, branch, batch and a remark containing the waybill number that
        // preOccupiedStock wrote there.
        LambdaQueryWrapper<StockLot> locationWrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, businInShelfD.getLocationId())
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .like(StockLot::getRemark, "%" + businInShelfD.getWaybillNo() + "%")
                .last("limit 1");
        StockLot locationOne = this.getOne(locationWrapper);
        if (locationOne != null) {
            log.info("处理验收生成的总库存->{},\n需要减去上架的数量->{}", locationOne, businInShelfD.getQty());
            BigDecimal quantityBefore = locationOne.getQuantity();
            // Reduces the acceptance row by the shelved qty with no lower bound: 20 on hand and 8
            // shelved leave 12.
            BigDecimal quantityAfter = locationOne.getQuantity().subtract(businInShelfD.getQty());
            locationOne.setQuantity(quantityAfter);
            updateById(locationOne);
            addStockFlow(locationOne, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), one != null ? one.getOrderType() : "");

            return quantityAfter;
        }
        // Returns null when no acceptance row matches, and nothing is written in that case.
        return null;
    }


    /**
     * 上架释放
     *
     * @param locationId   上架库位
     * @param businInShelfD
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public void releaseStockMergeBox(Long locationId, final BusinInShelfD businInShelfD) {

        // Only the inbound lock changes here; the on-hand quantity stays as it is.
        String mergeBox = businInShelfD.getMergeBox();
        BaseContainer container = null;
        if (StringUtils.isNotBlank(mergeBox)) {
            container = baseContainerService.queryContainerByCode(mergeBox);
        }
        log.info("上架释放库存locationId = {} businInShelfD = {}", locationId, businInShelfD);
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");
        // With a merge box, a merged line is matched on the merge box's container and an unmerged
        // line on its own container.
        if (StringUtils.isNotBlank(mergeBox)) {
            wrapper.eq(StockLot::getContainerId, businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue()) ? container.getId() : businInShelfD.getContainerId());
        } else {
            wrapper.eq(StockLot::getContainerId, businInShelfD.getContainerId());
        }
        StockLot one = this.getOne(wrapper);

        if (one == null) {
            log.error("上架释放库存为空 = {}", businInShelfD);
            return;
        }

        //上架数量
        BigDecimal quantityBefore = one.getOnlockInQuantity();
        BigDecimal quantityAfter;

        // extend3: 1 以extend4作为新的上架占用量, 0 按extend4扣减, 其他按上架数量扣减
        if ("1".equals(businInShelfD.getExtend3())) {
            // With an inbound lock of 20 and qty 5, the default path leaves 15; extend3 "0" with
            // extend4 "8" leaves 12; extend3 "1" with extend4 "3" sets 3.
            quantityAfter = new BigDecimal(businInShelfD.getExtend4());
        } else if ("0".equals(businInShelfD.getExtend3())) {
            //上架数量-本次上架数量
            quantityAfter = one.getOnlockInQuantity().subtract(new BigDecimal(businInShelfD.getExtend4()));
        } else {
            quantityAfter = one.getOnlockInQuantity().subtract(businInShelfD.getQty());
        }
        one.setOnlockInQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        // Same user choice as preOccupiedStockMergeBox: the logged-in user, or the shelf user for
        // anonymous requests.
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        Object principal = null;
        if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
            principal = authentication.getPrincipal();
        }
        System.out.println(principal);

        String userName;
        if (principal == null || "anonymousUser".equals(principal)) {
            userName = businInShelfD.getShelfUser();
        } else {
            userName = SecurityUtils.getUsername();
        }
        one.setUpdateBy(userName);

        updateById(one);
        BusinInShelfS shelfS = businInShelfSService.getById(businInShelfD.getSId());
        addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(),
                businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
    }

    /**
     * 取消上架
     *
     * @param locationId   取消上架库位
     * @param cancelOrder
     */
    @Override
    public void releaseStock(Long locationId, BusinOutCancelOrder cancelOrder) {
        log.info("上架释放库存locationId = {} businInShelfD = {}", locationId, cancelOrder);
        // Takes the returned qty off the matching row's inbound lock; no flow row is written.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, cancelOrder.getGoodId())
                .eq(StockLot::getConsignorId, cancelOrder.getConsignorId())
                .eq(StockLot::getBranchId, cancelOrder.getBranchId())
                .eq(StockLot::getBatchId, cancelOrder.getBatchId())
                .last("limit 1");
        StockLot one = this.getOne(wrapper);
        if (one == null) {
            log.error("上架释放库存为空 = {}", cancelOrder);
            return;
        }
        //上架数量-本次上架数量
        BigDecimal quantityAfter = one.getOnlockInQuantity().subtract(cancelOrder.getQty());
        one.setOnlockInQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);
    }

    /**
     * 释放出库占用库存
     *
     * @param locationId 库位
     * @param moved      moved对象
     */
    @Override
    public void releaseStock(Long locationId, BusinStockMoveD moved) {
        log.info("释放库存locationId = {} moved = {}", locationId, moved);
        // Releases the outbound lock that a move booked; the flow's order type comes from the
        // outbound header with the move's order number.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, moved.getGoodId())
                .eq(StockLot::getConsignorId, moved.getConsignorId())
                .eq(StockLot::getBranchId, moved.getBranchId())
                .eq(StockLot::getBatchId, moved.getBatchId())
                .last("limit 1");
        StockLot one = this.getOne(wrapper);
        if (one == null) {
            log.error("释放库存为空 = {}", moved);
            return;
        }
        BigDecimal quantityBefore = one.getOnlockOutQuantity();
        BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(moved.getMoveQty());
        one.setOnlockOutQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);
        BusinOutOrderS outOrderS = businOutOrderSService.queryByOrderNo(moved.getOrderNo());
        addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_RELEASE.getValue(),
                moved.getOrderNo(), moved.getSourceLineId(), outOrderS != null ? outOrderS.getOrderType() : "");
    }

    @Override
    public void releaseStockByTemp(Long locationId, BusinOutPickDTemp businOutPickDTemp) {
        log.info("释放库存locationId = {} businOutPickDTemp = {}", locationId, businOutPickDTemp);
        // Same release, keyed by a temp pick row: its qty leaves the outbound lock and the flow
        // logs its upper line id.
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businOutPickDTemp.getGoodId())
                .eq(StockLot::getConsignorId, businOutPickDTemp.getConsignorId())
                .eq(StockLot::getBranchId, businOutPickDTemp.getBranchId())
                .eq(StockLot::getBatchId, businOutPickDTemp.getBatchId())
                .last("limit 1");
        StockLot one = this.getOne(wrapper);
        if (one == null) {
            log.error("释放库存为空 = {}", businOutPickDTemp);
            return;
        }
        BigDecimal quantityBefore = one.getOnlockOutQuantity();
        BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(businOutPickDTemp.getQty());
        one.setOnlockOutQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);
        BusinOutOrderS outOrderS = businOutOrderSService.queryByOrderNo(businOutPickDTemp.getOrderNo());
        addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_RELEASE.getValue(),
                businOutPickDTemp.getOrderNo(), businOutPickDTemp.getUpperLineId(), outOrderS != null ? outOrderS.getOrderType() : "");
    }

    /**
     * 库位信息和库存信息
     *
     * @param id
     */
    @Override
    public List<StockLotVo> listByLocationId(Long id) {
        return baseMapper.listByLocationId(id);
    }

    @Override
    public StockLotVo queryByStockId(Long stockId) {
        return baseMapper.queryByStockId(stockId);
    }

    // 按盘点结果调整库存并记录流水,调整后可用数量为负时报错
    @Override
    public Result updStockByInv(List<BusinStockInv> updList) {
        for (BusinStockInv inv : updList) {
            LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getLocationId, inv.getLocationId())
                    .eq(StockLot::getGoodId, inv.getGoodId())
                    .eq(StockLot::getConsignorId, inv.getConsignorId())
                    .eq(StockLot::getBranchId, inv.getBranchId())
                    .eq(StockLot::getContainerId, inv.getContainerId())
                    .eq(StockLot::getBatchId, inv.getBatchId())
                    .last("limit 1");
            StockLot one = this.getOne(wrapper);
            if (one == null) {
                log.error("updStockByInv 数据异常 = {}", inv);
                return Result.err().msg("货位数据异常");
            }
            BigDecimal quantityBefore = one.getQuantity();
            // The counted quantity replaces the on-hand value outright instead of being added to
            // it.
            BigDecimal quantityAfter = inv.getInvQty();
            one.setQuantity(quantityAfter);
            // Checked after the count is set: a count of 8 against an outbound lock of 10 and no
            // replenish lock gives -2 and returns an error before this row is written.
            if (one.getQuantity().subtract(one.getOnlockOutQuantity())
                    .add(one.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO) < 0) {
                log.error("updStockByInv异常 = {}", one);
                return Result.err().msg("货位数据异常");
            }
            one.setUpdateTime(new Date());
            goods(one.getGoodId());
            updateById(one);
            // The flow uses order type "PD" and the count line's id.
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(),
                    inv.getInvOrderNo(), inv.getId(), "PD");
        }
        return Result.ok();
    }

    @Override
    public Result<PdaStockLotVo> queryGoodsStock(QueryGoodsStockBo bo) {
        // Page 3 with size 20 starts at offset 40.
        int offset = getOffset(bo.getPageNum(), bo.getPageSize());
        // The mapper returns one stock view for the page while the count covers every match, so
        // total can exceed what is returned.
        PdaStockLotVo vo = baseMapper.queryGoodsStockFY(bo.getContent(), offset, bo.getPageSize());
        Integer total = baseMapper.queryGoodsStockCount(bo.getContent());
        if (vo != null) {
            // Available stock is split for display: whole mode shows full cases only (30 with
            // package 12 gives 2 cases and 0 pieces), piece mode shows pieces only, and any other
            // mode shows cases with the remainder as pieces (2 and 6).
            vo.setQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                vo.setCaseQty(vo.getQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                vo.setPieceQty(vo.getQty());
                vo.setCaseQty(BigDecimal.ZERO);
            } else {
                BigDecimal[] remainder = vo.getQty().divideAndRemainder(vo.getPackageQty());
                vo.setCaseQty(remainder[0]);
                vo.setPieceQty(remainder[1]);
            }
        }
        Result result = new Result();
        result.setTotal(total);
        result.setData(vo);
        result.setCode(200);
        return result;
    }


    /**
     * 获取分页偏移量
     */
    public int getOffset(int pageNum, int pageSize) {
        // Page numbers start at 1; page 0 gives a negative offset.
        return (pageNum - 1) * pageSize;
    }

    @Override
    public List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchIdV2(String locationName, Long goodId, Long consignorId, Long batchId, String storageId) {
        // Each row triggers its own location lookup to attach the full location record.
        List<StockLotLocationVo> stockLotLocationVos = this.baseMapper.queryByGoodIdAndCIdAndBatchIdV2(locationName, goodId, consignorId, batchId, storageId);
        for (StockLotLocationVo stockLotLocationVo : stockLotLocationVos) {
            stockLotLocationVo.setBaseLocation(baseLocationService.getById(stockLotLocationVo.getLocationId()));
        }
        return stockLotLocationVos;
    }

    /**
     * 删除无用的库存记录
     */
    @Override
    public void removeUselessStockLot() {
        this.baseMapper.removeUselessStockLot();
    }

    @DataScopeConsignor(consignorAlias = "s", branchAlias = "s")
    @Override
    public List<BaseLocationDetailVo> queryTargetLocationV2(BaseLocationUrgentBo bo) {

        // The bo's location type code is replaced by its dictionary label, so the mapper query
        // compares labels.
        String baseLocationType = iSysDictDataService.selectDictLabel("base_location_type", bo.getBaseLocationType());
        bo.setBaseLocationType(baseLocationType);

        // A stock id that matches no row makes stockLot.getGoodId() throw.
        StockLot stockLot = stockLotMapper.selectById(bo.getStockId());
        BaseGoods goods = baseGoodsMapper.selectById(stockLot.getGoodId());

        BaseGoodLogicDQueryListBo bgbo = new BaseGoodLogicDQueryListBo();
        bgbo.setGoodId(goods.getId());
        bgbo.setBranchId(goods.getBranchId());
        List<BaseGoodLogicDVo> listLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(bgbo);
        // A good without logic rows yields null, not an empty list.
        if (CollectionUtils.isEmpty(listLogicDs)) {
            return null;
        }
        List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());

        // The good's ABC class and its logic ids narrow the candidate locations.
        bo.setAbcClassify(goods.getAbcClassify());
        bo.setIds(listLogicIds);

        List<BaseLocationDetailVo> list = this.baseMapper.queryTargetLocationV2(bo);
        return list;
    }

    @Override
    public StockLotVo inventoryPreoccupationsById(Long locationId) {
        return baseMapper.inventoryPreoccupationsById(locationId);
    }


    @Override
    public StockLotVo getStockLotLocationByIdAndGoodId(Long locationId, Long goodId) {
        return baseMapper.getStockLotLocationByIdAndGoodId(locationId, goodId);
    }

    @Override
    public Result actualOutAndInStock(List<BusinStockMoveD> moveDList) {


        // Each move takes stock out of the source row and adds it to the destination row, creating
        // that row when it is missing; both sides get a flow with order type "YK".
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
            // outquantity is the outbound lock, or quantity minus the lock once the lock reaches
            // the on-hand quantity.
            BigDecimal outquantity = new BigDecimal(0);
            if(one.getOnlockOutQuantity().compareTo(one.getQuantity())>=0){
                outquantity = one.getQuantity().subtract(one.getOnlockOutQuantity());
            }else{
                outquantity = one.getOnlockOutQuantity();
            }

            // With 20 on hand, 5 locked and no replenish lock, outquantity is 5 and at most 15 can
            // move. With 25 locked against 20, the available amount is -5 and the move is refused.
            if (one == null || one.getQuantity().subtract(one.getOnlockOutQuantity()).add(one.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO)<0 ||
                    one.getQuantity().subtract(outquantity).add(one.getOnlockReplenishQuantity()).compareTo(moveD.getMoveQty())<0) {
                log.error("actualOutStock 出库数据异常 = {}", moveD);
                return Result.err().msg("货位库存不足");
            }

            BigDecimal quantityBefore = one.getQuantity();
            // Only the on-hand quantity is reduced; the source row's outbound lock is unchanged.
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
                // A new destination row copies fields from the move line by name, is qualified,
                // and holds the moved amount on hand.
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
            // Here outquantity is the free amount, so the test below reduces to the outbound lock
            // plus the replenish lock covering the move: with 20 on hand and 6 locked, at most 6
            // can move. The source must also have more than zero available.
            BigDecimal outquantity = one.getQuantity().subtract(one.getOnlockOutQuantity());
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
        // Missing rows are skipped with a log entry, and the remaining checks still go through.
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
            BigDecimal quantityBefore = one.getOnlockOutQuantity();
            // The outbound lock falls by the check's qty while on-hand stock falls by its
            // checkQty, so a lock of 10 with 8 checked takes 10 off the lock and 8 off stock.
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
        // Same pattern for pick rows: the lock falls by qty and the stock by pickQty.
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

            this.updateById(one);
            one.setUpdateTime(new Date());
            //写入流水
            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_SUB.getValue(), pickD.getOrderNo(), pickD.getId(),"");
        }
    }

    @Override
    public void actualOutStockByPickDV2(List<BusinOutOrderD> pickDS) {
        for (BusinOutOrderD pickD : pickDS) {
            // The order line has no location, so the first OPEN row the mapper returns for the
            // good, batch number and dates is used.
            List<StockLotVo> locations = stockLotMapper.getStockLotLocation(IsUseEnum.OPEN.getValue(),
                    pickD.getConsignorId(),pickD.getBranchId(),pickD.getGoodId(),
                    pickD.getBatchNo(), pickD.getProductionDate(), pickD.getExpiredDate());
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
            // Only the outbound lock is released, by the pick row's red quantity; on-hand stock is
            // unchanged.
            BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(pickD.getRedQty());
            //扣减锁定数量
            one.setOnlockOutQuantity(quantityAfter);

            this.updateById(one);
            one.setUpdateTime(new Date());
            //写入流水
            this.addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_SUB.getValue(), pickD.getOrderNo(), pickD.getId(),"");
        }
    }


    @Async
    public void addStockFlow(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,String orderType) {
        // Calls from inside this class do not pass through Spring's proxy, so @Async does not
        // apply to them; the flow is written in the caller's thread and transaction. Exceptions
        // are caught and logged, so a failed flow write does not reach the caller.
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            // Clearing the id makes the save insert a new flow row instead of reusing the stock
            // row's id.
            stockLotFlow.setId(null);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            // A null line id is stored as the text "null".
            stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
            stockLotFlow.setQuantityBefore(quantityBefore);
            // Quantity holds the change, e.g. before 8 and after 5 give -3.
            stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
            stockLotFlow.setQuantityAfter(quantityAfter);
            stockLotFlow.setCreateTime(new Date());
            stockLotFlow.setRemark(one.getRemark());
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
            // Order fields are "-" because these changes are not tied to an order; the user comes
            // from the by argument.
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
        // Sets neither remark nor user fields itself; otherwise it fills the same fields as
        // addStockFlow.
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

    @Async
    public void addStockFlowReceving(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, 
            String businessType, String orderNo, String orderLineId, String orderType){
        // Takes the line id as text and, unlike the other variants, does not clear the id after
        // mapping.
        try {
            StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
            stockLotFlow.setBusinessType(businessType);
            stockLotFlow.setOrderType(orderType);
            stockLotFlow.setOrderNo(orderNo);
            stockLotFlow.setOrderLineId(orderLineId);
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
    
    @Async
    public void addStockFlowByOut(StockLot one, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, Long orderLineId,Long sid) {
        // There is no try/catch here, so when called from this class a failure reaches the caller
        // and the class's rollback rule undoes the stock change along with it.
        StockLotFlow stockLotFlow = BeanMapperUtils.map(one, StockLotFlow.class);
        stockLotFlow.setId(null);
        // The order type is read from the header by sid; a missing header leaves it empty.
        BusinOutOrderS orderS = businOutOrderSService.getById(sid);
        stockLotFlow.setBusinessType(businessType);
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
        // Records "-" as the user instead of reading it from the security context.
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
            // Works out each location's available stock, the shortfall against its minimum, and
            // the cases rounded up: minimum 50, available 14 and package 12 give 36 units and 3
            // cases. limitMin is cut to a whole number first, and a location above its minimum
            // gets a negative amount.
            vo.setStockPieceQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            vo.setShouldAddQty(new BigDecimal(vo.getLimitMin().longValue()).subtract(vo.getStockPieceQty()));
            vo.setShouldAddCaseQty(vo.getShouldAddQty().divide(vo.getPackageQty(), 0, RoundingMode.UP));
        }
        return list;
    }


    @Override
    public Result<Boolean> generatorReplenishOrder(List<BusinGeneratorReplenishBo> bo) {
        // Every entry is validated before anything is written, so a validation error returns
        // without changes; writing starts only in the second loop.
        List<BusinReplenishTempVo> voList = new ArrayList<>();
        for (BusinGeneratorReplenishBo replenishBo : bo) {
            StockLotVo stockLotVo = queryByStockId(replenishBo.getStockId());
            if (stockLotVo == null) {
                return Result.err().msg("库存不存在");
            }
            // Sources must be whole-mode lots and targets must be piece-mode locations.
            if (!stockLotVo.getTaskmode().equals(TaskModeEnum.WHOLE.getValue())) {
                return Result.err().msg("出库货位必须是整件货位");
            }

            BusinReplenishQueryBo queryBo = new BusinReplenishQueryBo();
            queryBo.setConsignorId(stockLotVo.getConsignorId());
            queryBo.setStorageId(stockLotVo.getStorageId());

            // The temp replenishment list for the source's consignor and storage must contain this
            // exact source and target pair.
            List<BusinReplenishVo> replenishList = baseMapper.listReplenishTemp(queryBo);
            if (CollectionUtils.isEmpty(replenishList)) {
                return Result.err().msg("暂时没有需要补货的商品");
            }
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

            // The shortfall is recomputed from the current figures and must be positive.
            if (vo.getShouldAddQty().compareTo(BigDecimal.ZERO) < 1) {
                return Result.err().msg("应补数量小于0");
            }
            BusinReplenishTempVo tempVo = new BusinReplenishTempVo();
            tempVo.setReplenishVo(vo).setStockLotVo(stockLotVo);
            voList.add(tempVo);
        }

        for (BusinReplenishTempVo replenishTempVo : voList) {
            Result result = toReplenishPreOccupied(replenishTempVo.getStockLotVo(), replenishTempVo.getReplenishVo());
            if (!Result.isOk(result)) {
                log.error("result = {}", result);
                // A failed reservation marks the whole transaction rollback-only, which also
                // undoes earlier entries, and returns the failure instead of throwing.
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
        // The on-hand quantity comes from the queried view while the locks come from the freshly
        // read row.
        BigDecimal remain = stockLotVo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity());
        if (remain.compareTo(BigDecimal.ZERO) < 1) {
            return Result.err().msg("库存数量不足");
        }
        // The reservation is the smaller of available stock and the shortfall: 20 available
        // against 36 reserves 20, and with package 12 the case count becomes 2.
        BigDecimal needNumber = remain.compareTo(replenishVo.getShouldAddQty()) == 1 ? replenishVo.getShouldAddQty() : remain;
        // The pick task that follows carries what is reserved here, not the full need.
        replenishVo.setShouldAddQty(needNumber).setShouldAddCaseQty(needNumber.divide(stockLotVo.getPackageQty(), 0, RoundingMode.UP));
        BigDecimal quantityBefore = vo.getOnlockOutQuantity();
        vo.setOnlockOutQuantity(vo.getOnlockOutQuantity().add(needNumber));//补货数量同步到预占数量上
        BigDecimal quantityAfter = vo.getOnlockOutQuantity();
        vo.setUpdateTime(new Date());
        goods(replenishVo.getGoodId());
        updateById(vo);
        // The source flow uses order type "BH" with no order number. The target then receives the
        // same amount as a replenish lock through inStockByReplenish, not as an actual put-away.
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
            // Same availability split as queryGoodsStock, applied to every row.
            vo.setQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                //整件
                vo.setCaseQty(vo.getQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                vo.setPieceQty(vo.getQty());
                vo.setCaseQty(BigDecimal.ZERO);
            } else {
                vo.setCaseQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[0]);
                vo.setPieceQty(vo.getQty().divideAndRemainder(vo.getPackageQty())[1]);

            }
        }
        return stockLocationGoodsAreaStorageVo;
    }

    @Override
    public Result<Boolean> urgentReplenishConfirm(List<BusinGeneratorUrgentReplenishBo> bo) {

        // Same two-phase shape as generatorReplenishOrder, but the amount comes from the requested
        // case count instead of a location minimum.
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
            // The target must be one of the candidate locations the mapper lists for this stock
            // row.
            List<BaseLocationDetailVo> targetLocation = baseMapper.queryTargetLocationTemp(urgentBo);
            if (CollectionUtils.isEmpty(targetLocation)) {
                return Result.err().msg("目标货位异常");
            }
            BaseLocationDetailVo detailVo = targetLocation.stream().filter(x -> x.getTargetLocationId().equals(replenishBo.getTargetLocationId())).findFirst().orElse(null);
            if (detailVo == null) {
                return Result.err().msg("目标货位不存在");
            }
            // On-hand stock must be strictly greater than the requested units, so 3 cases of 12
            // need at least 37 on hand and exactly 36 is refused. Locks are not considered here,
            // and toReplenishPreOccupied may still reserve less than asked.
            if(stockLotVo.getQuantity().compareTo(stockLotVo.getPackageQty().multiply(replenishBo.getCaseAddQty())) < 1){
                return Result.err().msg("原库存数量不足");
            }

            BusinReplenishTempVo tempVo = new BusinReplenishTempVo();
            BusinReplenishVo vo = new BusinReplenishVo();
            vo.setTargetLocationId(detailVo.getTargetLocationId());
            vo.setConsignorId(stockLotVo.getConsignorId());
            vo.setShouldAddCaseQty(replenishBo.getCaseAddQty());
            // Cases are converted to units for the reservation, e.g. 3 × 12 = 36.
            vo.setShouldAddQty(stockLotVo.getPackageQty().multiply(replenishBo.getCaseAddQty())); //件数转换成个数
            vo.setStockPieceQty(BigDecimal.ZERO);
            tempVo.setReplenishVo(vo).setStockLotVo(stockLotVo);
            voList.add(tempVo);
        }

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

    public BaseGoods goods (Long goodId){
        // Loads the good by id and logs it as JSON at info level; the stock-changing methods call
        // it before their writes.
        BaseGoods goods = iBaseGoodsService.getById(goodId);
        log.info("=========>" + JSON.toJSONString(goods));
        return goods;
    }

    @Override
    public AjaxResult addOnlockInQuantity(AddStockOnlockInQuantityBo bo) {


        //找货位
        BaseLocation baseLocation =  baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getStorageType, StorageType.LTK.getValue()).eq(BaseLocation::getBranchId,wmsConsignorIdConfig.getBranchId()));

        //找客户
        BaseConsignor baseConsignor =  iBaseConsignorService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseConsignor>().eq(BaseConsignor::getConsignorCode, wmsConsignorIdConfig.getConsignorCode()));
        //找货品
        BaseGoods baseGoods = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNo, bo.getProductCode()).eq(BaseGoods::getBranchId,wmsConsignorIdConfig.getBranchId()));


        //找出新状态库存
        List<StockLotVo> stockLotsWcs = getWcsStockLot(IsUseEnum.OPEN.getValue(),baseConsignor.getId(),wmsConsignorIdConfig.getBranchId(),baseGoods.getId(),bo.getLotno(),null,null,
                String.valueOf(baseLocation.getId()),null,bo.getNewState());

        //找出旧状态库存
        List<StockLotVo> oldStockLots = getWcsStockLot(IsUseEnum.OPEN.getValue(),baseConsignor.getId(),wmsConsignorIdConfig.getBranchId(),baseGoods.getId(),bo.getLotno(),null,null,
                String.valueOf(baseLocation.getId()),null,bo.getOldState());

        //找到旧状态在途的库存
        List<StockLotVo> addOnlockInQuantity = addOnlockInQuantity(IsUseEnum.OPEN.getValue(),baseConsignor.getId(),wmsConsignorIdConfig.getBranchId(),baseGoods.getId(),bo.getLotno(),null,null,
                String.valueOf(baseLocation.getId()),null,bo.getOldState());


        //如果带了quantity，在旧状态在途库存上加上数量并扣除入库预占
        for (StockLotVo stock: addOnlockInQuantity) {
            // When the bo carries a quantity, only the first in-transit row is handled: the
            // quantity moves from its inbound lock to on-hand stock and the method returns. An
            // inbound lock of 10 with quantity 4 leaves 6 locked and 4 more on hand.
            if(bo.getQuantity() != null){
                BigDecimal quantityBefore = stock.getQuantity();
                stock.setQuantity(stock.getQuantity().add(bo.getQuantity()));
                // A quantity larger than the lock returns an error before this row is written.
                if(stock.getOnlockInQuantity().subtract(bo.getQuantity()).compareTo(BigDecimal.ZERO)<0){
                    return AjaxResult.error("入库预占不足");
                }
                stock.setOnlockInQuantity(stock.getOnlockInQuantity().subtract(bo.getQuantity()));
                stockLotMapper.updateById(stock);
                //记录流水
                addStockFlow(stock,quantityBefore,stock.getQuantity(),StockFlowTypeEnum.IN_ADD.getValue(),null,null,"回库任务");
                return AjaxResult.success();
            }
        }

        //如果新状态库存存在，直接把在途加到新状态上
        if(stockLotsWcs.size()>0 ){
            // Without a quantity, the bo's inbound amount is added as an inbound lock to the first
            // new-state row, or to a new row at the configured location.
            StockLotVo stockLotVo = stockLotsWcs.get(0);
            stockLotVo.setOnlockInQuantity(stockLotVo.getOnlockInQuantity().add(bo.getOnlockInQuantity()));
            baseMapper.updateById(stockLotVo);
            //记录流水
            addStockFlowV2(stockLotVo,stockLotVo.getOnlockInQuantity(),stockLotVo.getOnlockInQuantity().add(bo.getOnlockInQuantity()),"6",null,null,"回库任务");

        }else {
            //如果新状态库存不存在，则要加一个
            SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
            sysBatchAddBo.setGoodId(baseGoods.getId());
            sysBatchAddBo.setBranchId(wmsConsignorIdConfig.getBranchId());
            sysBatchAddBo.setConsignorId(baseConsignor.getId());
            sysBatchAddBo.setBatchNo(bo.getLotno());

            Result<SysBatch> sysBatchV2 = iSysBatchService.getSysBatchV2(sysBatchAddBo);

            StockLotAddBo stockLotAddBo = new StockLotAddBo();
            stockLotAddBo.setGoodId(baseGoods.getId());
            stockLotAddBo.setBatchId(sysBatchV2.getData().getId());
            stockLotAddBo.setBranchId(wmsConsignorIdConfig.getBranchId());
            stockLotAddBo.setConsignorId(baseConsignor.getId());
            //回库任务quantity为0
            stockLotAddBo.setQuantity(BigDecimal.ZERO);
            stockLotAddBo.setOnlockOutQuantity(BigDecimal.ZERO);
            stockLotAddBo.setOnlockReplenishQuantity(BigDecimal.ZERO);
            stockLotAddBo.setOnlockInQuantity(bo.getOnlockInQuantity());
            stockLotAddBo.setCreateTime(new Date());
            stockLotAddBo.setCreateBy(bo.getCreateBy());
            stockLotAddBo.setUpdateBy(bo.getCreateBy());
            stockLotAddBo.setLocationId(baseLocation.getId());
            stockLotAddBo.setStatus(bo.getNewState());
            // The new row starts with zero on hand and only the inbound lock; its batch is found
            // or created through getSysBatchV2.
            insertByAddBo(stockLotAddBo);
            StockLotVo stockLotVo = new StockLotVo();
            BeanUtils.copyProperties(stockLotAddBo,stockLotVo);
            //记录流水
            addStockFlowV2(stockLotVo,BigDecimal.ZERO,BigDecimal.ZERO.add(bo.getOnlockInQuantity()),"6",null,null,"回库任务");

        }
        //从旧状态库存中扣减数量
        StockLotVo stockLotVo1 = oldStockLots.get(0);
        // The same amount then leaves the first old-state row's on-hand quantity. With no
        // old-state row, get(0) throws IndexOutOfBoundsException and the transaction rolls back.
        stockLotVo1.setQuantity(stockLotVo1.getQuantity().subtract(bo.getOnlockInQuantity()));
        baseMapper.updateById(stockLotVo1);
        //记录流水
        addStockFlowV2(stockLotVo1,stockLotVo1.getOnlockInQuantity(),stockLotVo1.getOnlockInQuantity().add(bo.getOnlockInQuantity()),"6",null,null,"回库任务");

        return AjaxResult.success();
    }

    @Override
    public AjaxResult subtractStock(SubtractStockBo bo) {
        //按商品、批号、库存状态扣减数量
        BigDecimal quantity = bo.getQuantity();
        //找商品
        BaseGoods good = iBaseGoodsService.getGoodByGoodNo(bo.getGoodNo());
        //找批号
        List<SysBatch> batches = iSysBatchService.list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getGoodId, good.getId()).eq(SysBatch::getBatchNo, bo.getBatchNo()));
        if(batches.size() ==0){return AjaxResult.error("无批号信息");}
        //找库存 所有的
        List<StockLot> stockLotLocation = list(new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getStatus,bo.getStatus())
                .in(StockLot::getBatchId,batches.stream().map(SysBatch::getId).collect(Collectors.toList()))
                .eq(StockLot::getGoodId,good.getId()));

        // Quantities are summed as longs, so fractions are dropped: rows of 2.5 and 3.5 count as
        // 5.
        long count =  stockLotLocation.stream().mapToLong(x -> x.getQuantity().longValue()).sum();
        // If the total falls short, nothing changes and an error comes back.
        if (new BigDecimal(count).compareTo(quantity)>-1) {
            for (StockLot stockLot  : stockLotLocation) {
                BigDecimal stockQuantity = stockLot.getQuantity();
                // Rows are used in query order. An exact match empties the row and stops, a larger
                // need empties it and moves on, and a smaller need just reduces it. A need of 15
                // against 10 and 8 empties the first row and leaves 3 on the second.
                if (quantity.compareTo(stockQuantity)==0 ) {
                    BigDecimal quantityBefore = stockLot.getQuantity();
                    stockLot.setQuantity(stockQuantity.subtract(quantity));
                    // An emptied row with no inbound lock is deleted, and its flow is still
                    // written from the entity in memory.
                    if(stockLot.getQuantity().compareTo(BigDecimal.ZERO)==0 && stockLot.getOnlockInQuantity().compareTo(BigDecimal.ZERO)==0){
                        removeById(stockLot);
                    }else {
                        updateById(stockLot);
                    }

                    addStockFlowNoUser(stockLot,quantityBefore,stockLot.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(),bo.getBy());
                    break;
                } else if (quantity.compareTo(stockQuantity)>0) {
                    BigDecimal quantityBefore = stockLot.getQuantity();
                    stockLot.setQuantity(BigDecimal.ZERO);
                    if(stockLot.getQuantity().compareTo(BigDecimal.ZERO)==0 && stockLot.getOnlockInQuantity().compareTo(BigDecimal.ZERO)==0){
                        removeById(stockLot);
                    }else {
                        updateById(stockLot);
                    }

                    addStockFlowNoUser(stockLot,quantityBefore,stockLot.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(),bo.getBy());
                    quantity = quantity.subtract(stockQuantity);
                } else {
                    BigDecimal quantityBefore = stockLot.getQuantity();
                    stockLot.setQuantity(stockQuantity.subtract(quantity));
                    updateById(stockLot);
                    addStockFlowNoUser(stockLot,quantityBefore,stockLot.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(),bo.getBy());
                    break;
                }

            }
        }else {
            return AjaxResult.error("库存异常，请联系管理员处理！");
        }

        return AjaxResult.success("出库成功！");
    }

    @Override
    public AjaxResult subtractOnLockOutStock(SubtractOnLockOutStock bo) {
        // SubtractOnLockOutStock is accepted where a SubtractStockBo is expected, so subtractLock
        // reads the same good, batch, status, quantity and user fields from it.
        return subtractLock(bo, StockLot::getOnlockOutQuantity, StockLot::setOnlockOutQuantity, StockFlowTypeEnum.OUT_RELEASE.getValue());
    }

    @Override
    public AjaxResult subtractOnLockInStock(SubtractOnlockInStockBo bo) {
        // Same shared routine, applied to the inbound lock.
        return subtractLock(bo, StockLot::getOnlockInQuantity, StockLot::setOnlockInQuantity, StockFlowTypeEnum.IN_RELEASE.getValue());
    }

    /**
     * 按商品、批号、库存状态扣减锁定数量：合计不足时不扣，否则按库存顺序逐条扣减
     */
    private AjaxResult subtractLock(SubtractStockBo bo, Function<StockLot, BigDecimal> lock, BiConsumer<StockLot, BigDecimal> setLock, String flowType) {
        List<StockLot> lots = lotsByGoodNoAndBatchNo(bo.getGoodNo(), bo.getBatchNo(), bo.getStatus());
        BigDecimal left = bo.getQuantity();
        // Null locks are left out of the total, and a total below the request returns an error
        // without writing.
        if (lots.stream().map(lock).filter(Objects::nonNull).reduce(BigDecimal.ZERO, BigDecimal::add).compareTo(left) < 0) {
            return AjaxResult.error("锁定库存不足");
        }
        for (StockLot lot : lots) {
            BigDecimal before = lock.apply(lot);
            // Rows with a null lock are skipped, and so is every row once the request is met.
            if (before == null || left.signum() <= 0) {
                continue;
            }
            // Each row gives up to its lock, in ascending id order: locks of 3, 5 and 4 against a
            // request of 7 become 0, 1 and 4.
            BigDecimal take = left.min(before);
            setLock.accept(lot, before.subtract(take));
            updateById(lot);
            addStockFlowNoUser(lot, before, before.subtract(take), flowType, bo.getBy());
            left = left.subtract(take);
        }
        return AjaxResult.success();
    }

    @Override
    public AjaxResult addStock(AddStockBo bo) {
        // The first matching row, lowest id first, takes the amount wherever it is located.
        List<StockLot> lots = lotsByGoodNoAndBatchNo(bo.getGoodNo(), bo.getBatchNo(), bo.getStatus());
        if (!lots.isEmpty()) {
            StockLot lot = lots.get(0);
            BigDecimal before = lot.getQuantity();
            lot.setQuantity(before.add(bo.getQuantity()));
            updateById(lot);
            addStockFlowNoUser(lot, before, lot.getQuantity(), StockFlowTypeEnum.IN_ADD.getValue(), bo.getBy());
            return AjaxResult.success();
        }
        // With no row yet, a new one is created for the configured branch, LTK location and
        // consignor.
        BaseGoods good = iBaseGoodsService.getGoodByGoodNo(bo.getGoodNo());
        if (good == null) {
            return AjaxResult.error("无商品信息");
        }
        BaseLocation location = baseLocationService.getOne(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getStorageType, StorageType.LTK.getValue())
                .eq(BaseLocation::getBranchId, wmsConsignorIdConfig.getBranchId()).last("limit 1"));
        BaseConsignor consignor = iBaseConsignorService.getBaseMapper().selectOne(new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getConsignorCode, wmsConsignorIdConfig.getConsignorCode()).last("limit 1"));
        if (location == null || consignor == null) {
            return AjaxResult.error("无立体库货位或货主信息");
        }
        // The batch is found or created in the configured branch, and the new row starts with the
        // full amount on hand and no locks.
        StockLot lot = new StockLot().setGoodId(good.getId()).setBatchId(configuredBranchBatch(good.getId(), consignor.getId(), bo.getBatchNo()).getId())
                .setBranchId(wmsConsignorIdConfig.getBranchId()).setConsignorId(consignor.getId()).setLocationId(location.getId())
                .setStatus(bo.getStatus()).setQuantity(bo.getQuantity()).setOnlockInQuantity(BigDecimal.ZERO)
                .setOnlockOutQuantity(BigDecimal.ZERO).setOnlockReplenishQuantity(BigDecimal.ZERO)
                .setCreateBy(bo.getBy()).setCreateTime(new Date()).setUpdateBy(bo.getBy()).setUpdateTime(new Date());
        save(lot);
        addStockFlowNoUser(lot, BigDecimal.ZERO, lot.getQuantity(), StockFlowTypeEnum.IN_ADD.getValue(), bo.getBy());
        return AjaxResult.success();
    }

    /**
     * 配置仓库(wms.branch-id)中该商品、货主的批号; 没有时新建 (getSysBatchV2)
     */
    private SysBatch configuredBranchBatch(Long goodId, Long consignorId, String batchNo) {
        SysBatchAddBo batchBo = new SysBatchAddBo();
        batchBo.setGoodId(goodId);
        batchBo.setBranchId(wmsConsignorIdConfig.getBranchId());
        batchBo.setConsignorId(consignorId);
        batchBo.setBatchNo(batchNo);
        return iSysBatchService.getSysBatchV2(batchBo).getData();
    }

    /**
     * 按商品编号、批号、库存状态查库存；商品或批号不存在时为空
     */
    private List<StockLot> lotsByGoodNoAndBatchNo(String goodNo, String batchNo, String status) {
        BaseGoods good = iBaseGoodsService.getGoodByGoodNo(goodNo);
        if (good == null) {
            return new ArrayList<>();
        }
        List<Long> batchIds = iSysBatchService.list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getGoodId, good.getId())
                .eq(SysBatch::getBatchNo, batchNo)).stream().map(SysBatch::getId).collect(Collectors.toList());
        if (batchIds.isEmpty()) {
            return new ArrayList<>();
        }
        // Ascending id order decides which rows subtractLock drains first and which row addStock
        // adds to.
        return list(new LambdaQueryWrapper<StockLot>().eq(StockLot::getGoodId, good.getId()).eq(StockLot::getStatus, status)
                .in(StockLot::getBatchId, batchIds).orderByAsc(StockLot::getId));
    }

    @Override
    public List<HandleBatchBo> getDouBatchInfo() {
        return baseMapper.getDouBatchInfo();
    }


    /**
     * 根据商品查询库存批次
     *
     * @param goodId 商品id
     * @param batchId 批次id，为空时不按批次过滤
     * @return 最早创建的库存批次
     */
    @Override
    public StockLot queryByGoodId(Long goodId, Long batchId) {
        LambdaQueryWrapper<StockLot> stockLotLambdaQueryWrapper = new LambdaQueryWrapper<>();
        stockLotLambdaQueryWrapper.eq(StockLot::getGoodId, goodId);
        if (null != batchId){
            stockLotLambdaQueryWrapper.eq(StockLot::getBatchId, batchId);
        }
        stockLotLambdaQueryWrapper.orderByAsc(StockLot::getCreateTime).last("LIMIT 1");
        return baseMapper.selectOne(stockLotLambdaQueryWrapper);
    }

    @Override
    public List<StockLot> queryByGoodIdAndBatchIdAndStorageType(Long goodId, Long batchId, Integer type) {
        return baseMapper.selectByGoodIdAndBatchIdAndStorageType(goodId, batchId, type);
    }

    @Override
    public StockLot queryInventoryChange(Long goodId, Long consignorId, Long batchId, Long branchId, Long locationId, Integer state, Long containerNo) {
        return baseMapper.queryInventoryChange(goodId, consignorId, batchId, branchId, locationId, state, containerNo);
    }

    @Override
    public List<StockLot> queryInventoryLTK(Long consignorId, Long locationId, Long containerNo) {
        return baseMapper.queryInventoryLTK(consignorId, locationId, containerNo);
    }

    @Override
    public Result<Boolean> pickGoodsPT(Long consignorId, Long batchId, Long goodId,  Long branchId, Long locationId, Long containerId, BigDecimal quantity, String upperOrderNo, Long upperLineId, String orderType, BigDecimal qty) {
        List<StockLot> stockLotLocation;
        // The two queries differ only in the location filter. in() with a single batch id acts as
        // an equality test, and rows with zero on hand are left out.
        if (locationId != null) {
             stockLotLocation = list(new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getConsignorId, consignorId)
                    .in(StockLot::getBatchId, batchId)
                    .eq(StockLot::getGoodId, goodId)
                    .eq(StockLot::getBranchId, branchId)
                    .eq(StockLot::getLocationId, locationId)

                    .eq(StockLot::getContainerId, containerId)

                    .ne(StockLot::getQuantity, BigDecimal.ZERO)
            );
        }else {
            stockLotLocation = list(new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getConsignorId, consignorId)
                    .in(StockLot::getBatchId, batchId)
                    .eq(StockLot::getGoodId, goodId)
                    .eq(StockLot::getBranchId, branchId)
                    .eq(StockLot::getContainerId, containerId)
                    .ne(StockLot::getQuantity, BigDecimal.ZERO)
            );

        }
        // The outbound locks are summed as longs, dropping fractions, and must cover the demand;
        // otherwise nothing changes and an error result comes back.
        long count =  stockLotLocation.stream().mapToLong(x -> x.getOnlockOutQuantity().longValue()).sum();
        if (new BigDecimal(count).compareTo(quantity)>-1) {
            for (StockLot stockLotVo : stockLotLocation) {
                BigDecimal stockQuantity = stockLotVo.getQuantity();
                BigDecimal onlockOutQuantity = stockLotVo.getOnlockOutQuantity();
                // This branch runs when the remaining demand covers the lot's whole outbound
                // reservation. The reservation is cleared and the lot gives up to that much of qty.
                if (quantity.compareTo(onlockOutQuantity) != -1 && onlockOutQuantity.compareTo(BigDecimal.ZERO) != 0) {
                    // 需求不小于出库预占时, 清空出库预占
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    stockLotVo.setOnlockOutQuantity(BigDecimal.ZERO);
                    BigDecimal taken = qty.min(onlockOutQuantity);
                    stockLotVo.setQuantity(stockQuantity.subtract(taken));
                    StockLot stockLot = new StockLot();
                    BeanUtils.copyProperties(stockLotVo, stockLot);
                    // A row left with nothing on hand and no inbound lock is deleted, and when its
                    // container then holds no stock rows, the container is set free.
                    if(stockLot.getQuantity().compareTo(BigDecimal.ZERO)==0 && stockLot.getOnlockInQuantity().compareTo(BigDecimal.ZERO)==0){
                        removeById(stockLot);
                        //释放容器
                        List<StockLot> stockLotList = getBaseMapper().selectList(new LambdaQueryWrapper<StockLot>().eq(StockLot::getContainerId,stockLotVo.getContainerId()));
                        if(stockLotList.size() == 0){
                            BaseContainer baseContainer = new BaseContainer();
                            baseContainer.setId(stockLotVo.getContainerId());
                            baseContainer.setStatus(ContainerStausEnum.FREE.getValue());
                            baseContainerService.updateById(baseContainer);
                        }
                    }else {
                        updateById(stockLot);
                    }

                    addStockFlow(stockLot, quantityBefore, stockLotVo.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(), upperOrderNo, upperLineId, orderType);
                    // The remaining demand is reduced by the reservation just cleared and qty by the
                    // stock removed. With demand 10, a reservation of 4 and qty 8, the next lot
                    // sees demand 6 and qty 4.
                    quantity = quantity.subtract(onlockOutQuantity);
                    qty = qty.subtract(taken);
                } else {
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    // Here the lot's reservation is larger than the remaining demand. Only the
                    // demand is released from the reservation and the rest of qty leaves the
                    // stock, and then the loop ends.
                    stockLotVo.setOnlockOutQuantity(stockLotVo.getOnlockOutQuantity().subtract(quantity));
                    stockLotVo.setQuantity(stockQuantity.subtract(qty));

                    StockLot stockLot = new StockLot();
                    BeanUtils.copyProperties(stockLotVo, stockLot);
                    updateById(stockLot);
                    addStockFlow(stockLot, quantityBefore, stockLotVo.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(), upperOrderNo, upperLineId, orderType);
                    break;
                }
            }
        }else {
            return Result.err("库存异常，请联系管理员处理！").msg("库存异常，请联系管理员处理！");
        }
        return Result.ok();
    }

}
