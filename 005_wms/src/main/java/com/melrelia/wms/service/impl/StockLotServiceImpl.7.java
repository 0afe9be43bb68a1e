package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.ObjectUtils;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.pda.QueryGoodsStockBo;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.IsMergeEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.TaskModeEnum;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.StockLotLocationVo;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.pda.PdaStockLotVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper, StockLot> implements IStockLotService {

    private static final Logger log = LoggerFactory.getLogger(StockLotServiceImpl.class);

    /**
     * Lazy injection lets these services depend back on this one without a circular creation
     * failure at startup.
     */
    @Lazy
    @Autowired
    private IBusinInShelfSService businInShelfSService;
    @Lazy
    @Autowired
    private IBaseLocationService baseLocationService;
    @Lazy
    @Autowired
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private StockLotMapper stockLotMapper;
    @Autowired
    private BaseGoodsMapper baseGoodsMapper;
    @Autowired
    private IBaseGoodLogicDService iBaseGoodLogicDService;

    @Autowired
    private IBaseContainerService baseContainerService;
    @Autowired
    private ISysDictDataService iSysDictDataService;

    /**
     * 验收生成的总库存需要减去上架的数量
     *
     * @param businInShelfD
     * @param one           上架单主表
     */
    public BigDecimal updateAndLogStock(BusinInShelfD businInShelfD, BusinInShelfS one) {
        // Acceptance creates a stock row for the same location, goods, consignor, branch and
        // batch; shelving moves quantity out of it, and only the first match is touched.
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
            // Worked example: 50 accepted and 20 shelved leaves 30 on the acceptance row; nothing
            // here stops the result from going below zero.
            BigDecimal quantityAfter = locationOne.getQuantity().subtract(businInShelfD.getQty());
            locationOne.setQuantity(quantityAfter);
            updateById(locationOne);
            // The flow records the quantity before and after as IN_PRE; an empty order type is
            // written when no shelf header is passed.
            addStockFlow(locationOne, quantityBefore, quantityAfter, StockFlowTypeEnum.IN_PRE.getValue(), businInShelfD.getOrderNo(), businInShelfD.getId(), one != null ? one.getOrderType() : "");

            return quantityAfter;
        }
        return locationOne.getQuantity();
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
                .eq(StockLot::getContainerId, businInShelfD.getContainerId())
                .eq(StockLot::getBatchId, businInShelfD.getBatchId())
                .last("limit 1");
        // With a merge box, the container filter applies only when isMerge equals the MERGE value;
        // for an unmerged line in a merge box the container filter added in the base wrapper still
        // holds.
        if (StringUtils.isNotBlank(mergeBox)) {
            wrapper.eq(businInShelfD.getIsMerge().equals(IsMergeEnum.MERGE.getValue()), StockLot::getContainerId, container.getId());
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
            // When extend3 is "1", extend4 replaces the inbound lock outright instead of being
            // subtracted, so a lock of 10 with extend4 "4" ends at 4, not 6; extend4 must parse as
            // a number or BigDecimal throws.
            quantityAfter = new BigDecimal(businInShelfD.getExtend4());
        } else if ("0".equals(businInShelfD.getExtend3())) {
            //上架数量-本次上架数量
            quantityAfter = one.getOnlockInQuantity().subtract(new BigDecimal(businInShelfD.getExtend4()));
        } else {
            // Any other extend3 value, including null, subtracts the line's qty from the inbound
            // lock.
            quantityAfter = one.getOnlockInQuantity().subtract(businInShelfD.getQty());
        }
        one.setOnlockInQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        // Called on every stock update; its return value is not used.
        goods(one.getGoodId());
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        Object principal = null;
        if (ObjectUtils.isNotEmpty(authentication.getPrincipal())) {
            principal = authentication.getPrincipal();
        }
        System.out.println(principal);

        String userName;
        // A missing principal or Spring Security's "anonymousUser" placeholder means no logged-in
        // user, so the shelving user recorded on the line is written as updater instead.
        if (principal == null || "anonymousUser".equals(principal)) {
            userName = businInShelfD.getShelfUser();
        } else {
            userName = SecurityUtils.getUsername();
        }
        one.setUpdateBy(userName);

        updateById(one);
        // The order type for the flow comes from the shelf header; if it is not found, an empty
        // string is logged instead.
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
        // Releasing an outbound lock subtracts the moved quantity; a missing stock row is only
        // logged and nothing is changed.
        BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(moved.getMoveQty());
        one.setOnlockOutQuantity(quantityAfter);
        one.setUpdateTime(new Date());
        goods(one.getGoodId());
        updateById(one);
        BusinOutOrderS outOrderS = businOutOrderSService.queryByOrderNo(moved.getOrderNo());
        // The flow is tied to the move's source line and typed OUT_RELEASE; the order type comes
        // from the outbound header looked up by order number.
        addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_RELEASE.getValue(),
                moved.getOrderNo(), moved.getSourceLineId(), outOrderS != null ? outOrderS.getOrderType() : "");
    }

    @Override
    public void releaseStockByTemp(Long locationId, BusinOutPickDTemp businOutPickDTemp) {
        log.info("释放库存locationId = {} businOutPickDTemp = {}", locationId, businOutPickDTemp);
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
        // Same release as for a move record, but the quantity comes from the pick temp row and the
        // flow is linked to its upper line.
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
        // Rows are updated one by one, so an error on a later row returns after earlier rows were
        // already written; rollback then depends on how the caller treats the returned error,
        // since no exception is thrown.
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
            // The counted quantity replaces the stored quantity rather than being added to it.
            BigDecimal quantityAfter = inv.getInvQty();
            one.setQuantity(quantityAfter);
            // Available = quantity - outbound lock + replenishment lock; with 8 counted, 10 locked
            // out and 1 incoming, available is -1 and the row is rejected.
            if (one.getQuantity().subtract(one.getOnlockOutQuantity())
                    .add(one.getOnlockReplenishQuantity()).compareTo(BigDecimal.ZERO) < 0) {
                log.error("updStockByInv异常 = {}", one);
                return Result.err().msg("货位数据异常");
            }
            one.setUpdateTime(new Date());
            goods(one.getGoodId());
            updateById(one);
            // Every count adjustment is logged with type OUT_DB and order type "PD".
            addStockFlow(one, quantityBefore, quantityAfter, StockFlowTypeEnum.OUT_DB.getValue(),
                    inv.getInvOrderNo(), inv.getId(), "PD");
        }
        return Result.ok();
    }

    @Override
    public Result<PdaStockLotVo> queryGoodsStock(QueryGoodsStockBo bo) {
        // Page numbers start at 1: page 3 of size 20 gives offset 40.
        int offset = getOffset(bo.getPageNum(), bo.getPageSize());
        PdaStockLotVo vo = baseMapper.queryGoodsStockFY(bo.getContent(), offset, bo.getPageSize());
        Integer total = baseMapper.queryGoodsStockCount(bo.getContent());
        if (vo != null) {
            // Sellable quantity uses the same formula as the count check: quantity minus outbound
            // lock plus replenishment lock.
            vo.setQty(vo.getQuantity().subtract(vo.getOnlockOutQuantity()).add(vo.getOnlockReplenishQuantity()));
            if (TaskModeEnum.WHOLE.getValue().equals(vo.getTaskmode())) {
                // Whole-case mode reports only full cases, so 25 units with 12 per case give 2
                // cases and 0 pieces; packageQty must be non-zero.
                vo.setCaseQty(vo.getQty().divideToIntegralValue(vo.getPackageQty()));
                vo.setPieceQty(BigDecimal.ZERO);
            } else if (TaskModeEnum.PIECE.getValue().equals(vo.getTaskmode())) {
                // Piece mode reports everything as pieces and no cases.
                vo.setPieceQty(vo.getQty());
                vo.setCaseQty(BigDecimal.ZERO);
            } else {
                // Mixed mode splits into cases and loose pieces, so 25 units with 12 per case give
                // 2 cases and 1 piece.
                BigDecimal[] remainder = vo.getQty().divideAndRemainder(vo.getPackageQty());
                vo.setCaseQty(remainder[0]);
                vo.setPieceQty(remainder[1]);
            }
        }
        // The total counts all matches for the search text, while data holds the single row for
        // the requested page.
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
        return (pageNum - 1) * pageSize;
    }

    @Override
    public List<StockLotLocationVo> queryByGoodIdAndCIdAndBatchIdV2(String locationName, Long goodId, Long consignorId, Long batchId, String storageId) {
        List<StockLotLocationVo> stockLotLocationVos = this.baseMapper.queryByGoodIdAndCIdAndBatchIdV2(locationName, goodId, consignorId, batchId, storageId);
        // Each result gets its full location loaded separately, one lookup per row.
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

    /**
     * Results are restricted to the caller's consignor and branch scope using alias "s" in the
     * mapper SQL.
     */
    @DataScopeConsignor(consignorAlias = "s", branchAlias = "s")
    @Override
    public List<BaseLocationDetailVo> queryTargetLocationV2(BaseLocationUrgentBo bo) {

        // The incoming location type value is swapped for its dictionary label before the query,
        // so the mapper filters by label.
        String baseLocationType = iSysDictDataService.selectDictLabel("base_location_type", bo.getBaseLocationType());
        bo.setBaseLocationType(baseLocationType);

        StockLot stockLot = stockLotMapper.selectById(bo.getStockId());
        BaseGoods goods = baseGoodsMapper.selectById(stockLot.getGoodId());

        BaseGoodLogicDQueryListBo bgbo = new BaseGoodLogicDQueryListBo();
        bgbo.setGoodId(goods.getId());
        bgbo.setBranchId(goods.getBranchId());
        List<BaseGoodLogicDVo> listLogicDs = iBaseGoodLogicDService.queryBaseGoodLogic(bgbo);
        // A null result, not an empty list, is returned when the goods have no logic records.
        if (CollectionUtils.isEmpty(listLogicDs)) {
            return null;
        }
        // The logic ids and the goods ABC class narrow the candidate target locations.
        List<String> listLogicIds = listLogicDs.stream().map(BaseGoodLogicD::getLogicId).collect(Collectors.toList());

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
}
