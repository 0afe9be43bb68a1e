/*
 * Applies warehouse control system reports on put-away, removal and stock counts to the WMS stock
 * tables. Reports for goods number KTD001 only change the stock lot held on the container named by
 * its code. Other outbound reports resolve the order detail line and let getSysStockLot fill a
 * caller-owned list of stock lots. The report then saves a pick header and turns those lots into
 * pick details and barcodes. A count report only marks its count record as reported.
 */
package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.WCSSysBatch;
import com.melrelia.system.mapper.SysUserMapper;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.WmsOutStorageReportBo;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinOutPickS;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.BusinStockInvEnum;
import com.melrelia.wms.enums.PickSStatusEnum;
import com.melrelia.wms.enums.StockFlowTypeEnum;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.BaseLocationMapper;
import com.melrelia.wms.mapper.BusinInReceivingDMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinOutPickSService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.WcsReportInventoryService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinOutOrderDVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * WCS信息汇报实现类
 */
@Service
public class WcsReportInventoryServiceImpl implements WcsReportInventoryService
{
    private static final Logger log = LoggerFactory.getLogger(WcsReportInventoryServiceImpl.class);

    @Lazy
    @Resource
    private StockLotMapper stockLotMapper;
    @Lazy
    @Resource
    private BaseGoodsMapper baseGoodsMapper;
    @Lazy
    @Resource
    private BaseLocationMapper baseLocationMapper;
    @Lazy
    @Resource
    private BusinInReceivingDMapper businInReceivingDMapper;

    @Lazy
    @Resource
    private IStockLotFlowService stockLotFlowService;

    @Lazy
    @Resource
    private IBusinInReceivingSService businInReceivingSService;

    @Lazy
    @Resource
    private IBaseContainerService iBaseContainerService;

    @Autowired
    private IBusinOutPickDService businOutPickDService;

    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private ISysBatchService sysBatchService;

    @Autowired
    private IBusinOutOrderSService iBusinOutOrderSService;

    @Autowired
    private IBusinOutOrderDService iBusinOutOrderDService;

    @Autowired
    private IBusinOutPickSService businOutPickSService;

    @Autowired
    private IBusinOutBarcodeService iBusinOutBarcodeService;

    @Autowired
    private IBusinStockInvService iBusinStockInvService;

    @Autowired
    private SendErpMsgUtil sendErpMsgUtil;

    @Autowired
    private SysUserMapper sysUserMapper;


    /**
     * 入库反馈
     *
     * @param bo 库存变更信息
     * @return 是否成功请求
     */
    @Override
    @Transactional
    public Result<Boolean> inStorageReport(WmsInventoryChangeBo bo)
    {

        // Logs the whole report as JSON before any check, so rejected reports are still recorded.
        log.info("接受到的数据" + JSON.toJSONString(bo));

        // Only goods number KTD001 is handled. Any other goods number returns success with nothing
        // written.
        if ("KTD001".equals(bo.getGoodNo()))
        {
            // The container is found by its code. A missing container or a container with no stock
            // lot ends the call with an error before any write.
            BaseContainer baseContainer = iBaseContainerService.getOne(Wrappers.<BaseContainer>lambdaQuery().eq(BaseContainer::getContainerCode,bo.getUpperContainerNo()));
            if(baseContainer==null){
                return Result.err("不存在此托盘");
            }
            StockLot stockLot = stockLotMapper.queryContainerIdStock(baseContainer.getId());
            if(stockLot==null){
                return Result.err("此托盘没有库存");
            }
            // A lot already holding more than one unit is rejected. A lot at 1 or less passes, so
            // a lot at 0 ends at exactly 1 with no inbound lock left.
            if(stockLot.getQuantity().compareTo(new BigDecimal(1))>0){
                return Result.err("已有此托盘");
            }
            stockLot.setQuantity(new BigDecimal(1));
            stockLot.setOnlockInQuantity(new BigDecimal(0));
            stockLotMapper.updateById(stockLot);
            return Result.ok();
        }
        // 成功的话
        return Result.ok();
    }

