/*
 * Sends warehouse status changes to the order system through UnirestClient and logs what comes
 * back. statusChange does the posting on a new thread, so whatever the order system answers never
 * reaches the caller. Only the log shows the outcome.
 */
package com.melrelia.wms.unirset;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.enums.OmsInterfaceEnums;
import com.melrelia.system.mapper.BaseBranchMapper;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.vo.StatusChangeVo;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class CallBackOMS {

    private static final Logger log = LoggerFactory.getLogger(CallBackOMS.class);
    @Resource
    private UnirestClient unirestClient;
    @Resource
    private BaseBranchMapper baseBranchMapper;
    @Resource
    private IBaseGoodsService iBaseGoodsService;


    public void statusFeedback(StockLot stockLot, BaseGoods baseGoods) {

    }

    /**
     * @Des 状态变更
     */
    public void statusChange(StatusChangeVo statusChangeVo) {

        // A fresh thread is started for each call, so the caller returns at once. Exceptions
        // thrown inside the lambda stay on that thread.
        Thread thread = new Thread(() -> {
            log.info("statusChangeVo==========>" + JSON.toJSONString(statusChangeVo));
            JSONObject jsonObject = unirestClient.doPost(OmsInterfaceEnums.ORDERSER.getValue(), JSON.toJSONString(statusChangeVo));
            // The "data" value is serialized before parsing, so only a JSON boolean true gives
            // true. A string "true" serializes with quotes and gives false, and a missing key
            // becomes "null" and gives false.
            boolean data = Boolean.parseBoolean(JSON.toJSONString(jsonObject.get("data")));
            log.info("状态变更==========>" + data);
        });
        thread.start();
    }


}
