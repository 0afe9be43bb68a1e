/*
 * Exposes REST endpoints under /wms/wcs that link warehouse control tasks with WMS stock records.
 * The stock endpoint forwards a query through MessageForwardClient and, on a 200 code, replaces
 * the ErpStockInfo table with the returned rows. Both cancel endpoints follow one sequence: mark
 * the inbound task cancelled, set its container to KX, subtract the task quantity from the order
 * line's actual quantity, then find the stock lot by goods and batch, release its inbound lock and
 * call removeUselessStockLot. The batchNo endpoint merges stock lots and batch records that share
 * a good and batch number, deleting the surplus rows.
 */
package com.melrelia.wms.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.inter.entity.jindie.ErpStockParamBo;
import com.melrelia.wcs.enums.TaskInCancelReasonEnum;
import com.melrelia.wcs.enums.TaskInStatus;
import com.melrelia.wcs.service.IWcsBaseInTaskInfoService;
import com.melrelia.wcs.unirest.MessageForwardMethod;
import com.melrelia.wms.controller.msgforward.send.server.MessageForwardClient;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.ErpStockInfo;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;
import com.melrelia.wms.enums.BaseContainerStatusEnum;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IErpStockInfoService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description:wcs模块 restful 风格
 */
@RestController
@RequestMapping("/wms/wcs")
@Slf4j
@RequiredArgsConstructor(onConstructor = @__(@Autowired))
public class RSWcsController {

    private final IWcsBaseInTaskInfoService wcsBaseInTaskInfoService;

    private final IBaseContainerService baseContainerService;

    private final IBusinInOrderDService iBusinInOrderDService;

    private final IBaseGoodsService iBaseGoodsService;

    private final ISysBatchService sysBatchService;

    private final IStockLotService stockLotService;

    private final IErpStockInfoService erpStockInfoService;

    /**
     * Injected by field because it is not final, so the Lombok-generated constructor does not
     * include it.
     */
    @Resource
    private MessageForwardClient messageForwardClient;

    /**
     * 查询金蝶库存信息
     * @param erpStockBo 库存查询入参
     * @return 查询结果
     */
    @PostMapping("stock")
    @Log(businessType= BusinessType.INTER,title = "金蝶即时库存信息")
    public AjaxResult stock(@RequestBody ErpStockParamBo erpStockBo){

        // The response is read for code, data and msg keys; code is parsed from its string form,
        // so a numeric or a string 200 both pass.
        JSONObject jsonObject = messageForwardClient.doPost(MessageForwardMethod.GETSTOCK.getUrl(), JSON.toJSONString(erpStockBo));

        //定义数据库的中间表存取数据
        if(Integer.parseInt(String.valueOf(jsonObject.get("code"))) == 200){
            //清空中间表
            erpStockInfoService.remove(null);
            // Clearing first means the table ends up holding only the rows of this response,
            // mapped field by field onto ErpStockInfo.
            List<ErpStockInfo> erpStocks = JSONArray.parseArray(jsonObject.get("data").toString(),ErpStockInfo.class);
            return AjaxResult.success(erpStockInfoService.saveOrUpdateBatch(erpStocks));
        }
        // Any code other than 200 returns the remote msg as the error text and leaves the table
        // untouched.
        return AjaxResult.error(jsonObject.get("msg").toString());
    }

