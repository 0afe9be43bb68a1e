/*
 * Converts outbound orders received from JinDie into WMS outbound headers with detail lines, then
 * hands the whole list to businOutOrderSService in a single batch call. Each header is copied from
 * its input bean. The customer company is resolved through wmsErpInService when one is given.
 * Fixed values from ErpTempId and placeholder strings are then filled in. Each detail line is
 * matched to a goods id by goods number, optionally linked to a stored batch, numbered after the
 * order's current highest line, and given its quantities. Nothing is saved until every header and
 * its lines have been built.
 */
package com.melrelia.wms.controller.msgforward.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;
import com.melrelia.wms.controller.msgforward.service.IWmsErpOutService;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OutOrderModeEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.mapper.BusinOutOrderDMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.utils.ErpTempId;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class WmsErpOutServiceImpl extends ServiceImpl<BusinOutOrderDMapper, BusinOutOrderD> implements IWmsErpOutService {

    @Autowired
    private IBusinOutOrderDService businOutOrderDService;
    @Autowired
    private IBusinOutOrderSService businOutOrderSService;
    @Autowired
    private IBaseGoodsService baseGoodsService;
    /**
     * Used here only to find or create the customer company for a header.
     */
    @Autowired
    private WmsErpInServiceImpl wmsErpInService;
    @Autowired
    private ISysBatchService sysBatchService;

    @Override
    public void saveBatchListByJinDie(List<BusinOutOrderSBo> businOutOrderSBos) {
        List<BusinOutOrderS> businOutOrderSList = new ArrayList<>();
        // An empty input list still reaches the final save call, with an empty list.
        businOutOrderSBos.forEach(businOutOrderSBo -> {
            BusinOutOrderS businOutOrderS = BeanUtil.toBean(businOutOrderSBo,BusinOutOrderS.class);
            // When no company code is given, companyId keeps whatever the bean copy produced.
            if(StringUtils.isNotEmpty(businOutOrderSBo.getCompanyFHKH())){
                BaseCompany baseCompany = wmsErpInService.insertOrUpdateCompany(businOutOrderSBo.getCompanyFHKH(), "ERP-金蝶", "C");
                businOutOrderS.setCompanyId(baseCompany.getId());
            }
            // Every header gets the same mode and INIT status, whatever the input says, and the
            // delivery date is set to the time of this call.
            businOutOrderS.setOrderMode(OutOrderModeEnum.ZT.getValue());
            businOutOrderS.setDeliverDate(new Date());
            businOutOrderS.setOrderType(businOutOrderSBo.getOrderType());
            businOutOrderS.setBranchId( ErpTempId.branchId);
            businOutOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
            businOutOrderS.setConsignorId( ErpTempId.consignorId);
            businOutOrderS.setDeptId( ErpTempId.CCdeptId);
            businOutOrderS.setAddressId(1L);//收货人地址
            businOutOrderS.setShipingAddress("-");
            businOutOrderS.setShipingPerson("-");
            businOutOrderS.setShipingTel("-");
            businOutOrderS.setUpperOrderNo("-");
            //发货方式
            businOutOrderS.setDeliverMode("1");
            // The input's creator becomes the salesman, and its order number is kept as the source
            // order number.
            businOutOrderS.setUserSalesman(businOutOrderSBo.getCreateBy());
            businOutOrderS.setSourceOrderNo(businOutOrderSBo.getOrderNo());
            businOutOrderS.setPriority("1");
            businOutOrderS.setCompanyRemark("-");
            businOutOrderS.setExtend1(businOutOrderSBo.getFid());

            //处理金蝶出库明细数据
            List<BusinOutOrderD> businOutOrderDList=new ArrayList<>();
            // Using an explicit iterator lets unknown goods be removed during the walk; the
            // removal also changes the caller's own detail list.
            Iterator<BusinOutOrderDBo> iterator = businOutOrderSBo.getBusinOutOrderDBoList().iterator();
            while (iterator.hasNext()){
                BusinOutOrderDBo businOutOrderDBo= iterator.next();
                //第一步：先根据商品编码获取商品id
                BaseGoods baseGoods= baseGoodsService.getGoodByGoodNo(businOutOrderDBo.getGoodNo());
                // 商品编码不存在时移除该明细，继续处理后续明细
                if (baseGoods == null) {
                    // Removing and continuing drops only this line; later lines are still
                    // processed.
                    iterator.remove();
                    continue;
                }
                businOutOrderDBo.setGoodId(baseGoods.getId());
                BusinOutOrderD businOutOrderD =BeanUtil.toBean(businOutOrderDBo,BusinOutOrderD.class);
                // A batch number given as the literal text "null" is treated like a missing one,
                // so no batch lookup happens.
                if(businOutOrderDBo.getBatchNo()!=null && !businOutOrderDBo.getBatchNo().equals("null")) {
                    // Only the first matching batch is used. If none matches, the batch id and
                    // dates stay as copied from the input.
                    List<SysBatch> batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>().eq(SysBatch::getGoodId, baseGoods.getId()).eq(SysBatch::getBatchNo, businOutOrderDBo.getBatchNo()));
                    if (!batches.isEmpty()) {
                        businOutOrderD.setBatchId(batches.get(0).getId());
                        businOutOrderD.setProductionDate(batches.get(0).getProductionDate());
                        businOutOrderD.setExpiredDate(batches.get(0).getExpiredDate());
                    }
                }
                // The header has not been saved yet at this point, so this is whatever id the
                // header holds after the bean copy.
                businOutOrderD.setSId(businOutOrderS.getId());
                //计算最大行号lineId
                Long maxLineId = businOutOrderDService.getMaxLineId(businOutOrderS.getOrderNo());
                if(maxLineId==null){
                    businOutOrderD.setLineId(businOutOrderDList.size()+1L);
                }else{
                    businOutOrderD.setLineId(maxLineId+businOutOrderDList.size()+1L);
                }
                businOutOrderD.setExtend2(StringUtils.isBlank(businOutOrderDBo.getExtend2())?"-":businOutOrderDBo.getExtend2());
                businOutOrderD.setProjectNo(StringUtils.isBlank(businOutOrderDBo.getProjectNo())?"-":businOutOrderDBo.getProjectNo());
                // Same "null" text rule as the lookup: the stored batch number becomes a real
                // null.
                businOutOrderD.setBatchNo("null".equals(businOutOrderDBo.getBatchNo())?null:businOutOrderDBo.getBatchNo());
                //默认值
                businOutOrderD.setConsignorId( ErpTempId.consignorId);
                businOutOrderD.setDeptId( ErpTempId.CCdeptId);
                businOutOrderD.setBranchId( ErpTempId.branchId);
                // The single input quantity fills the ordered, case, actual-case and actual
                // quantities. Piece and red quantities start at zero.
                businOutOrderD.setQty(businOutOrderDBo.getQty());
                businOutOrderD.setCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setActualPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualQty(businOutOrderDBo.getQty());
                businOutOrderD.setRedQty(BigDecimal.ZERO);
                businOutOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
                businOutOrderD.setPriority("1");
                //保存金蝶单据内码
                businOutOrderD.setExtend1(businOutOrderDBo.getFid());
                businOutOrderDList.add(businOutOrderD);
            }
            businOutOrderS.setBusinOutOrderDList(businOutOrderDList);
            businOutOrderSList.add(businOutOrderS);
        });
        // All headers, with their lines attached, are persisted in one call after the loop, so a
        // failure while building any header stops the whole call before anything is saved here.
        businOutOrderSService.saveOrUpdateBatchListByJinDie(businOutOrderSList);
    }
}
