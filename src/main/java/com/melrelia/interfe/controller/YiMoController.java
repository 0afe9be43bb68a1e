/*
 * Accepts task information posted to yimo/receiveTaskInfo and only logs it. The body is
 * deserialised into YiMoTaskInfoBo, written to the info log with a fixed prefix, and acknowledged.
 * The handler neither stores nor forwards it.
 */
package com.melrelia.interfe.controller;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.inter.entity.yimo.YiMoTaskInfoBo;
import com.melrelia.wms.controller.msgforward.send.server.MessageForwardClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("yimo")
@RequestMapping("yimo")
public class YiMoController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(YiMoController.class);


    @Autowired
    private MessageForwardClient messageForwardClient;


    /**
     * 接收益模发送的任务信息
     */
    @PostMapping("receiveTaskInfo")
    @Log(businessType = BusinessType.INTER, title = "接收益模发送的任务信息")
    public AjaxResult receiveTaskInfo(@RequestBody YiMoTaskInfoBo yiMoTaskInfoBo) {
        log.info("接收益模发送消息---》" +JSON.toJSONString(yiMoTaskInfoBo));
        // Success is returned unconditionally, so the sender gets the same reply whatever the task
        // content is.
        return AjaxResult.success();
    }
}