    /**
     * 取消任务
     * @param id
     * @return
     */
    @GetMapping("cancelTask/{id}/{type}")
    @Log(title = "取消任务",businessType = BusinessType.UPDATE)
    @Transactional
    public AjaxResult cancelTask(@PathVariable Integer id,@PathVariable Integer type){
        //更改任务状态
        WcsBaseInTaskInfo byId = wcsBaseInTaskInfoService.getById(id);
        // Statuses at or above HANG count as started, so only a task still below HANG can be
        // cancelled.
        if(byId.getStatus() >= TaskInStatus.HANG.getValue()){
            throw new RuntimeException("任务已开始执行,无法取消");
        }
        byId.setStatus(TaskInStatus.CANCEL.getValue());
        // The cancel reason comes straight from the type path segment, while the box-id variant
        // always records ERRSCAN.
        byId.setCancelReason(type);
        byId.setUpdateTime(new Date());
        wcsBaseInTaskInfoService.updateById(byId);
        //更改容器占用状态
        String upperContainerNo = byId.getUpperContainerNo();
        BaseContainer baseContainer = baseContainerService.queryContainerByCode(upperContainerNo);
        baseContainer.setStatus(BaseContainerStatusEnum.KX.getValue());
        baseContainerService.updateById(baseContainer);
        //更改wms开单信息
        String upperOrderLineId = byId.getUpperOrderLineId();
        // The order line is matched by line id; limit 1 keeps getOne from throwing when several
        // rows share that id.
        BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(
                new LambdaQueryWrapper<BusinInOrderD>()
                        .eq(BusinInOrderD::getLineId, upperOrderLineId).last("limit 1")
        );
        if (businInOrderD == null) {
            // A RuntimeException under @Transactional rolls back the task and container updates
            // already made above.
            throw new RuntimeException("未找到开单信息");
        }
        log.info("取消任务,找到wms开单信息====>"+businInOrderD);
        // Subtracts the task's product count from the actual quantity: an actual of 100 with
        // productNum 30 becomes 70.
        businInOrderD.setActualQty(businInOrderD.getActualQty().subtract(BigDecimal.valueOf(byId.getProductNum())));
        iBusinInOrderDService.updateById(businInOrderD);
        //释放库存预占信息
        //找到对应的商品信息
        BaseGoods goodByGoodNo = iBaseGoodsService.getGoodByGoodNo(
                byId.getProductCode()
        );
        //找到商品对应的批号信息
        SysBatch batch;
        try {
            // If several batches match this good and batch number, getOne throws and the error is
            // reported as 批号异常; a null good also fails inside this try and is reported the same
            // way.
            batch = sysBatchService.getOne(
                    new LambdaQueryWrapper<SysBatch>()
                            .eq(SysBatch::getGoodId, goodByGoodNo.getId())
                            .eq(SysBatch::getBatchNo,byId.getLotno())
            );
        } catch (
                Exception e
        ) {
            throw new RuntimeException("批号异常");
        }
        StockLot stockLot;
        //根据批号id和商品id 找到有入库预占的库存
        try {
            // Takes the first lot of this good and batch that still holds an inbound lock,
            // whatever its quality status; a null batch fails inside this try and is reported as
            // 库存异常.
            stockLot = stockLotService.getOne(
                    new LambdaQueryWrapper<StockLot>()
                            .eq(StockLot::getBatchId, batch.getId())
                            .eq(StockLot::getGoodId, goodByGoodNo.getId())
                            .gt(StockLot::getOnlockInQuantity, BigDecimal.ZERO)
                            .last("limit 1")
            );
        } catch (
                Exception e
        ) {
            throw new RuntimeException("库存异常");
        }
        // When the lock is smaller than the task count (lock 20, productNum 30 gives -10), the
        // method returns success with a message instead of throwing, so the task, container and
        // order-line changes above are still committed.
        if (stockLot.getOnlockInQuantity()
                .subtract(BigDecimal.valueOf(byId.getProductNum()))
                .compareTo(BigDecimal.ZERO) < 0) {
            return AjaxResult.success("入库预占不足");
        }
        // Releases the task's share of the inbound lock: 50 locked minus 30 leaves 20.
        stockLot.setOnlockInQuantity(
                stockLot.getOnlockInQuantity()
                        .subtract(BigDecimal.valueOf(byId.getProductNum()))
        );

        stockLotService.updateById(stockLot);
        // Runs only after this lot's new lock has been written.
        stockLotService.removeUselessStockLot();
        return AjaxResult.success("取消成功");
    }

