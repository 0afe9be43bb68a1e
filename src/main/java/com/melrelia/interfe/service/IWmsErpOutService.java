/*
 * Declares IService CRUD over WmsErpOut and a parameterless erpOutToOrderDAndOrderS step. It also
 * declares the two batch saves that JinDieController calls for transfer-out lists.
 */
package com.melrelia.interfe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.inter.entity.jindie.WmsErpOut;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;

import java.util.List;

public interface IWmsErpOutService extends IService<WmsErpOut> {

    void erpOutToOrderDAndOrderS();

    void saveBatchListByJinDie(List<BusinOutOrderSBo> businOutOrderSBos);

    void saveBatchListDistributedByJinDie(List<BusinOutOrderSBo> businOutOrderSBos);

}