    /**
     * 出库反馈
     *
     * @param bo 出库反馈信息
     * @return 是否成功请求
     */
    @Override
    @Transactional
    public Result<Boolean> outStorageReport(WmsOutStorageReportBo bo)
    {
        // Each error below is returned without an exception, so @Transactional commits rather than
        // rolls back. On these paths nothing has been written yet.
        if ("KTD001".equals(bo.getGoodNo()))
        {
            BaseContainer baseContainer = iBaseContainerService.getOne(Wrappers.<BaseContainer>lambdaQuery().eq(BaseContainer::getContainerCode,bo.getUpperContainerNo()));
            if(baseContainer==null){
                return Result.err("不存在此托盘");
            }
            StockLot stockLot = stockLotMapper.queryContainerIdStock(baseContainer.getId());
            if(stockLot==null){
                return Result.err("此托盘没有库存");
            }
            // The lot is deleted only when some outbound quantity was already reserved on it. The
            // container is then updated by its code with "0".
            if(stockLot.getOnlockOutQuantity().compareTo(new BigDecimal(0))>0){
                stockLotMapper.deleteById(stockLot.getId());
                iBaseContainerService.updateContainerById(baseContainer.getContainerCode(),"0");
                return Result.ok();
            }
            return Result.err("没有库存预占");
        }
        List<WCSSysBatch> batchList = new ArrayList<>();
        List<StockLot> stockLots = new ArrayList<>();
        // Order detail lines are looked up by order number and line id, and only the first line
        // found is used.
        List<BusinOutOrderDVo> orderDList = iBusinOutOrderDService.getOrderDDetailListByOrderNoAndLineId(bo.getOrderNo(),bo.getLineId());
        if(orderDList.size() <= 0) {
            return Result.err("没有此单号");
        }
        BusinOutOrderDVo businOutOrderDVo = orderDList.get(0);
        //获取库存锁，基础库存详情，批次
        BigDecimal qty = bo.getQuantity();
        // Lots are picked only when a batch number was sent. An error from the picking helper is
        // passed straight back to the sender.
        if(bo.getBatchNo() != null ){
            Result lotResult = getSysStockLot(businOutOrderDVo, stockLots,qty,true,bo.getBatchNo(),bo.getUpperContainerNo());
            if (lotResult != null) {
                return lotResult;
            }
        }
        // batchList is never filled in this method, so the outcome depends only on stockLots. A
        // missing batch number ends here as success with nothing written.
        if (stockLots.size() <= 0 && batchList.size() <= 0)
        {
            // 如果没有货位并且没有可用的批次，就当是成功了
            return Result.ok();
        }
        // The order header supplies delivery, address, type and flag fields for the pick header
        // built below.
        BusinOutOrderS orderS = getOrderByOrderNo(businOutOrderDVo.getOrderNo());
        //创建出库单主表
        BusinOutPickS businOutPickS = new BusinOutPickS();
        // The status and priority set here are replaced further down by the order header's own
        // status and priority, since those setters run later.
        businOutPickS.setOrderStatus(PickSStatusEnum.WAIT.getValue());
        businOutPickS.setUserSalesman("-");
        businOutPickS.setOrderNo(businOutOrderDVo.getOrderNo());
        businOutPickS.setPriority("1");
        businOutPickS.setPriorityTime(new Date());
        businOutPickS.setBranchId(businOutOrderDVo.getBranchId());
        businOutPickS.setConsignorId(businOutOrderDVo.getConsignorId());
        businOutPickS.setDeptId(businOutOrderDVo.getDeptId());
        businOutPickS.setDeliverMode("1");
        businOutPickS.setDeliverDate(orderS.getDeliverDate());
        businOutPickS.setOrderType(orderS.getOrderType());
        businOutPickS.setOrderMode(orderS.getOrderMode());
        businOutPickS.setOrderStatus(orderS.getOrderStatus());
        businOutPickS.setAddressId(orderS.getAddressId());
        businOutPickS.setShipingAddress(orderS.getShipingAddress());
        businOutPickS.setShipingPerson(orderS.getShipingPerson());
        businOutPickS.setShipingTel(orderS.getShipingTel());
        businOutPickS.setPriority(orderS.getPriority());
        businOutPickS.setIsHangup(orderS.getIsHangup());
        businOutPickS.setIsUrgent(orderS.getIsUrgent());
        businOutPickS.setCompanyRemark(orderS.getCompanyRemark());
        businOutPickS.setCreateBy("-");
        businOutPickS.setUpdateBy("-");
        businOutPickS.setCreateTime(new Date());
        businOutPickS.setUpdateTime(new Date());
        businOutPickS.setOrderDate(new Date());
        businOutPickS.setCompanyId(orderS.getCompanyId());
        // The pick header is saved before the details are created.
        businOutPickSService.save(businOutPickS);
        //创建出库详情表并从预占中形成的库存锁中扣减
        List<BusinOutPickD>  businOutPickDS = stockLotService.toPreOccupiedStockByLTK(stockLots,businOutOrderDVo, qty, StockFlowTypeEnum.OUT_PRE.getValue(),bo.getOutTaskId());

        for(BusinOutPickD businOutPickD : businOutPickDS){
            businOutPickD.setCreateBy("-");
            businOutPickD.setUpdateBy("-");
            businOutPickD.setCreateTime(new Date());
            businOutPickD.setUpdateTime(new Date());
            // Each detail's upper line id is set to that detail's own id as held on the object at
            // this point.
            businOutPickD.setUpperLineId(businOutPickD.getId());
        }
        // Barcode records are created from the pick details only after the audit fields above are
        // filled in.
        iBusinOutBarcodeService.addBarCodePT(businOutPickDS);
        return Result.ok();

    }

