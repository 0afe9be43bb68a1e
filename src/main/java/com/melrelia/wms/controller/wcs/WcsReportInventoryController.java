/*
 * Receives callbacks that the WCS posts as JSON bodies after inbound, outbound, inventory-check
 * and container-release work. Each endpoint logs the body serialized with fastjson, then passes it
 * to one service call and returns that call's result unchanged. Any checks and stock updates
 * therefore happen in the services, not here.
 */
package com.melrelia.wms.controller.wcs;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.WmsOutStorageReportBo;
import com.melrelia.wms.bo.pda.ReleaseWmsContainerBo;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.WcsReportInventoryService;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * WCS反馈的接受的类
 */
@RestController
@RequestMapping("/wcscallback")
public class WcsReportInventoryController {

    private static final Logger log = LoggerFactory.getLogger(WcsReportInventoryController.class);


    @Resource
    private WcsReportInventoryService wcsReportInventoryService;


    @Resource
    private IBaseContainerService iBaseContainerService;

    @Resource
    private IBusinOutOrderSService iBusinOutOrderSService;

    /**
     * 完成入库任务后，更新实时库存信息
     *
     * @param wmsInventoryChangeBo 反馈实体类
     * @return result 响应信息
     */
    @PostMapping("/inStorageReport")
    public Result<Boolean> inStorageReport(@RequestBody WmsInventoryChangeBo wmsInventoryChangeBo) {
        // The whole body is logged before delegating, so the received payload is recorded even
        // when the service call fails or throws.
        log.info("接受的参数===》" + JSON.toJSONString(wmsInventoryChangeBo));
        return wcsReportInventoryService.inStorageReport(wmsInventoryChangeBo);
    }


    /**
     * 释放容器
     *
     * @param rwmsContainerBo 反馈实体类
     * @return result 响应信息
     */
    @PostMapping("/releaseContainer")
    public AjaxResult releaseContainer(@RequestBody ReleaseWmsContainerBo rwmsContainerBo) {
        log.info("接受的参数===》" + JSON.toJSONString(rwmsContainerBo));
        // Container release goes to the container service and answers with an AjaxResult, while
        // the other three callbacks answer with the Result<Boolean> from
        // WcsReportInventoryService.
        return iBaseContainerService.releaseContainer(rwmsContainerBo);
    }

    /**
     * 完成出库任务后，更新实时库存信息
     *
     * @param wmsOutInventoryChangeBo 反馈实体类
     * @return result 响应信息
     */
    @PostMapping("/outStorageReport")
    public Result<Boolean> outStorageReport(@RequestBody WmsOutStorageReportBo wmsOutInventoryChangeBo) {
        log.info("接受的参数===》" + JSON.toJSONString(wmsOutInventoryChangeBo));
        return wcsReportInventoryService.outStorageReport(wmsOutInventoryChangeBo);
    }

    /**
     * 盘点更新库存状态
     */
    @PostMapping("/anInventoryReport")
    public Result<Boolean> anInventoryReport(@RequestBody WmsInventoryChangeBo wmsInventoryChangeBo) {

        log.info("盘点修改状态接受的参数===》" + JSON.toJSONString(wmsInventoryChangeBo));
        // Takes the same WmsInventoryChangeBo body as inStorageReport but calls a different
        // service method, so the two endpoints differ only in their path and in what the service
        // does with the data.
        return wcsReportInventoryService.anInventoryReport(wmsInventoryChangeBo);
    }
}
