package com.melrelia.wms.service.impl;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.bean.BeanUtils;
import com.melrelia.wms.bo.AddStockOnlockInQuantityBo;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.SubtractStockBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.config.WmsConsignorIdConfig;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.enums.StorageType;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.StockLotVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 库存批次Service业务层处理
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class StockLotServiceImpl extends ServiceImpl<StockLotMapper,StockLot> implements IStockLotService
{
    @Autowired
    @Lazy
    private IBaseLocationService baseLocationService;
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

    @Autowired
    private IBaseContainerService baseContainerService;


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
            // The first in-transit lot in the old state takes the returned quantity and gives up
            // the same amount of inbound reservation. The method then returns at once, so the
            // new-state and old-state updates below are skipped.
            if(bo.getQuantity() != null){
                BigDecimal quantityBefore = stock.getQuantity();
                stock.setQuantity(stock.getQuantity().add(bo.getQuantity()));
                // The quantity has already been raised on the in-memory object when this check
                // fails. Since nothing is written before the error result is returned, the
                // database row stays unchanged.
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
            StockLotVo stockLotVo = stockLotsWcs.get(0);
            // When a lot in the new state exists, only the first match receives the in-transit
            // amount as an inbound reservation.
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

            // This looks up the batch for goods, branch, consignor and batch number. Its id
            // becomes the batch of the new lot, and getData() must not be null here.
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
            insertByAddBo(stockLotAddBo);
            StockLotVo stockLotVo = new StockLotVo();
            BeanUtils.copyProperties(stockLotAddBo,stockLotVo);
            //记录流水
            addStockFlowV2(stockLotVo,BigDecimal.ZERO,BigDecimal.ZERO.add(bo.getOnlockInQuantity()),"6",null,null,"回库任务");

        }
        //从旧状态库存中扣减数量
        StockLotVo stockLotVo1 = oldStockLots.get(0);
        // The old state loses on-hand quantity equal to the amount that went in transit to the new
        // state, so the total is kept across the two states.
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
        // Without a batch record the stock query would have an empty IN list, so the request stops
        // here.
        if(batches.size() ==0){return AjaxResult.error("无批号信息");}
        //找库存 所有的
        List<StockLot> stockLotLocation = list(new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getStatus,bo.getStatus())
                .in(StockLot::getBatchId,batches.stream().map(SysBatch::getId).collect(Collectors.toList()))
                .eq(StockLot::getGoodId,good.getId()));

        // The sum truncates each lot's quantity to a whole number before adding, so fractional
        // quantities count low, e.g. lots of 2.5 and 2.5 sum to 4, and a request for 5 is then
        // rejected.
        long count =  stockLotLocation.stream().mapToLong(x -> x.getQuantity().longValue()).sum();
        // compareTo(...) > -1 means the truncated total is at least the requested quantity; only
        // then are lots consumed, in list order.
        if (new BigDecimal(count).compareTo(quantity)>-1) {
            for (StockLot stockLot  : stockLotLocation) {
                BigDecimal stockQuantity = stockLot.getQuantity();
                // Lots are used up in list order. A lot that exactly matches the remaining demand,
                // or exceeds it, ends the loop; a smaller lot is emptied and the loop carries on.
                if (quantity.compareTo(stockQuantity)==0 ) {
                    BigDecimal quantityBefore = stockLot.getQuantity();
                    stockLot.setQuantity(stockQuantity.subtract(quantity));
                    // Emptied lots with no inbound reservation are deleted rather than kept as
                    // zero rows.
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
                    // stockQuantity still holds the lot's quantity from before it was zeroed, so
                    // the demand drops by what the lot actually gave.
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
        // Results are ordered by creation time and limited to one row, so the oldest matching lot
        // is returned. "LIMIT 1" is appended as raw SQL, so the dialect must support it.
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
        // With a location id, the lookup is narrowed to that location. Both queries skip lots
        // whose quantity is zero, and they match the batch with IN on a single id.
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
        // The check adds up the truncated outbound reservations (onlockOutQuantity), not the stock
        // on hand. Lots with a reserved total below the request are refused even when enough stock
        // exists.
        long count =  stockLotLocation.stream().mapToLong(x -> x.getOnlockOutQuantity().longValue()).sum();
        if (new BigDecimal(count).compareTo(quantity)>-1) {
            for (StockLot stockLotVo : stockLotLocation) {
                BigDecimal stockQuantity = stockLotVo.getQuantity();
                BigDecimal onlockOutQuantity = stockLotVo.getOnlockOutQuantity();
                // This branch runs when the remaining demand is at least the lot's quantity and
                // the lot still holds an outbound reservation. The reservation is cleared and qty,
                // not the running demand, is taken from the quantity.
                if (quantity.compareTo(stockQuantity) != -1 && onlockOutQuantity.compareTo(BigDecimal.ZERO) != 0) {
                    // 需求不小于现存且有出库预占时, 清空出库预占
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    stockLotVo.setOnlockOutQuantity(BigDecimal.ZERO);
                    // The same qty is subtracted in every branch and on every loop pass, so each
                    // lot touched loses the full qty.
                    stockLotVo.setQuantity(stockQuantity.subtract(qty));
                    StockLot stockLot = new StockLot();
                    BeanUtils.copyProperties(stockLotVo, stockLot);
                    // A lot is deleted once both its quantity and its inbound reservation are
                    // zero. An outbound reservation was already cleared above.
                    if(stockLot.getQuantity().compareTo(BigDecimal.ZERO)==0 && stockLot.getOnlockInQuantity().compareTo(BigDecimal.ZERO)==0){
                        removeById(stockLot);
                        //释放容器
                        List<StockLot> stockLotList = getBaseMapper().selectList(new LambdaQueryWrapper<StockLot>().eq(StockLot::getContainerId,stockLotVo.getContainerId()));
                        if(stockLotList.size() == 0){
                            BaseContainer baseContainer = new BaseContainer();
                            baseContainer.setId(stockLotVo.getContainerId());
                            baseContainer.setStatus("0");
                            baseContainerService.updateById(baseContainer);
                        }
                    }else {
                        updateById(stockLot);
                    }

                    addStockFlow(stockLot, quantityBefore, stockLotVo.getQuantity(),StockFlowTypeEnum.OUT_SUB.getValue(), upperOrderNo, upperLineId, orderType);
                    // The remaining demand is reduced by the reservation just cleared, not by the
                    // stock removed. With demand 10, a reservation of 4 and qty 3, the next lot
                    // sees demand 6.
                    quantity = quantity.subtract(onlockOutQuantity);
                } else {
                    BigDecimal quantityBefore = stockLotVo.getQuantity();
                    // Here the lot's reservation is larger than the remaining demand, or its
                    // quantity exceeds that demand. Only the demand is released from the
                    // reservation and qty leaves the stock, and then the loop ends.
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
