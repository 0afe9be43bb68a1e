/*
 * Exposes two POST endpoints under qrCode for exchanging traceability data with an external
 * traceability system. Incoming trace records are logged and stored through the inbound QR-code
 * service, whose boolean result chooses the reply. Outbound lookups are logged and answered with
 * whatever the QR-code service returns.
 */
package com.melrelia.interfe.controller;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.controller.msgforward.send.server.MessageForwardClient;
import com.melrelia.wms.qrcode.ReceiveQrCodeInfoBo;
import com.melrelia.wms.qrcode.SendQrCodeInfo;
import com.melrelia.wms.qrcode.service.IQrCodeInfoInService;
import com.melrelia.wms.qrcode.service.IQrCodeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("qrCode")
@RequestMapping("qrCode")
public class QrCodeController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(QrCodeController.class);

    @Autowired
    private IQrCodeInfoInService qrCodeInfoInService;

    @Autowired
    private IQrCodeService qrCodeService;

    @Autowired
    private MessageForwardClient messageForwardClient;

    /**
     * 接受追溯系统下传的追溯信息
     */
    @PostMapping("receiveQrCodeInfo")
    @Log(businessType = BusinessType.INTER, title = "接受追溯系统下传的追溯信息")
    public AjaxResult receiveQrCodeInfo(@RequestBody ReceiveQrCodeInfoBo bo){
        log.info(JSON.toJSONString(bo));
        // A false from saveQrInfo gives an error reply with no detail about which part failed.
        return qrCodeInfoInService.saveQrInfo(bo) ?AjaxResult.success() : AjaxResult.error();
    }

    /**
     * 获取出库向追溯系统发送追溯信息
     */
    @PostMapping("getQrCodeInfo")
    @Log(businessType = BusinessType.INTER, title = "获取出库向追溯系统发送追溯信息")
    public AjaxResult sendQrCodeInfo(@RequestBody SendQrCodeInfo bo){
        log.info(JSON.toJSONString(bo));
        // getQrInfo runs once for the null check and again to build the success payload, so a
        // request that finds data calls it twice. A null result gives a plain error reply.
        return qrCodeService.getQrInfo(bo) == null ?AjaxResult.error() : AjaxResult.success(qrCodeService.getQrInfo(bo));
    }

}
