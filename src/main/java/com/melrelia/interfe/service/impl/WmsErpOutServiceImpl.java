/*
 * Turns outbound ERP rows into warehouse outbound orders, each a header with detail lines. A job
 * every 30 seconds reads the ERP rows and groups them by bill number. Each group finds or creates
 * one header, then adds or merges one detail line per row through createOutOrderD. Each row is
 * then marked done by copying quant2 into quant3. Two batch methods convert incoming order objects
 * into headers with nested detail lists and hand the whole list to the header service in one call.
 * Both batch methods skip detail lines whose goods number has no goods record.
 */
package com.melrelia.interfe.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.inter.entity.jindie.WmsErpOut;
import com.melrelia.interfe.mapper.WmsErpOutMapper;
import com.melrelia.interfe.service.IWmsErpOutService;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;
import com.melrelia.wms.domain.BaseCompany;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OutOrderModeEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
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
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Service;

/**
 * Spring service on the MyBatis-Plus base service for WmsErpOut. It reads rows through its own
 * mapper and writes orders through the header, detail, goods and batch services.
 */
@Service
public class WmsErpOutServiceImpl extends ServiceImpl<WmsErpOutMapper, WmsErpOut> implements IWmsErpOutService {
    @Autowired
    private IBusinOutOrderDService businOutOrderDService;
    @Autowired
    private IBusinOutOrderSService businOutOrderSService;
    @Autowired
    private IBaseGoodsService baseGoodsService;
    @Resource
    private WmsErpOutMapper wmsErpOutMapper;
    /**
     * Used only for insertOrUpdateCompany, which resolves the receiving customer in
     * saveBatchListByJinDie.
     */
    @Autowired
    private WmsErpInServiceImpl wmsErpInService;
    @Autowired
    private ISysBatchService sysBatchService;

    /**
     * Returns whatever rows the mapper query selects. The scheduled job treats each of them as a
     * candidate for conversion.
     */
    public List<WmsErpOut> getErpOutList() {
        return wmsErpOutMapper.selectWmsErpOutList();
    }

    /**
     * Passes only the row id and its current quant3 to the mapper. The caller must set quant3
     * before calling, because that value is what records progress.
     */
    public void updateErpInListActionStatus(WmsErpOut wmsErpOut) {
        wmsErpOutMapper.updateWmsErpOutData(wmsErpOut.getId(), wmsErpOut.getQuant3());
    }

