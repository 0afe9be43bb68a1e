/*
 * Declares IService CRUD over WmsErpIn plus a parameterless erpInToOrderDAndOrderS step and
 * saveInOrder, which returns an AjaxResult. It also declares two void saves taking BusinInOrderSBo
 * lists for procurement and transfer-in data.
 */
package com.melrelia.interfe.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.inter.entity.jindie.WmsErpIn;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderSBo;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public interface IWmsErpInService extends IService<WmsErpIn> {

    void erpInToOrderDAndOrderS();

    AjaxResult saveInOrder(List<WmsErpIn> wmsErpIns);

    void saveBatchListProcureByJinDie(List<BusinInOrderSBo> businInOrderSBos);

    void saveBatchListTransferByJinDie(List<BusinInOrderSBo> businInOrderSBos);

}