    @Override
    public Result<Boolean> anInventoryReport(WmsInventoryChangeBo bo)
    {

        // The report's upper line id is used as the primary key of the stock count record. Marking
        // it reported is the only change this report makes.
        BusinStockInv stockInv = iBusinStockInvService.getById(bo.getUpperLineId());
        if(stockInv==null){
            return Result.err("没有此任务！");
        }
        stockInv.setIsReport(BusinStockInvEnum.TRUE.getValue());
        iBusinStockInvService.updateById(stockInv);
        return Result.ok();
    }

    /**
     * Returns the order header whose order number matches.
     */
    public BusinOutOrderS getOrderByOrderNo(String orderNo){
        return  iBusinOutOrderSService.getOne(Wrappers.<BusinOutOrderS>lambdaQuery().eq(BusinOutOrderS::getOrderNo,orderNo));
    }

    /**
     * 获取WMS的库存锁
     * @param businOutOrderDVo
     * @param stockLots
     */
    private Result getSysStockLot(BusinOutOrderDVo businOutOrderDVo, List<StockLot> stockLots, BigDecimal qty, boolean flag,String batchNo,String containerNo){


        // Returns early with an error Result when no batch matches, so the caller's stockLots
        // stays empty. The caller returns any error Result it receives.
        BigDecimal needQty = qty;
        // Finds the batches of the order line's goods with the reported batch number. Stock lots
        // are then limited to those batches and to the order line's consignor and branch. They are
        // also limited to the reported container and to non-zero quantity.
        List<SysBatch> batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                .eq(SysBatch::getGoodId, businOutOrderDVo.getGoodId())
                .eq(SysBatch::getBatchNo,batchNo));
        if(batches.size() == 0){
            return Result.err("无批号信息");
        }
        BaseContainer baseContainer = iBaseContainerService.getOne(Wrappers.<BaseContainer>lambdaQuery().eq(BaseContainer::getContainerCode,containerNo));
        List<StockLot> stockLotLocation = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                .eq(StockLot::getConsignorId,businOutOrderDVo.getConsignorId())
                .in(StockLot::getBatchId,batches.stream().map(SysBatch::getId).collect(Collectors.toList()))
                .eq(StockLot::getGoodId,businOutOrderDVo.getGoodId())
                .eq(StockLot::getBranchId,businOutOrderDVo.getBranchId())
                .eq(StockLot::getContainerId,baseContainer.getId())
                .ne(StockLot::getQuantity, BigDecimal.ZERO));
        // Keeps only lots with stock left after the outbound lock. For example, a lot of 5 with 5
        // locked is dropped.
        stockLotLocation =stockLotLocation.stream().filter(x -> x.getQuantity().subtract(x.getOnlockOutQuantity()).compareTo(BigDecimal.ZERO) > 0).collect(Collectors.toList());
        // Totals are taken from longValue(), so any fraction in a quantity is cut off before
        // summing.
        BigDecimal sum = BigDecimal.valueOf(stockLotLocation.stream()
                .mapToLong(x -> x.getQuantity().longValue())
                .sum());
        BigDecimal outLock = BigDecimal.valueOf(stockLotLocation.stream()
                .mapToLong(x -> x.getOnlockOutQuantity().longValue())
                .sum());
        // Rejects the report when the requested quantity exceeds total quantity minus total
        // outbound lock. For example, a request of 10 against lots 6 and 5 with 2 locked fails,
        // since 11 minus 2 leaves 9.
        if ( needQty.compareTo(sum.subtract(outLock)) > 0){
            log.info("商品" + businOutOrderDVo.getGoodNo()+ "库存数量不足");
            return Result.err("商品" +businOutOrderDVo.getGoodNo() + "库存数量不足");
        }

        // Adds lots to the caller's list in query order until the request is covered. Example: a
        // need of 10 with lots offering 4 and 8 adds the first lot and leaves 6 to cover. The
        // second lot covers the 6, is added, and ends the loop.
        for(StockLot stockLot:stockLotLocation){

            BigDecimal quantity = stockLot.getQuantity().subtract(stockLot.getOnlockOutQuantity());
            //当这个货位的可用数量小于剩余待出库数量的时候
            if (quantity.compareTo(needQty) <= -1){
                stockLots.add(stockLot);
                SysBatch byId = sysBatchService.getById(stockLot.getBatchId());
                WCSSysBatch wcsSysBatch =new WCSSysBatch();
                wcsSysBatch.setBatchNo(byId.getBatchNo());
                wcsSysBatch.setProductionDate(byId.getProductionDate());
                wcsSysBatch.setExpiredDate(byId.getExpiredDate());

                needQty=needQty.subtract(quantity );

            }else {
                stockLots.add(stockLot);
                SysBatch byId = sysBatchService.getById(stockLot.getBatchId());
                WCSSysBatch wcsSysBatch =new WCSSysBatch();
                wcsSysBatch.setBatchNo(byId.getBatchNo());
                wcsSysBatch.setProductionDate(byId.getProductionDate());
                wcsSysBatch.setExpiredDate(byId.getExpiredDate());
                break;
            }
        }
        // A null return means success, and the picked lots are left in the stockLots argument.
        return null;
    }

    /**
     * 增加库存流水
     * @param stock
     * @param quantityBefore
     * @param quantityAfter
     * @param businessType
     */
    public void addStockFlow(StockLot stock, BigDecimal quantityBefore, BigDecimal quantityAfter,
                             String businessType, String orderNo, String orderLineId, String orderType){
        // Copies the stock lot's matching fields into a new movement record. The id is cleared so
        // that saving inserts a new row and does not overwrite one.
        StockLotFlow stockLotFlow = BeanMapperUtils.map(stock, StockLotFlow.class);
        stockLotFlow.setId(null);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderType);
        stockLotFlow.setOrderNo(orderNo);
        // With a null order line id, String.valueOf stores the text "null".
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        // Stores the change as after minus before. For example, 10 before and 7 after records -3.
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlowService.save(stockLotFlow);

    }
}