    /*
      erp出库转入出库管理(订单主从表)
       */
    @Override
    @Scheduled(cron = "*/30 * * * * ?")
    public void erpOutToOrderDAndOrderS() {
        // The cron expression fires at seconds 0 and 30 of every minute. Each run re-reads the
        // rows, so a row that is not marked done is picked up again on a later run.
        List<WmsErpOut> wmsErpOuts = getErpOutList();
        if (wmsErpOuts.size() > 0) {
            // One map entry per bill number. All ERP rows of a bill share one header, and that
            // header's order number and source order number equal the bill number.
            Map<String, List<WmsErpOut>> collect = wmsErpOuts.stream().collect(Collectors.groupingBy(WmsErpOut::getBillno));
            collect.forEach((key, value) -> {
                // 连表出库管理
                WmsErpOut wmsErpOut = value.get(0);
                // An existing header for this bill is reused as is. None of its fields are
                // refreshed from the ERP rows.
                BusinOutOrderS byOrder = businOutOrderSService.getByOrder(key);
                BusinOutOrderS businOutOrderS;
                if (byOrder != null) {
                    businOutOrderS = byOrder;
                } else {
                    // 新建主表数据
                    businOutOrderS = new BusinOutOrderS();
                    businOutOrderS.setOrderNo(key);  //订单号
                    businOutOrderS.setOrderDate(new Date()); //订单日期
                    businOutOrderS.setOrderMode(OutOrderModeEnum.ZT.getValue());  //订单模式 ZT自提
                    businOutOrderS.setUserSalesman(wmsErpOut.getOperator());     //业务员
                    businOutOrderS.setDeliverDate(new Date());   //交期
                    businOutOrderS.setOrderType("1"); //订单类型 写死数字1
                    businOutOrderS.setBranchId(ErpTempId.branchId);
                    businOutOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
                    businOutOrderS.setConsignorId(ErpTempId.consignorId);       //货主
                    businOutOrderS.setDeptId(ErpTempId.deptId);   //部门
                    businOutOrderS.setCompanyId(ErpTempId.companyId);    //客户
                    businOutOrderS.setAddressId(0L);     //客户地址
                    businOutOrderS.setRemark(wmsErpOut.getRemark());    //备注
                    businOutOrderS.setShipingAddress("-");
                    businOutOrderS.setShipingPerson("-");
                    businOutOrderS.setShipingTel("-");
                    businOutOrderS.setUpperOrderNo("-");
                    businOutOrderS.setCreateBy(wmsErpOut.getOperator());
                    businOutOrderS.setCreateTime(new Date());
                    businOutOrderS.setUpdateBy(wmsErpOut.getOperator());
                    businOutOrderS.setUpdateTime(new Date());
                    businOutOrderS.setDeliverMode("1");         // 配送方式（1.自提  2.配送 ）
                    businOutOrderS.setSourceOrderNo(key);
                    businOutOrderS.setPriority("1");
                    businOutOrderS.setOrderIdentifying(wmsErpOut.getBtype());     //订单标识 用erpOut的 btype字段
                    businOutOrderS.setCompanyRemark(wmsErpOut.getRemark() != null ? wmsErpOut.getRemark() : "-");
                    // 保存出库管理
                    businOutOrderSService.save(businOutOrderS);
                }
                for (WmsErpOut erpOut : value) {
                    // The quantity still to ship. If quant3 is negative, neither branch runs and a
                    // zero quantity is added.
                    BigDecimal qty = BigDecimal.ZERO; // 未处理的数量
                    // intValue drops any fractional part before subtracting. For example, quant2 =
                    // 10 and quant3 = 4 give qty 6, and quant2 = 10.7 with quant3 = 0 gives 10.
                    if (erpOut.getQuant3().intValue() > 0) {  // 计算 quant2-quant3
                        qty = BigDecimal.valueOf(erpOut.getQuant2().intValue() - erpOut.getQuant3().intValue());
                    } else if (erpOut.getQuant3().intValue() == 0) {
                        qty = BigDecimal.valueOf(erpOut.getQuant2().intValue());
                    }
                    // Rows without a goods record stay unprocessed until the goods exist.
                    if (baseGoodsService.getGoodByGoodNo(erpOut.getMatno()) == null) {
                        continue;
                    }
                    // 连表出库管理明细
                    createOutOrderD(businOutOrderS, erpOut, qty);
                    // 连表结束,记录已处理数量
                    erpOut.setQuant3(erpOut.getQuant2());
                    updateErpInListActionStatus(erpOut);
                }

            });
        }
    }


