/*
 * Receives inbound, outbound and stock-check callbacks that the interface platform forwards as raw
 * POST bodies under /msg/wms. Each body is logged and passed unparsed to WareHouseService, and its
 * AjaxResult is returned as the response.
 */
package com.melrelia.wms.controller.msgforward.webhook.controller;

import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.wms.controller.msgforward.webhook.service.WareHouseService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 仓库相关回调
 */
@Slf4j
@RestController
@RequestMapping("/msg/wms")
@AllArgsConstructor
public class WareHouseController {

    /**
     * Injected through the Lombok-generated constructor.
     */
    private final WareHouseService wareHouseService;

    /**
     * 入库回调
     */
    @PostMapping("/receiveInWH")
    public AjaxResult receiveInWH(@RequestBody String body){
        // The full body is logged before handling, so it is recorded even if the service call then
        // fails.
        log.info("接收到接口平台转发的入库回调数据：{}",body);
        return wareHouseService.receiveInWH(body);
    }

    /**
     * 出库回调
     */
    @PostMapping("/receiveOutWH")
    public AjaxResult receiveOutWH(@RequestBody String body){
        log.info("接收到接口平台转发的出库回调数据：{}",body);
        return wareHouseService.receiveOutWH(body);
    }

    /**
     * 盘点回调
     */
    @PostMapping("/receiveCheck")
    public AjaxResult receiveCheck(@RequestBody String body){
        log.info("接收到接口平台转发的盘点回调数据：{}",body);
        return wareHouseService.receiveCheck(body);
    }
}
