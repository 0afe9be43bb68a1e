package com.melrelia.interfe.controller;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wcs.bo.SelectBatchBo;
import com.melrelia.wms.bo.AddStockBo;
import com.melrelia.wms.bo.AddStockOnlockInQuantityBo;
import com.melrelia.wms.bo.BaseCompanySaveOrUpdateBoV2;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBoV2;
import com.melrelia.wms.bo.ChangeLotnoWmsBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.bo.SubtractOnLockOutStock;
import com.melrelia.wms.bo.SubtractOnlockInStockBo;
import com.melrelia.wms.bo.SubtractStockBo;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.WmsOutStorageReportBo;
import com.melrelia.wms.bo.pda.PickGoodsTaskBo;
import com.melrelia.wms.bo.pda.ReleaseWmsContainerBo;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseGoodsList;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.enums.IsCancelEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.WcsReportInventoryService;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.IssueVo;

import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 接口下发
 */
@RestController
@RequestMapping("interface")
public class InterfaceController extends BaseController {

    /**
     * Used only by the goods and supplier handlers; the other handlers log through logger.
     */
    private static final Logger log = LoggerFactory.getLogger(InterfaceController.class);

    @Resource
    private IBaseGoodsService baseGoodsService;

    @Resource
    private IBaseCompanyService companyService;

    @Resource
    private IBusinInOrderSService businInOrderSService;

    @Resource
    private IBaseConsignorService iBaseConsignorService;

    @Resource
    private IBusinOutOrderSService iBusinOutOrderSService;

    @Resource
    private IBusinInOrderDService iBusinInOrderDService;

    @Resource
    private IBaseContainerService iBaseContainerService;

    @Resource
    private IStockLotService iStockLotService;

    @Autowired
    private ISysBatchService iSysBatchService;

    @Resource
    private WcsReportInventoryService wcsReportInventoryService;

    /**
     * The token interceptor runs before this method, so reaching it and getting "success" means
     * the interceptor let the request through.
     */
    @GetMapping("testToken")
    public String testToken(){
        return "success";
    }

    /**
     * 商品资料下传
     */
    @PostMapping("goods")
    @Log(businessType = BusinessType.INTER,title = "商品资料下传")
    public Result<BaseGoodsList> saveOrUpdateGoods(@RequestBody List<BaseGoods> goods) {
        // The whole list is serialized for the log, so the log call costs time in proportion to
        // the list size. The service alone decides what is saved or updated and builds the
        // response.
        log.info("商品资料下传-->{}", JSON.toJSONString(goods));
        return baseGoodsService.saveOrUpdateGoods(goods);
    }


    /**
     * 供应商下传
     */
    @PostMapping("company")
    @Log(businessType = BusinessType.INTER,title = "供应商下传")
    public Result<BaseCompany> saveOrUpdateCompany(@RequestBody BaseCompanySaveOrUpdateBoV2 bo) {
        log.info("供应商下传-->{}",JSON.toJSONString(bo));
        return companyService.saveOrUpdateCompanyAndAddressV2(bo);
    }


    /**
     * 入库订单下传
     */
    @PostMapping("billing")
    @Log(businessType = BusinessType.INTER,title = "入库订单下传")
    public Result<Boolean> billing(@RequestBody BillingVo vo){
        logger.info("入库订单下传-->{}",JSON.toJSONString(vo));
        // The response is the service's Boolean result, returned without change.
        return businInOrderSService.billingV2(vo);
    }


    /**
     * 出库订单下传
     */
    @PostMapping("issue")
    @Log(businessType = BusinessType.INTER,title = "出库订单下传")
    public Result<Boolean> issue(@RequestBody IssueVo vo){
        logger.info("出库订单下传-->{}",JSON.toJSONString(vo));
        return iBusinOutOrderSService.issue(vo);
    }

    /**
     * 卖家/业主信息下传
     */
    @PostMapping("consignor")
    @Log(businessType = BusinessType.INTER,title = "卖家/业主信息下传")
    public Result<BaseConsignor> consignor(@RequestBody BaseConsignorSaveOrUpdateBoV2 bo){
        logger.info("卖家/业主信息下传-->{}",JSON.toJSONString(bo));
        return iBaseConsignorService.saveConsignors(bo);
    }

    /**
     * oms获取wms订单状态;未完成且状态小于6的订单标记为取消
     */
    @GetMapping("wmsOrderStatus/{orderNo}")
    @Log(businessType = BusinessType.INTER,title = "oms获取wms订单状态")
    public Result<BusinOutOrderS> getWMSOrderStatus(@PathVariable String orderNo){
        // The lookup is by order number; a missing order gives an error result with null data
        // instead of an exception.
        BusinOutOrderS byOrder = iBusinOutOrderSService.getByOrder(orderNo);
        if (byOrder==null){
            return Result.err().data(null);
        }
        String orderStatus = byOrder.getOrderStatus();
        // Orders in the WFHWC or RED status are returned untouched, whatever their numeric value.
        if (!orderStatus.equals(OutOrderStatusEnum.WFHWC.getValue())
                && !orderStatus.equals(OutOrderStatusEnum.RED.getValue())
                ) {
            // The remaining status codes must be numeric strings, or parseInt throws. For example,
            // status "3" sets the cancel flag, while status "7" is returned as is.
            if (Integer.parseInt(orderStatus)<6){
                byOrder.setIsCancel(IsCancelEnum.Cancel.getValue());
                // The order is saved before returning, so the response already carries the updated
                // isCancel value. This makes the GET call change stored data.
                iBusinOutOrderSService.updateById(byOrder);
            }
        }
        return Result.ok().data(byOrder);
    }