    /**
     * 保存或修改  批量 金蝶出库单  自提
     */
    @Override
    public void saveBatchListByJinDie(List<BusinOutOrderSBo> businOutOrderSBos) {
        List<BusinOutOrderS> businOutOrderSList = new ArrayList<>();
        businOutOrderSBos.forEach(businOutOrderSBo -> {
            // BeanUtil copies properties with matching names, so any order number, id or customer
            // on the incoming object carries over unless it is overwritten below.
            BusinOutOrderS businOutOrderS = BeanUtil.toBean(businOutOrderSBo, BusinOutOrderS.class);
            // When the customer text is empty, the customer id stays as copied from the incoming
            // object. The named customer is created or updated under the source label before its
            // id is used.
            if (StringUtils.isNotEmpty(businOutOrderSBo.getCompanyFHKH())) {
                BaseCompany baseCompany = wmsErpInService.insertOrUpdateCompany(businOutOrderSBo.getCompanyFHKH(), "ERP-金蝶");
                businOutOrderS.setCompanyId(baseCompany.getId());           // 客户id
            }

            businOutOrderS.setOrderMode(OutOrderModeEnum.ZT.getValue());  //订单模式 ZT自提
            businOutOrderS.setDeliverDate(new Date());   //交期
            businOutOrderS.setOrderType("1"); //订单类型 写死数字1
            // Orders from this method are labelled as transfer outbound. The distributed method
            // labels its orders as sales outbound.
            businOutOrderS.setOrderIdentifying("调拨出库");     //订单标识
            businOutOrderS.setBranchId(ErpTempId.branchId);
            businOutOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
            businOutOrderS.setConsignorId(ErpTempId.consignorId);       //货主
            businOutOrderS.setDeptId(ErpTempId.deptId);   //部门
            businOutOrderS.setAddressId(0L);     //客户地址
            businOutOrderS.setShipingAddress("-");
            businOutOrderS.setShipingPerson("-");
            businOutOrderS.setShipingTel("-");
            businOutOrderS.setUpperOrderNo("-");
            businOutOrderS.setDeliverMode("1");         // 配送方式（1.自提  2.配送 ）
            businOutOrderS.setSourceOrderNo(businOutOrderSBo.getOrderNo());
            businOutOrderS.setPriority("1");
            businOutOrderS.setCompanyRemark("-");
            List<BusinOutOrderD> businOutOrderDList = new ArrayList<>();
            // 循环从表
            Iterator<BusinOutOrderDBo> iterator = businOutOrderSBo.getBusinOutOrderDBoList().iterator();
            while (iterator.hasNext()) {
                BusinOutOrderDBo businOutOrderDBo = iterator.next();
                // 查找相关商品信息,没有就移除
                BaseGoods baseGoods = baseGoodsService.getGoodByGoodNo(businOutOrderDBo.getGoodNo());
                if (baseGoods == null) {
                    // 没有就移除
                    iterator.remove();
                    continue;
                }
                // The goods id is written onto the incoming line before the copy, so the copied
                // detail carries it.
                businOutOrderDBo.setGoodId(baseGoods.getId());
                BusinOutOrderD businOutOrderD = BeanUtil.toBean(businOutOrderDBo, BusinOutOrderD.class);
                // 查找商品对应批次
                List<SysBatch> batches = sysBatchService.list(new LambdaQueryWrapper<SysBatch>()
                        .eq(SysBatch::getGoodId, baseGoods.getId())
                        .eq(SysBatch::getBatchNo, businOutOrderDBo.getBatchNo()));
                // Only the first matching batch is used. With no match, the batch id and dates
                // stay as copied from the incoming line, while the batch number is still set from
                // it below.
                if (batches.size() != 0) {
                    businOutOrderD.setBatchId(batches.get(0).getId());
                    businOutOrderD.setProductionDate(batches.get(0).getProductionDate()); // 生产日期
                    businOutOrderD.setExpiredDate(batches.get(0).getExpiredDate());       // 失效日期
                }
                // This is the header id copied from the incoming object. It is null unless the
                // caller supplied one.
                businOutOrderD.setSId(businOutOrderS.getId()); // 主表Id
                // 查找同订单下最大lineId
                Long maxLineId = businOutOrderDService.getMaxLineId(businOutOrderS.getOrderNo());
                if (maxLineId == null) {
                    businOutOrderD.setLineId(Long.valueOf(1));
                } else {
                    businOutOrderD.setLineId(maxLineId + 1);
                }
                businOutOrderD.setBatchNo(businOutOrderDBo.getBatchNo());
                businOutOrderD.setConsignorId(ErpTempId.consignorId);
                businOutOrderD.setDeptId(ErpTempId.deptId);
                businOutOrderD.setBranchId(ErpTempId.branchId);
                // The whole quantity is booked as cases, with zero loose pieces. The planned and
                // actual quantities start equal.
                businOutOrderD.setQty(businOutOrderDBo.getQty());
                businOutOrderD.setCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setActualPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualQty(businOutOrderDBo.getQty());
                businOutOrderD.setRedQty(BigDecimal.ZERO);
                businOutOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
                businOutOrderD.setPriority("1");
                businOutOrderDList.add(businOutOrderD);
            }
            businOutOrderS.setBusinOutOrderDList(businOutOrderDList);
            businOutOrderSList.add(businOutOrderS);
        });
        // 保存
        businOutOrderSService.saveOrUpdateBatchListByJinDie(businOutOrderSList);
    }