    /**
     * 取消任务
     * @param boxId
     * @return
     */
    @GetMapping("cancelTaskByBoxId/{boxId}")
    @Log(title = "取消任务",businessType = BusinessType.UPDATE)
    @Transactional
    public AjaxResult cancelTask(@PathVariable String boxId){
        //更改任务状态
        WcsBaseInTaskInfo byId = wcsBaseInTaskInfoService.getTaskByBoxIdAndStatus(Integer.valueOf(boxId), TaskInStatus.INIT.getValue());
        // Only a task still in INIT for this box is found, so a box that is already stored or was
        // never scanned ends here; a non-numeric boxId makes Integer.valueOf throw before the
        // lookup.
        if (byId == null) {
            throw new RuntimeException("该任务已入立库或未扫描");
        }
        if(byId.getStatus() >= TaskInStatus.HANG.getValue()){
            throw new RuntimeException("任务已开始执行,无法取消");
        }
        byId.setStatus(TaskInStatus.CANCEL.getValue());
        // The reason is fixed to ERRSCAN, and unlike the id-based cancel no update time is set.
        byId.setCancelReason(TaskInCancelReasonEnum.ERRSCAN.getValue());
        wcsBaseInTaskInfoService.updateById(byId);
        //更改容器占用状态
        String upperContainerNo = byId.getUpperContainerNo();
        BaseContainer baseContainer = baseContainerService.queryContainerByCode(upperContainerNo);
        baseContainer.setStatus(BaseContainerStatusEnum.KX.getValue());
        baseContainerService.updateById(baseContainer);
        //更改wms开单信息
        String upperOrderLineId = byId.getUpperOrderLineId();
        BusinInOrderD businInOrderD = iBusinInOrderDService.getOne(
                new LambdaQueryWrapper<BusinInOrderD>()
                        .eq(BusinInOrderD::getLineId, upperOrderLineId).last("limit 1")
        );
        if (businInOrderD == null) {
            throw new RuntimeException("未找到开单信息");
        }
        log.info("取消任务,找到wms开单信息====>"+businInOrderD);
        businInOrderD.setActualQty(businInOrderD.getActualQty().subtract(BigDecimal.valueOf(byId.getProductNum())));
        iBusinInOrderDService.updateById(businInOrderD);
        //释放库存预占信息
        //找到对应的商品信息
        BaseGoods goodByGoodNo = iBaseGoodsService.getGoodByGoodNo(
                byId.getProductCode()
        );
        //找到商品对应的批号信息
        SysBatch batch;
        try {
            batch = sysBatchService.getOne(
                    new LambdaQueryWrapper<SysBatch>()
                            .eq(SysBatch::getGoodId, goodByGoodNo.getId())
                            .eq(SysBatch::getBatchNo,byId.getLotno())
            );
        } catch (
                Exception e
        ) {
            throw new RuntimeException("批号异常");
        }
        StockLot stockLot;
        //根据批号id和库存状态 找到唯一库存
        try {
            // Unlike the id-based cancel, this matches on good, batch and the task's quality
            // status, with no positive-lock filter and no limit, so more than one match throws and
            // is reported as 库存异常.
            stockLot = stockLotService.getOne(
                    new LambdaQueryWrapper<StockLot>()
                            .eq(StockLot::getBatchId, batch.getId())
                            .eq(StockLot::getGoodId, goodByGoodNo.getId())
                            .eq(StockLot::getStatus,byId.getQualityStatus())
            );
        } catch (
                Exception e
        ) {
            throw new RuntimeException("库存异常");
        }
        if (stockLot.getOnlockInQuantity()
                .subtract(BigDecimal.valueOf(byId.getProductNum()))
                .compareTo(BigDecimal.ZERO) < 0) {
            // A short lock throws here and rolls back every change above, whereas the id-based
            // endpoint returns success.
            throw new RuntimeException("入库预占不足");
        }
        stockLot.setOnlockInQuantity(
                stockLot.getOnlockInQuantity()
                        .subtract(BigDecimal.valueOf(byId.getProductNum()))
        );

        stockLotService.updateById(stockLot);
        stockLotService.removeUselessStockLot();
        return AjaxResult.success("取消成功");
    }

