/*
 * Receives master data and order documents that the ERP pushes by HTTP POST under the jindie path,
 * and hands each JSON list to a persistence service. Goods and customer lists go to the goods and
 * company services, and their boolean result picks a success or error reply. Production,
 * procurement and transfer-in orders go to the inbound service. Direct and distributed
 * transfer-out orders go to the outbound service. Each handler logs the whole body before calling
 * its service.
 */
package com.melrelia.interfe.controller;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.inter.entity.jindie.ReceiveCustomInfoBo;
import com.melrelia.interfe.service.IWmsErpOutService;
import com.melrelia.interfe.service.impl.WmsErpInServiceImpl;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderSBo;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;
import com.melrelia.wms.controller.msgforward.entity.ReceiveGoodInfoBo;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseGoodsService;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("jindie")
@RequestMapping("jindie")
public class JinDieController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(JinDieController.class);

    @Resource
    private IBaseGoodsService baseGoodsService;

    @Resource
    private IBaseCompanyService baseCompanyService;

    /**
     * This field is typed as the implementation class rather than an interface, and all three
     * inbound-order handlers call through it.
     */
    @Autowired
    private WmsErpInServiceImpl wmsErpInService;

    @Autowired
    private IWmsErpOutService wmsErpOutService;

    /**
     * 接受金蝶系统下传的商品信息
     */
    @PostMapping("receiveGood")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的商品信息")
    public AjaxResult receiveGoodInfo(@RequestBody List<ReceiveGoodInfoBo> bo){
        // fastjson serialises the whole list, so every record is logged at info level before the
        // service runs and is on record even if saving fails.
        log.info(JSON.toJSONString(bo));
        // A false from the batch save yields AjaxResult.error(). Exceptions are not caught here,
        // so they propagate to Spring.
        return  baseGoodsService.saveBatchListByJinDie(bo) ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * 接受金蝶下传的客户信息
     */
    @PostMapping("receiveCustom")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的客户信息")
    public AjaxResult receiveQrCodeInfo(@RequestBody List<ReceiveCustomInfoBo> bo){
        log.info(JSON.toJSONString(bo));
        // This follows the same contract as receiveGoodInfo, but the list is saved through the
        // company service.
        return  baseCompanyService.saveBatchListByJinDie(bo) ? AjaxResult.success() : AjaxResult.error();
    }


    /**
     * 接受金蝶系统下传的生产订单
     */
    @PostMapping("receiveProductionOrder")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的生产订单")
    public AjaxResult receiveProductionOrder(@RequestBody List<BusinInOrderSBo> businInOrderSBos){
        log.info(JSON.toJSONString(businInOrderSBos));
        wmsErpInService.saveBatchListByJinDie(businInOrderSBos);
        // The service returns void, so success here only means that no exception was thrown.
        // Per-record outcomes are not reported to the caller.
        return AjaxResult.success();
    }

    /**
     * 接受金蝶系统下传的采购入库单
     */
    @PostMapping("receiveProcureOrder")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的采购入库单")
    public AjaxResult receiveProcureOrder(@RequestBody List<BusinInOrderSBo> businInOrderSBos){
        log.info(JSON.toJSONString(businInOrderSBos));
        wmsErpInService.saveBatchListProcureByJinDie(businInOrderSBos);
        return AjaxResult.success();
    }

    /**
     * 接受金蝶系统下传的分布式调入单
     */
    @PostMapping("receiveTransferOrder")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的分布式调入单")
    public AjaxResult receiveTransferOrder(@RequestBody List<BusinInOrderSBo> businInOrderSBos){
        log.info(JSON.toJSONString(businInOrderSBos));
        wmsErpInService.saveBatchListTransferByJinDie(businInOrderSBos);
        return AjaxResult.success();
    }


    /**
     * 接受金蝶系统下传的直接调拨单
     */
    @PostMapping("receiveDirectTransfer")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的直接调拨单")
    public AjaxResult receiveDirectTransfer(@Valid @RequestBody List<BusinOutOrderSBo> businOutOrderSBos){
        log.info(JSON.toJSONString(businOutOrderSBos));
        // Direct transfers use the outbound service's saveBatchListByJinDie. Distributed
        // transfer-out below uses saveBatchListDistributedByJinDie on the same service.
        wmsErpOutService.saveBatchListByJinDie(businOutOrderSBos);
        return AjaxResult.success();
    }

    /**
     * 接受金蝶系统下传的分布式调出单
     */
    @PostMapping("receiveDistributedTransfer")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的分布式调出单")
    public AjaxResult receiveDistributedTransfer(@Valid @RequestBody List<BusinOutOrderSBo> businOutOrderSBos){
        log.info(JSON.toJSONString(businOutOrderSBos));
        wmsErpOutService.saveBatchListDistributedByJinDie(businOutOrderSBos);
        return AjaxResult.success();
    }
}