    /**
     * 保存或修改  批量 金蝶出库单  配送
     */
    @Override
    public void saveBatchListDistributedByJinDie(List<BusinOutOrderSBo> businOutOrderSBos) {
        List<BusinOutOrderS> businOutOrderSList = new ArrayList<>();
        businOutOrderSBos.forEach(businOutOrderSBo -> {
            BusinOutOrderS businOutOrderS = BeanUtil.toBean(businOutOrderSBo, BusinOutOrderS.class);
            // Every order from this method gets the fixed customer id, ignoring any customer on
            // the incoming object. The order mode is still self-pickup and the delivery mode is
            // still 1.
            businOutOrderS.setCompanyId(ErpTempId.companyId);           // 客户id
            businOutOrderS.setOrderMode(OutOrderModeEnum.ZT.getValue());  //订单模式 ZT自提
            businOutOrderS.setDeliverDate(new Date());   //交期
            businOutOrderS.setOrderType("1"); //订单类型 写死数字1
            businOutOrderS.setOrderIdentifying("销售出库");     //订单标识
            businOutOrderS.setBranchId(ErpTempId.branchId);
            businOutOrderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
            businOutOrderS.setConsignorId(ErpTempId.consignorId);       //货主
            businOutOrderS.setDeptId(ErpTempId.deptId);   //部门
            businOutOrderS.setAddressId(0L);     //客户地址
            businOutOrderS.setShipingAddress("-");
            businOutOrderS.setShipingPerson("-");
            businOutOrderS.setShipingTel("-");
            businOutOrderS.setUpperOrderNo("-");
            businOutOrderS.setDeliverMode("1");         // 配送方式（1.自提  2.配送 ）
            businOutOrderS.setSourceOrderNo(businOutOrderSBo.getOrderNo());
            businOutOrderS.setPriority("1");
            businOutOrderS.setCompanyRemark("-");
            // 循环从表
            List<BusinOutOrderD> businOutOrderDList = new ArrayList<>();
            // Unlike the self-pickup method, this loop sets no line id on the details it builds.
            Iterator<BusinOutOrderDBo> iterator = businOutOrderSBo.getBusinOutOrderDBoList().iterator();
            while (iterator.hasNext()) {
                BusinOutOrderDBo businOutOrderDBo = iterator.next();
                BaseGoods baseGoods = baseGoodsService.getGoodByGoodNo(businOutOrderDBo.getGoodNo());
                // 查找相关商品信息,没有就移除
                if (baseGoods == null) {
                    // 没有就移除
                    iterator.remove();
                    continue;
                }
                businOutOrderDBo.setGoodId(baseGoods.getId());
                BusinOutOrderD businOutOrderD = BeanUtil.toBean(businOutOrderDBo, BusinOutOrderD.class);
                // getOne is called without throwing on several matches, so like the self-pickup
                // path the first matching batch is used.
                SysBatch one = sysBatchService.getOne(new LambdaQueryWrapper<SysBatch>()
                        .eq(SysBatch::getGoodId, baseGoods.getId())
                        .eq(SysBatch::getBatchNo, businOutOrderDBo.getBatchNo()), false);
                if (one != null) {
                    businOutOrderD.setBatchId(one.getId());
                    businOutOrderD.setProductionDate(one.getProductionDate()); // 生产日期
                    businOutOrderD.setExpiredDate(one.getExpiredDate());       // 失效日期
                }
                // As in the self-pickup method, this header id comes only from the copied incoming
                // object.
                businOutOrderD.setSId(businOutOrderS.getId()); // 主表Id
                businOutOrderD.setBatchNo(businOutOrderDBo.getBatchNo());
                businOutOrderD.setConsignorId(ErpTempId.consignorId);
                businOutOrderD.setDeptId(ErpTempId.deptId);
                businOutOrderD.setBranchId(ErpTempId.branchId);
                businOutOrderD.setQty(businOutOrderDBo.getQty());
                businOutOrderD.setCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualCaseQty(businOutOrderDBo.getQty());
                businOutOrderD.setActualPieceQty(BigDecimal.ZERO);
                businOutOrderD.setActualQty(businOutOrderDBo.getQty());
                businOutOrderD.setRedQty(BigDecimal.ZERO);
                businOutOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());
                businOutOrderD.setPriority("1");
                businOutOrderDList.add(businOutOrderD);
            }
            businOutOrderS.setBusinOutOrderDList(businOutOrderDList);
            businOutOrderSList.add(businOutOrderS);
        });
        // 保存
        businOutOrderSService.saveOrUpdateBatchListByJinDie(businOutOrderSList);
    }

    /*
    创建出库明细
     */
    private void createOutOrderD(BusinOutOrderS businOutOrderS, WmsErpOut erpOut, BigDecimal qty) {
        // 连表出库管理明细
        // 1.判断 是否存在 订单下同商品（同批次，同规格）订单明细
        BusinOutOrderD outOrderD = businOutOrderDService.getNoComQtyInfo(erpOut.getBillno(), erpOut.getMatno(), erpOut.getBatch(), erpOut.getQuant2(), erpOut.getPname(), erpOut.getOperator());
        // An existing line is matched on bill, goods number, batch, quantity, product name and
        // operator. A match only has its quantities increased and keeps its line id and status.
        if (outOrderD != null) {
            // For example, an existing qty of 5 plus a new qty of 6 gives 11, which is written to
            // qty, caseQty, actualCaseQty and actualQty.
            BigDecimal newQty = outOrderD.getQty().add(qty);
            // 存在,累计qty
            outOrderD.setQty(newQty);
            outOrderD.setCaseQty(newQty);
            outOrderD.setActualCaseQty(newQty);
            outOrderD.setActualQty(newQty);
            businOutOrderDService.updateById(outOrderD);
        } else {
            // 不存在
            BusinOutOrderD businOutOrderD = new BusinOutOrderD();
            // 通过ErpOut料号,查询Goods商品
            BaseGoods baseGoods = baseGoodsService.getGoodByGoodNo(erpOut.getMatno());
            // The caller skips rows without a goods record, so this lookup is expected to return a
            // record here.
            businOutOrderD.setGoodId(baseGoods.getId());          //商品
            businOutOrderD.setBatchNo(erpOut.getBatch());                 //批次号
            businOutOrderD.setSId(businOutOrderS.getId());       //主表ID
            businOutOrderD.setOrderNo(businOutOrderS.getOrderNo());   //订单号
            // 查找同订单下最大lineId
            Long maxLineId = businOutOrderDService.getMaxLineId(businOutOrderS.getOrderNo());
            if (maxLineId == null) {
                businOutOrderD.setLineId(Long.valueOf(1));
            } else {
                businOutOrderD.setLineId(maxLineId + 1);
            }
            businOutOrderD.setConsignorId(ErpTempId.consignorId);   //货主
            businOutOrderD.setDeptId(ErpTempId.deptId);        //部门
            businOutOrderD.setBranchId(ErpTempId.branchId);
            businOutOrderD.setQty(qty);           //数量
            businOutOrderD.setCaseQty(qty);       //箱数
            businOutOrderD.setPieceQty(BigDecimal.ZERO);  //散数量
            businOutOrderD.setActualCaseQty(qty); //实际箱数
            businOutOrderD.setActualPieceQty(BigDecimal.ZERO); //实际散数量
            businOutOrderD.setActualQty(qty);     //实际数量
            businOutOrderD.setRedQty(BigDecimal.ZERO);    //红冲数量
            // New lines start in the waiting state, with zero loose pieces and zero red-reversal
            // quantity.
            businOutOrderD.setLineStatus(LineStatusEnum.WAIT.getValue());  //明细状态
            businOutOrderD.setPriority("1");
            businOutOrderD.setCreateTime(new Date());
            businOutOrderD.setCreateBy(erpOut.getOperator());
            businOutOrderD.setUpdateBy(erpOut.getOperator());
            businOutOrderD.setUpdateTime(new Date());
            businOutOrderDService.save(businOutOrderD);
        }
    }

}
