/*
 * Extends the MyBatis-Plus CRUD service for outbound order detail rows with one batch-save entry
 * point that takes outbound order header beans.
 */
package com.melrelia.wms.controller.msgforward.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;
import com.melrelia.wms.domain.BusinOutOrderD;

import java.util.List;

public interface IWmsErpOutService extends IService<BusinOutOrderD> {



    /**
     * 金蝶 发货通知接收单 自动生成的出库单
     * @param businOutOrderSBos
     */
    public void saveBatchListByJinDie(List<BusinOutOrderSBo> businOutOrderSBos);



}
