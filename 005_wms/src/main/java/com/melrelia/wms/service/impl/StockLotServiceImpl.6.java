package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.BillingResultEnum;
import com.melrelia.wms.enums.GetLocationEnum;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {
    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    /**
     * This dependency and the next are injected lazily, which lets services that depend on each
     * other still be created.
     */
    @Autowired
    @Lazy
    private IBusinInShelfSService businInShelfSService;
    @Autowired
    @Lazy
    private IBusinInShelfDService businInShelfDService;
    @Autowired
    private IBaseStorageService iBaseStorageService;

    /**
     * 移库申请预占库存
     *
     * @param locationId      货位ID
     * @param businStockMoveD 移库明细
     * @param actual          true-实际数量 false-预占数量
     */
    @Override
    public void preOccupiedBusinStockMoveD(Long locationId, BusinStockMoveD businStockMoveD, boolean actual) {
        log.info("移库申请预占库存locationId = {} businStockMoved ={}", locationId, businStockMoveD);
        // A stock row is identified by location, goods, consignor, branch and batch. "limit 1"
        // keeps getOne from failing when duplicates exist, and the first row returned is the one
        // used.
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
            // The ID copied from the detail is cleared so that save inserts a new row rather than
            // reusing the detail's ID.
            stockLot.setId(null);
            stockLot.setLocationId(locationId);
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
            // An existing row only has its locked-out amount raised by the move quantity, whatever
            // the value of actual. The actual flag only matters when a new row is created.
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
            // The ID is cleared after mapping for the same reason: the order's own ID must not
            // become the stock row's key.
            StockLot stockLot = BeanMapperUtils.map(businOutCancelOrder, StockLot.class);
            stockLot.setId(null);
            stockLot.setLocationId(locationId);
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
            // The sum is computed up front but only stored when the amount is not actual. An
            // actual amount goes straight into on-hand quantity and leaves the locked-in amount as
            // it was.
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
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, goodId)
                .eq(StockLot::getConsignorId, consignorId)
                .eq(StockLot::getBranchId, branchId)
                .eq(StockLot::getBatchId, batchId);
        // This query has no "limit 1", unlike the other lookups, so it relies on at most one row
        // matching these five keys.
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
            stockLot.setIsLock("0");
            stockLot.setContainerId(0L);
            stockLot.setBranchId(branchId);
            if (actual) {
                stockLot.setQuantity(qty);
                stockLot.setOnlockInQuantity(BigDecimal.ZERO);
            } else {
                stockLot.setQuantity(BigDecimal.ZERO);
                // A newly created row with a preoccupied amount records it only as
                // replenish-locked, and on-hand stock starts at zero.
                stockLot.setOnlockReplenishQuantity(qty);
            }
            goods(stockLot.getGoodId());
            save(stockLot);
            addStockFlow(stockLot, BigDecimal.ZERO, qty, StockFlowTypeEnum.OUT_DB.getValue(), orderNo, id, orderType);
        } else {
            // For the stock flow, the before and after values are taken from the replenish-locked
            // quantity, and the after value is computed as an increase by qty.
            BigDecimal quantityBefore = one.getOnlockReplenishQuantity();
            BigDecimal quantityAfter = one.getOnlockReplenishQuantity().add(qty);
            if (actual) {
                one.setQuantity(one.getQuantity().add(qty));
                // An actual replenish moves qty from the replenish-locked amount into real stock.
                // For example, quantity 10 and replenish-locked 4 with qty 4 become quantity 14
                // and replenish-locked 0.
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
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .eq(StockLot::getContainerId, businInShelfD.getContainerId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");
        StockLot one = getOne(wrapper);
        // With no matching row, the release is logged and skipped, and no stock flow is written.
        if (one == null) {
            log.error("上架释放库存为空 = {}", businInShelfD);
            return;
        }
        BigDecimal quantityBefore = one.getOnlockInQuantity();
        // The shelved qty is subtracted without a lower bound, so the locked-in amount can go
        // negative if the release is larger than what was preoccupied.
        BigDecimal quantityAfter = one.getOnlockInQuantity().subtract(businInShelfD.getQty());
        one.setOnlockInQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);

        // The shelf header is fetched only to read its order type for the stock flow. If the
        // header is missing, an empty string is written instead.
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
        // A merge task matches stock by the target container alone, whatever its location,
        // consignor or branch. Goods and batch are checked afterwards in the loop.
        if (IsMergeEnum.MERGE.getValue().equals(businInShelfD.getIsMerge())) {
            log.info("合托任务，将库存数据转移至合托目标托盘的货位上 = {}", businInShelfD);
            LambdaQueryWrapper<StockLot> isWrapper = new LambdaQueryWrapper<StockLot>()
                    .eq(StockLot::getContainerId, businInShelfD.getContainerId());
            List<StockLot> oneList = list(isWrapper);
            for (StockLot one : oneList) {
                //原托盘上存在相同物料相同批号的库存，合并库存量
                if (one.getGoodId().equals(businInShelfD.getGoodId()) && one.getBatchId().equals(businInShelfD.getBatchId())) {
                    log.info("合托任务，原托盘上存在相同物料相同批号的库存，合并前库存(包含未上架库存) {}", one.getQuantity());
                    BigDecimal quantityBefore = one.getQuantity();
                    BigDecimal quantityAfter = quantityBefore.add(businInShelfD.getQty());
                    one.setQuantity(quantityAfter);
                    updateById(one);
                    BigDecimal quantityAfter1 = updateAndLogStock(businInShelfD, shelfS);
                    log.info("合托任务，原托盘上存在相同物料相同批号的库存，合并后库存 {}", quantityAfter1);
                    addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_PRE.getValue(),
                            businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
                    return;
                }
            }
            // If no stock sits on the target pallet, the new row goes to the detail's actual
            // location. Otherwise it goes to the location of the first row found on that pallet,
            // so the stock follows where the pallet already is.
            mapBusinInShelfDtoToStockLot(oneList.size() < 1 ? businInShelfD.getActualLocationId() : oneList.get(0).getLocationId(), businInShelfD, shelfS);
            return;
        }
        log.info("上架拆分库存 原locationId = {} 新locationId = {} businInShelfD = {}", businInShelfD.getLocationId(), locationId, businInShelfD);
        LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getLocationId, locationId)
                .eq(StockLot::getGoodId, businInShelfD.getGoodId())
                .eq(StockLot::getConsignorId, businInShelfD.getConsignorId())
                .eq(StockLot::getBranchId, businInShelfD.getBranchId())
                .gt(StockLot::getContainerId, 0)
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");

        BaseStorage baseStorage = iBaseStorageService.getById(businInShelfD.getStorageId());
        // The storage type is compared as a string because the enum value is converted with
        // String.valueOf before the equals check. This line needs a storage record for the given
        // storage ID, since its type is read without a null check.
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
            // A container ID of 0 marks a row not tied to any pallet, so the existing row takes
            // over the incoming pallet's ID instead of keeping 0.
            if (one.getContainerId() == 0) {
                one.setContainerId(businInShelfD.getContainerId());
            }
            BigDecimal quantityBefore = one.getQuantity();
            BigDecimal quantityAfter = one.getQuantity().add(businInShelfD.getQty());
            one.setQuantity(quantityAfter);
            // The locked-in quantity is zeroed rather than reduced by the shelved qty, so after
            // this merge the row carries no pending inbound amount at all.
            one.setOnlockInQuantity(BigDecimal.ZERO);
            one.setUpdateTime(new Date());
            one.setUpdateBy(businInShelfD.getUpdateBy());
            updateById(one);
            updateAndLogStock(businInShelfD, shelfS);
            addStockFlowV2(one, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_RELEASE.getValue(),
                    businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        }
    }

    private void mapBusinInShelfDtoToStockLot(Long locationId, BusinInShelfD businInShelfD, BusinInShelfS shelfS) {
        log.warn("没有匹配到可以操作的库存，新增一行库存记录 = {}", businInShelfD);
        StockLot stockLot = BeanMapperUtils.map(businInShelfD, StockLot.class);
        stockLot.setId(null);
        stockLot.setLocationId(locationId);
        // Only a billing status equal to the qualified value gives qualified stock. A null or any
        // other status gives unqualified stock.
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
        // The actual location is written back to the shelf detail, so the detail records where the
        // new row was placed.
        businInShelfD.setActualLocationId(locationId);
        businInShelfDService.updateById(businInShelfD);
        addStockFlow(stockLot, BigDecimal.ZERO, businInShelfD.getQty(), StockFlowTypeEnum.IN_PRE.getValue(),
                businInShelfD.getOrderNo(), businInShelfD.getId(), shelfS != null ? shelfS.getOrderType() : "");
        updateAndLogStock(businInShelfD, shelfS);
    }

}