    /**
     * 标签回传
     */
    @PostMapping(value = "tagsBackhaul")
    @Transactional
    public Result<BaseConsignor> tagsBackhaul(@RequestBody DpsInterfacebo dpsInterfacebo) {
        // The payload is only logged; the call answers success with no data.
        logger.info("param"+JSON.toJSONString(dpsInterfacebo));
        return  Result.ok();
    }


    /**
     * 入库结果回传
     */
    @PostMapping("/inStorageReport")
    public Result<Boolean> inStorageReport(@RequestBody WmsInventoryChangeBo bo){
        logger.info("inStorageReport-->{}",JSON.toJSONString(bo));
        // Inbound and outbound reports share one service, which checks the body and builds the
        // Boolean result.
        return wcsReportInventoryService.inStorageReport(bo);
    }


    /**
     * 出库结果回传
     */
    @PostMapping("/outStorageReport")
    public Result<Boolean> outStorageReport(@RequestBody WmsOutStorageReportBo bo){
        logger.info("outStorageReport-->{}",JSON.toJSONString(bo));
        return wcsReportInventoryService.outStorageReport(bo);
    }

    /**
     * 释放容器
     */
    @PostMapping("/releaseContainer")
    public AjaxResult releaseContainer(@RequestBody ReleaseWmsContainerBo bo){
        logger.info("releaseContainer-->{}",JSON.toJSONString(bo));
        // Returns the container service's AjaxResult as is, unlike the order endpoints, which
        // return Result.
        return iBaseContainerService.releaseContainer(bo);
    }


    /**
     * 容器校验
     */
    @PostMapping("/checkContainerV2")
    public AjaxResult checkContainer(@RequestBody ReleaseWmsContainerBo bo){
        logger.info("checkContainerV2-->{}",JSON.toJSONString(bo));
        // The URL is /checkContainerV2 even though the Java method is checkContainer; it calls the
        // service's V2 check.
        return iBaseContainerService.checkContainerCodeV2(bo);
    }

    /**
     * 流道分区校验
     */
    @PostMapping("/getInLtkArea")
    public AjaxResult getInLtkArea(@RequestBody PickGoodsTaskBo bo){
        logger.info("getInLtkArea-->{}",JSON.toJSONString(bo));
        // The check is done by the goods service, using the pick-task body.
        return baseGoodsService.getInLtkArea(bo);
    }


    /**
     * 同步批号信息
     */
    @PostMapping("/changeBatch")
    public AjaxResult changeBatch(@RequestBody ChangeLotnoWmsBo bo){
        logger.info("changeBatch-->{}",JSON.toJSONString(bo));
        // Batch changes go to the stock-lot service's V2 method, while /selectBatch uses the batch
        // service.
        return iStockLotService.changeBatchV2(bo);
    }

    /**
     * 批号查询
     */
    @PostMapping("/selectBatch")
    public Result<Boolean> selectBatch(@RequestBody SelectBatchBo bo){
        logger.info("selectBatch-->{}",JSON.toJSONString(bo));
        // The batch service returns a Result, while the stock endpoints below return AjaxResult.
        return iSysBatchService.selectBatch(bo);
    }

    /**
     * 增加锁定入库数量
     */
    @PostMapping("/addOnlockInQuantity")
    public AjaxResult addOnlockInQuantity(@RequestBody AddStockOnlockInQuantityBo bo){
        logger.info("addOnlockInQuantity-->{}",JSON.toJSONString(bo));
        // The same service method also serves /addOnLockInStock, so both URLs behave the same.
        return iStockLotService.addOnlockInQuantity(bo);
    }

    /**
     * 扣减库存
     */
    @PostMapping("/subtractStock")
    public AjaxResult subtractStock(@RequestBody SubtractStockBo bo){
        logger.info("subtractStock-->{}",JSON.toJSONString(bo));
        // Each stock endpoint (add, subtract, locked in and locked out) passes its body straight
        // to the stock-lot service. The service checks quantities and updates stock, so this
        // method adds no checks of its own.
        return iStockLotService.subtractStock(bo);
    }

    /**
     * 扣减锁定出库库存
     */
    @PostMapping("/subtractOnLockOutStock")
    public AjaxResult subtractOnLockOutStock(@RequestBody SubtractOnLockOutStock bo){
        logger.info("subtractOnLockOutStock-->{}",JSON.toJSONString(bo));
        // Works on the locked-out quantity, separate from the plain stock subtraction above.
        return iStockLotService.subtractOnLockOutStock(bo);
    }

    /**
     * 增加库存
     */
    @PostMapping("/addStock")
    public AjaxResult addStock(@RequestBody AddStockBo bo){
        logger.info("addStock-->{}",JSON.toJSONString(bo));
        // Increases stock through the stock-lot service, the counterpart of /subtractStock.
        return iStockLotService.addStock(bo);
    }

    /**
     * 增加锁定入库库存
     */
    @PostMapping("/addOnLockInStock")
    public AjaxResult addOnLockInStock(@RequestBody AddStockOnlockInQuantityBo bo){
        logger.info("addOnLockInStock-->{}",JSON.toJSONString(bo));
        // Calls addOnlockInQuantity with the same body type as /addOnlockInQuantity, so the two
        // URLs are interchangeable.
        return iStockLotService.addOnlockInQuantity(bo);
    }

    /**
     * 扣减锁定入库库存
     */
    @PostMapping("/subtractOnLockInStock")
    public AjaxResult subtractOnLockInStock(@RequestBody SubtractOnlockInStockBo bo){
        logger.info("subtractOnLockInStock-->{}",JSON.toJSONString(bo));
        // Reduces the locked-in quantity, the reverse of the two add-locked-in endpoints.
        return iStockLotService.subtractOnLockInStock(bo);
    }
}
