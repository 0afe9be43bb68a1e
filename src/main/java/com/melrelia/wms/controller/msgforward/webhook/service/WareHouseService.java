/*
 * Declares handling for the three warehouse callbacks, each taking the raw request body and
 * returning an AjaxResult.
 */
package com.melrelia.wms.controller.msgforward.webhook.service;

import com.melrelia.common.core.domain.AjaxResult;

public interface WareHouseService {

    /**
     * 入库回调处理
     */
    AjaxResult receiveInWH(String body);

    /**
     * 出库回调处理
     */
    AjaxResult receiveOutWH(String body);

    /**
     * 盘点回调处理
     */
    AjaxResult receiveCheck(String body);
}