    /**
     * 处理重复批号问题
     * @return
     */
    @GetMapping("/batchNo")
    public AjaxResult handleBatchNo(){
        //定义批次对象集合
        List<HandleBatchBo> batchBoList = stockLotService.getDouBatchInfo();
        // This method carries no @Transactional, unlike the cancel endpoints, so its removes and
        // updates are not grouped into one transaction here.
        for (HandleBatchBo handleBatchBo : batchBoList) {
            //获取对应的批号信息
            List<SysBatch> batches = sysBatchService.getSysBatchByStockState(handleBatchBo);
            // Stays null if a group has no batches, in which case list.get(0) below throws.
            List<StockLot> list = null;
            for (SysBatch batch : batches) {
                Long batchId = batch.getId();
                //获取对应的库存信息
                list = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getBatchId, batchId)
                        .eq(StockLot::getStatus, handleBatchBo.getStatus())
                );
                // Stops at the first batch that has stock lots; each earlier batch without lots
                // has already been removed, so list holds the lots of the kept batch.
                if (list.size() != 0) {
                    break;
                }
                //库存为0 直接移除批号信息
                sysBatchService.removeById(batch);
            }
            // The first lot becomes the target that absorbs all the others; if no batch had lots,
            // list is the empty result of the last batch and get(0) throws.
            StockLot stockLot = list.get(0);
            if(list.size()>1){
                //合并库存信息
                for (int i = 1; i < list.size(); i++) {
                    StockLot batchStock = list.get(i);
                    // Adds quantity and both locks into the target: a target of 10/2/1 plus a lot
                    // of 5/0/3 gives 15/2/4, then the merged row is deleted.
                    stockLot.setQuantity(stockLot.getQuantity().add(batchStock.getQuantity()));
                    stockLot.setOnlockInQuantity(stockLot.getOnlockInQuantity().add(batchStock.getOnlockInQuantity()));
                    stockLot.setOnlockOutQuantity(stockLot.getOnlockOutQuantity().add(batchStock.getOnlockOutQuantity()));
                    stockLotService.removeById(batchStock);
                    stockLotService.updateById(stockLot);
                }
            }
            // Batches before the first one with stock were already removed in the loop above, and
            // index 0 may be one of them; merging starts from index 1 and skips the kept stock's batch.
            if(batches.size() > 1){
                //合并库存占用信息与批号信息
                for (int i=1;i<batches.size();i++){
                    SysBatch oldBatch = batches.get(i);
                    // The kept batch's lots were already merged above, so it is skipped to avoid
                    // counting them twice.
                    if (oldBatch.getId().equals(stockLot.getBatchId())) {
                        continue;
                    }
                    // Uses the same status filter as the first pass, so lots of other statuses on
                    // this batch stay in place.
                    List<StockLot> oldStock = stockLotService.list(new LambdaQueryWrapper<StockLot>()
                            .eq(StockLot::getBatchId, oldBatch.getId())
                            .eq(StockLot::getStatus,handleBatchBo.getStatus())
                    );
                    // A batch with no matching lots is skipped here and keeps its batch record.
                    if(oldStock.size() > 0){
                        // Totals each column across the old batch's lots before adding them to the
                        // target; two lots of 4 and 6 add 10 to the quantity.
                        BigDecimal qtySum = oldStock.stream().map(StockLot::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
                        BigDecimal qtyINSum = oldStock.stream().map(StockLot::getOnlockInQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
                        BigDecimal qtyOUTSum = oldStock.stream().map(StockLot::getOnlockOutQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
                        stockLot.setQuantity(stockLot.getQuantity().add(qtySum));
                        stockLot.setOnlockOutQuantity(stockLot.getOnlockOutQuantity().add(qtyOUTSum));
                        stockLot.setOnlockInQuantity(stockLot.getOnlockInQuantity().add(qtyINSum));
                        //移除旧库存和旧批号
                        stockLotService.removeByIds(oldStock.stream().map(StockLot::getId).collect(Collectors.toList()));
                        sysBatchService.removeById(oldBatch);
                        stockLotService.updateById(stockLot);
                    }
                }
            }
        }
        return AjaxResult.success();
    }
}
