/*
 * Accepts JSON arrays that the ERP posts under /msg, maps them into the warehouse's own business
 * objects, and hands each batch to a save service. Goods, customers and suppliers map one input
 * row to one output row. The inbound and outbound document endpoints first group rows by bill
 * number, then build one header from each group's first row and one detail line per row. Inbound
 * headers go to wmsErpInService with an ErpTempId constant, and outbound headers go to
 * wmsErpOutService. Stock-count plans pass unchanged to businStockInvService, and every endpoint
 * logs the raw payload before converting it.
 */
package com.melrelia.wms.controller.msgforward;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.inter.entity.jindie.ReceiveCustomInfoBo;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinInOrderSBo;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderDBo;
import com.melrelia.wms.controller.msgforward.entity.BusinOutOrderSBo;
import com.melrelia.wms.controller.msgforward.entity.ReceiveGoodInfoBo;
import com.melrelia.wms.controller.msgforward.entity.receive.JDCustomAndSupplier;
import com.melrelia.wms.controller.msgforward.entity.receive.JDPTBaseGOOD;
import com.melrelia.wms.controller.msgforward.entity.receive.in.GetProcureInOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.in.GetProduceInOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.in.GetSCTLDOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.inventory.GetInventoryOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.out.GetCGTLDOutOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.out.GetOtherOutOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.out.GetPickingOutOrderBo;
import com.melrelia.wms.controller.msgforward.entity.receive.out.GetSaleOutOrderBo;
import com.melrelia.wms.controller.msgforward.service.IWmsErpOutService;
import com.melrelia.wms.controller.msgforward.service.impl.WmsErpInServiceImpl;
import com.melrelia.wms.enums.OrderInType;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.service.IBaseCompanyService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.utils.ErpTempId;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController("")
@RequestMapping("/msg")
public class ReceiveMsgController {

    private static final Logger log = LoggerFactory.getLogger(ReceiveMsgController.class);

    /**
     * Saves converted goods rows; its boolean result alone decides between success and error in
     * receiveGoodInfo.
     */
    @Resource
    private IBaseGoodsService baseGoodsService;

    /**
     * Shared by the customer and supplier endpoints; in the batches it receives, the two kinds of
     * row differ only by the type code set on each row.
     */
    @Resource
    private IBaseCompanyService baseCompanyService;

    /**
     * Injected as the concrete implementation class rather than an interface; receives every
     * inbound header batch together with an ErpTempId constant chosen by the calling endpoint.
     */
    @Resource
    private WmsErpInServiceImpl wmsErpInService;

    /**
     * Receives every outbound header batch; the callers here do not read what it returns and
     * answer success once the call completes.
     */
    @Resource
    private IWmsErpOutService wmsErpOutService;

    /**
     * Takes the stock-count rows exactly as posted and builds the response that PD returns.
     */
    @Resource
    private IBusinStockInvService businStockInvService;

    /**
     * Copies each ERP goods row field by field into a new ReceiveGoodInfoBo, keeping input order
     * with one output per input. The method returns success only if the goods service reports
     * true. Example: two posted rows yield a two-element list, and an empty array yields an empty
     * list whose response depends on what the service returns for it.
     */
    @PostMapping("goods")
    @Log(businessType = BusinessType.INTER, title = "接受Erp下传的商品信息")
    public AjaxResult receiveGoodInfo(@RequestBody List<JDPTBaseGOOD> bo) {

        log.info("接受Erp下传的商品信息->{}", JSON.toJSONString(bo));

        List<ReceiveGoodInfoBo> receiveGoodInfoBos = new ArrayList<>();
        // Declared outside the loop but reassigned to a fresh object on every pass, so no two rows
        // share an instance in the list.
        ReceiveGoodInfoBo receiveGoodInfoBo = null;
        for (JDPTBaseGOOD jdptBaseGOOD : bo) {
            receiveGoodInfoBo = new ReceiveGoodInfoBo();
            // The ERP record id goes into fmaterialid; the customer and supplier endpoints below
            // put their ERP id into the same-named field.
            receiveGoodInfoBo.setFmaterialid(jdptBaseGOOD.getFid());
            receiveGoodInfoBo.setGoodName(jdptBaseGOOD.getGoodName());
            receiveGoodInfoBo.setGoodNo(jdptBaseGOOD.getGoodNo());
            receiveGoodInfoBo.setSpecifications(jdptBaseGOOD.getSpecifications());
            // Classification is not read from the input; every goods row gets the fixed value "-".
            receiveGoodInfoBo.setClassify("-");
            // Both the storage unit and the base unit are copied as given, with no conversion
            // between them.
            receiveGoodInfoBo.setFStoreUnitID(jdptBaseGOOD.getFStoreUnitID());
            receiveGoodInfoBo.setFBaseUnitId(jdptBaseGOOD.getFBaseUnitId());
            receiveGoodInfoBos.add(receiveGoodInfoBo);
        }

        log.info(JSON.toJSONString(receiveGoodInfoBos));

        // The service's boolean picks the response: true gives success and false gives error. An
        // exception thrown by the service propagates instead of producing either response.
        return baseGoodsService.saveBatchListByJinDie(receiveGoodInfoBos) ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * Maps each ERP customer row to a ReceiveCustomInfoBo with type "C" and saves the list through
     * the company service. supplier() repeats this mapping with only the type code changed, so an
     * edit to the field mapping here normally needs the same edit there.
     */
    @PostMapping("custom")
    @Log(businessType = BusinessType.INTER, title = "接受金蝶下传的客户信息")
    public AjaxResult custom(@RequestBody List<JDCustomAndSupplier> bo) {

        log.info("接受金蝶下传的客户信息->{}", JSON.toJSONString(bo));

        List<ReceiveCustomInfoBo> receiveCustomInfoBos = new ArrayList<>();
        for (JDCustomAndSupplier jdCustomAndSupplier : bo) {
            ReceiveCustomInfoBo receiveCustomInfoBo = new ReceiveCustomInfoBo();
            receiveCustomInfoBo.setCompanyName(jdCustomAndSupplier.getName());
            receiveCustomInfoBo.setCompanyNo(jdCustomAndSupplier.getNumber());
            receiveCustomInfoBo.setAddress(jdCustomAndSupplier.getAddress());
            receiveCustomInfoBo.setFmaterialid(jdCustomAndSupplier.getFid());
            // "C" marks the row as a customer; the supplier endpoint sends rows to the same
            // service with "V".
            receiveCustomInfoBo.setType("C");
            receiveCustomInfoBos.add(receiveCustomInfoBo);
        }

        // Logs the posted rows a second time, not the converted list.
        log.info(JSON.toJSONString(bo));

        return baseCompanyService.saveBatchListByJinDie(receiveCustomInfoBos) ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * Same mapping as custom() except that every row gets type "V", which is the only value
     * separating suppliers from customers in the saved batch.
     */
    @PostMapping("supplier")
    @Log(businessType = BusinessType.INTER, title = "接受金蝶下传的供应商信息")
    public AjaxResult supplier(@RequestBody List<JDCustomAndSupplier> bo) {

        log.info("接受金蝶下传的供应商信息->{}", JSON.toJSONString(bo));

        List<ReceiveCustomInfoBo> receiveCustomInfoBos = new ArrayList<>();
        for (JDCustomAndSupplier jdCustomAndSupplier : bo) {
            ReceiveCustomInfoBo receiveCustomInfoBo = new ReceiveCustomInfoBo();
            receiveCustomInfoBo.setCompanyName(jdCustomAndSupplier.getName());
            receiveCustomInfoBo.setCompanyNo(jdCustomAndSupplier.getNumber());
            receiveCustomInfoBo.setAddress(jdCustomAndSupplier.getAddress());
            receiveCustomInfoBo.setFmaterialid(jdCustomAndSupplier.getFid());
            receiveCustomInfoBo.setType("V");
            receiveCustomInfoBos.add(receiveCustomInfoBo);
        }

        log.info(JSON.toJSONString(bo));

        return baseCompanyService.saveBatchListByJinDie(receiveCustomInfoBos) ? AjaxResult.success() : AjaxResult.error();
    }

    /**
     * Turns production order rows into inbound orders of type SCRK: rows sharing a bill number
     * become one header with one detail per row. Example: rows (MO1, qty "5"), (MO1, qty "3") and
     * (MO2, qty "1") give header MO1 with two details and header MO2 with one. The batch is saved
     * with ErpTempId.SCdeptId, and success is returned once that call returns.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的生产订单")
    @PostMapping("SCDD")
    public AjaxResult SCDD(@RequestBody List<GetProduceInOrderBo> bo) {

        log.info("接受金蝶系统下传的生产订单->{}", JSON.toJSONString(bo));

        // groupingBy collects into a HashMap, so headers come out in hash order rather than
        // request order. A row whose bill number is null makes groupingBy throw before any header
        // is built.
        Map<String, List<GetProduceInOrderBo>> boOrderNoMap = bo.stream().collect(Collectors.groupingBy(GetProduceInOrderBo::getFBillNo));
        List<BusinInOrderSBo> businInOrderSBos = new ArrayList<>();
        // A lambda cannot reassign a local variable, so the header under construction is held
        // here. It is replaced at the start of each group and read back into orderSBo at once, so
        // one group never writes into another group's header.
        AtomicReference<BusinInOrderSBo> businInOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businInOrderSBo.set(new BusinInOrderSBo());
            BusinInOrderSBo orderSBo = businInOrderSBo.get();
            orderSBo.setOrderNo(k);
            // Header values such as remark, creator and production org are read from the group's
            // first row only. Differing values on later rows of the same bill survive only where
            // they are also copied onto detail lines.
            orderSBo.setRemark(v.get(0).getFDescription());
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            // The order date is the time of receipt on this server, not a date taken from the ERP
            // document.
            orderSBo.setOrderDate(new Date());
            orderSBo.setUserBuyer(v.get(0).getFCreatorId_fname());
            orderSBo.setFPrdOrg(v.get(0).getFPrdOrgId_fname());
            // The order type is stored as the string form of the enum's value, not as the enum
            // constant itself.
            orderSBo.setOrderType(String.valueOf(OrderInType.SCRK.getValue()));
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            //项目编码
            orderSBo.setProjectNo(v.get(0).getF9HDC9XMBH());
            //仓库
            orderSBo.setFStockId(v.get(0).getFStockId());
            List<BusinInOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetProduceInOrderBo getProcureInOrderBo : v) {
                BusinInOrderDBo businInOrderDBo = new BusinInOrderDBo();
                businInOrderDBo.setGoodNo(getProcureInOrderBo.getFMaterialId_fnumber());
                businInOrderDBo.setGoodName(getProcureInOrderBo.getFMaterialName());
                // The quantity is parsed with new BigDecimal; a null or rejected value throws,
                // ending the request before the save call, so no order of the batch is saved.
                businInOrderDBo.setQty(new BigDecimal(getProcureInOrderBo.getFQty()));
                businInOrderDBo.setOrderNo(getProcureInOrderBo.getFBillNo());
                // The source order number is the same ERP bill number, so each detail points back
                // to the document it came from.
                businInOrderDBo.setSourceOrderNo(getProcureInOrderBo.getFBillNo());
                businInOrderDBo.setSpecifications(getProcureInOrderBo.getFSpecification());
                businInOrderDBo.setRemark(getProcureInOrderBo.getFDescription());
                businInOrderDBo.setBatchNo(getProcureInOrderBo.getFLot_fname());
                businInOrderDBo.setCreateBy(getProcureInOrderBo.getFCreatorId_fname());
                businInOrderDBo.setUpdateBy(getProcureInOrderBo.getFCreatorId_fname());
                //项目编码
                businInOrderDBo.setProjectNo(getProcureInOrderBo.getF9HDC9XMBH());
                //明细中的id
                businInOrderDBo.setFid(getProcureInOrderBo.getFid());
                //明细行ID
                businInOrderDBo.setExtend2(getProcureInOrderBo.getEntryId());
                //加工车间
                businInOrderDBo.setExtend4(getProcureInOrderBo.getFWorkShopId1());
                //仓库
                businInOrderDBo.setExtend5(getProcureInOrderBo.getFStockId());
                businInOrderDBos.add(businInOrderDBo);
            }
            orderSBo.setBusinInOrderDBos(businInOrderDBos);
            businInOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businInOrderSBos));

        // Production orders are saved with ErpTempId.SCdeptId; the purchase, return and
        // receiving-notice endpoints pass ErpTempId.CGdeptId instead.
        wmsErpInService.saveBatchListByJinDie(businInOrderSBos, ErpTempId.SCdeptId);

        return AjaxResult.success();
    }

    /**
     * Builds purchase inbound orders of type CGRK with the same grouping as SCDD, first row for
     * the header and one detail per row. The stock keeper id is carried on both header and
     * details, and the batch is saved with ErpTempId.CGdeptId. SLTZD uses the same field mapping.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的采购订单")
    @PostMapping("CGDD")
    public AjaxResult CGDD(@RequestBody List<GetProcureInOrderBo> bo) {

        log.info("接受金蝶系统下传的采购订单->{}", JSON.toJSONString(bo));

        Map<String, List<GetProcureInOrderBo>> boOrderNoMap = bo.stream().collect(Collectors.groupingBy(GetProcureInOrderBo::getFBillNo));
        List<BusinInOrderSBo> businInOrderSBos = new ArrayList<>();
        AtomicReference<BusinInOrderSBo> businInOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businInOrderSBo.set(new BusinInOrderSBo());
            BusinInOrderSBo orderSBo = businInOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setUserBuyer(v.get(0).getFCreatorId_fname());
            // For purchase documents FPrdOrg receives the supplier number, not a production
            // organisation name.
            orderSBo.setFPrdOrg(v.get(0).getFSupplierId_Fnumber());
            orderSBo.setOrderType(String.valueOf(OrderInType.CGRK.getValue()));
            //项目编码
            orderSBo.setProjectNo(v.get(0).getF_HDC_Assistant());
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            //单据头仓管员
            orderSBo.setFStockerId(v.get(0).getFStockerId());
            //仓库
            orderSBo.setFStockId(v.get(0).getFStockId());
            List<BusinInOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetProcureInOrderBo getProcureInOrderBo : v) {
                BusinInOrderDBo businInOrderDBo = new BusinInOrderDBo();
                businInOrderDBo.setGoodNo(getProcureInOrderBo.getFMaterialId_fnumber());
                businInOrderDBo.setGoodName(getProcureInOrderBo.getFMaterialName());
                // Same parsing rule as the other quantities: a null or rejected value aborts the
                // whole batch before anything is saved.
                businInOrderDBo.setQty(new BigDecimal(getProcureInOrderBo.getFQty()));
                businInOrderDBo.setOrderNo(getProcureInOrderBo.getFBillNo());
                businInOrderDBo.setSourceOrderNo(getProcureInOrderBo.getFBillNo());
                businInOrderDBo.setBatchNo(getProcureInOrderBo.getFLot_fname());
                businInOrderDBo.setCreateBy(getProcureInOrderBo.getFCreatorId_fname());
                businInOrderDBo.setUpdateBy(getProcureInOrderBo.getFCreatorId_fname());
                //项目编码
                businInOrderDBo.setProjectNo(getProcureInOrderBo.getF_HDC_Assistant());
                //明细中的id
                businInOrderDBo.setFid(getProcureInOrderBo.getFid());
                //采购订单对接ID
                businInOrderDBo.setExtend2(getProcureInOrderBo.getFPOOrderEntry9FEntryID());
                //仓库
                businInOrderDBo.setExtend5(getProcureInOrderBo.getFStockId());
                //仓管员
                businInOrderDBo.setExtend3(getProcureInOrderBo.getFStockerId());
                businInOrderDBos.add(businInOrderDBo);
            }
            orderSBo.setBusinInOrderDBos(businInOrderDBos);
            businInOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businInOrderSBos));

        wmsErpInService.saveBatchListByJinDie(businInOrderSBos, ErpTempId.CGdeptId);

        return AjaxResult.success();
    }

    /**
     * Builds inbound orders of type SCTL from production material return rows, grouped by bill
     * number like SCDD. No project value is read from these rows: the header and every detail get
     * the project code "-", and the production org is a fixed company name. The batch goes to the
     * inbound service with ErpTempId.CGdeptId.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的生产退料单")
    @PostMapping("SCTLD")
    public AjaxResult SCTLD(@RequestBody List<GetSCTLDOrderBo> bo) {

        log.info("接受金蝶系统下传的生产退料单->{}", JSON.toJSONString(bo));

        Map<String, List<GetSCTLDOrderBo>> boOrderNoMap = bo.stream().collect(Collectors.groupingBy(GetSCTLDOrderBo::getFBillNo));
        List<BusinInOrderSBo> businInOrderSBos = new ArrayList<>();
        AtomicReference<BusinInOrderSBo> businInOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businInOrderSBo.set(new BusinInOrderSBo());
            BusinInOrderSBo orderSBo = businInOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setUserBuyer(v.get(0).getFCreatorId_fname());
            // Fixed company name literal, the same one the purchase-return, picking and
            // other-outbound endpoints put into their company field.
            orderSBo.setFPrdOrg("示例公司");
            orderSBo.setOrderType(String.valueOf(OrderInType.SCTL.getValue()));

            orderSBo.setProjectNo("-");
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            //仓库
            orderSBo.setFStockId(v.get(0).getFStockId());
            List<BusinInOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetSCTLDOrderBo getSCTLDOrderBo : v) {
                BusinInOrderDBo businInOrderDBo = new BusinInOrderDBo();
                businInOrderDBo.setGoodNo(getSCTLDOrderBo.getFMaterialId_fnumber());
                businInOrderDBo.setGoodName(getSCTLDOrderBo.getFMaterialName());
                businInOrderDBo.setQty(new BigDecimal(getSCTLDOrderBo.getFQty()));
                businInOrderDBo.setOrderNo(getSCTLDOrderBo.getFBillNo());
                businInOrderDBo.setSourceOrderNo(getSCTLDOrderBo.getFBillNo());
                businInOrderDBo.setBatchNo(getSCTLDOrderBo.getFLot_fname());
                businInOrderDBo.setCreateBy(getSCTLDOrderBo.getFCreatorId_fname());
                businInOrderDBo.setUpdateBy(getSCTLDOrderBo.getFCreatorId_fname());
                // Matches the header's "-" so that header and details of a return carry the same
                // project code.
                businInOrderDBo.setProjectNo("-");
                //明细中的id
                businInOrderDBo.setFid(getSCTLDOrderBo.getFid());
                //明细行ID
                businInOrderDBo.setExtend2(getSCTLDOrderBo.getFEntity9FEntryID());
                //仓库
                businInOrderDBo.setExtend5(getSCTLDOrderBo.getFStockId());
                businInOrderDBos.add(businInOrderDBo);
            }
            orderSBo.setBusinInOrderDBos(businInOrderDBos);
            businInOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businInOrderSBos));

        wmsErpInService.saveBatchListByJinDie(businInOrderSBos, ErpTempId.CGdeptId);

        return AjaxResult.success();
    }

    /**
     * Builds outbound orders of type GJTC from purchase return rows grouped by bill number. The
     * company field is a fixed company name, and the quantity comes from getFRMREALQTY rather than
     * getFQty. Details get no goods name, and the ERP id is written into both Fid and Extend1.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的采购退料单")
    @PostMapping("CGTLD")
    public AjaxResult CGTLD(@Valid @RequestBody List<GetCGTLDOutOrderBo> bos) {

        log.info("接受金蝶系统下传的采购退料单->{}", JSON.toJSONString(bos));

        Map<String, List<GetCGTLDOutOrderBo>> boOrderNoMap = bos.stream().collect(Collectors.groupingBy(GetCGTLDOutOrderBo::getFBillNo));
        List<BusinOutOrderSBo> businOutOrderSBos = new ArrayList<>();
        AtomicReference<BusinOutOrderSBo> businOutOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businOutOrderSBo.set(new BusinOutOrderSBo());
            BusinOutOrderSBo orderSBo = businOutOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setCompanyFHKH("示例公司");
            orderSBo.setOrderType(String.valueOf(OrderOutType.GJTC.getValue()));

            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            // Despite its name this list holds BusinOutOrderDBo details for the current bill.
            List<BusinOutOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetCGTLDOutOrderBo getCGTLDOutOrderBo : v) {
                BusinOutOrderDBo businOutOrderDBo = new BusinOutOrderDBo();
                businOutOrderDBo.setGoodNo(getCGTLDOutOrderBo.getFMaterialId_fnumber());
                // A null or rejected real quantity throws here and ends the request before the
                // outbound service is called.
                businOutOrderDBo.setQty(new BigDecimal(getCGTLDOutOrderBo.getFRMREALQTY()));
                businOutOrderDBo.setOrderNo(getCGTLDOutOrderBo.getFBillNo());
                businOutOrderDBo.setBatchNo(getCGTLDOutOrderBo.getFLot_fname());
                businOutOrderDBo.setCreateBy(getCGTLDOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setUpdateBy(getCGTLDOutOrderBo.getFCreatorId_fname());
                // Create and update times come from two separate Date calls, so they can differ by
                // a few milliseconds.
                businOutOrderDBo.setCreateTime(new Date());
                businOutOrderDBo.setUpdateTime(new Date());
                //项目编码
                businOutOrderDBo.setProjectNo(getCGTLDOutOrderBo.getF9HDC9XMH());
                //明细中的id
                businOutOrderDBo.setFid(getCGTLDOutOrderBo.getFid());
                // Extend1 repeats the ERP id on the detail; OTHEROUT does the same, while XSDD and
                // SCYLQD leave Extend1 unset.
                businOutOrderDBo.setExtend1(getCGTLDOutOrderBo.getFid());
                //明细行ID
                businOutOrderDBo.setExtend2(getCGTLDOutOrderBo.getFPURMRBENTRY9FEntryID());
                businInOrderDBos.add(businOutOrderDBo);
            }
            orderSBo.setBusinOutOrderDBoList(businInOrderDBos);
            businOutOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businOutOrderSBos));

        // No department constant is passed for outbound batches. Success is returned whenever this
        // call completes without throwing.
        wmsErpOutService.saveBatchListByJinDie(businOutOrderSBos);

        return AjaxResult.success();
    }

    /**
     * Builds sales outbound orders of type XSCK grouped by bill number, with the company field
     * taking the customer number from each bill's first row. Each posted row becomes one detail
     * with its own project code, batch number and ERP line id.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的销售订单")
    @PostMapping("XSDD")
    public AjaxResult XSDD(@Valid @RequestBody List<GetSaleOutOrderBo> bos) {

        log.info("接受金蝶系统下传的销售订单->{}", JSON.toJSONString(bos));

        Map<String, List<GetSaleOutOrderBo>> boOrderNoMap = bos.stream().collect(Collectors.groupingBy(GetSaleOutOrderBo::getFBillNo));
        List<BusinOutOrderSBo> businOutOrderSBos = new ArrayList<>();
        AtomicReference<BusinOutOrderSBo> businOutOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businOutOrderSBo.set(new BusinOutOrderSBo());
            BusinOutOrderSBo orderSBo = businOutOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            // Only the first row's customer number is kept, so later rows of the same bill that
            // name another customer leave no trace of it.
            orderSBo.setCompanyFHKH(v.get(0).getFCustId_fnumber());
            orderSBo.setOrderType(String.valueOf(OrderOutType.XSCK.getValue()));
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            List<BusinOutOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetSaleOutOrderBo getSaleOutOrderBo : v) {
                BusinOutOrderDBo businOutOrderDBo = new BusinOutOrderDBo();
                businOutOrderDBo.setGoodNo(getSaleOutOrderBo.getFMaterialId_fnumber());
                // Quantity uses the same BigDecimal parsing, with the same whole-batch failure on
                // a null or rejected value.
                businOutOrderDBo.setQty(new BigDecimal(getSaleOutOrderBo.getFQty()));
                businOutOrderDBo.setGoodNo(getSaleOutOrderBo.getFMaterialId_fnumber());
                businOutOrderDBo.setOrderNo(getSaleOutOrderBo.getFBillNo());
                businOutOrderDBo.setBatchNo(getSaleOutOrderBo.getFLot_fname());
                businOutOrderDBo.setCreateBy(getSaleOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setUpdateBy(getSaleOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setCreateTime(new Date());
                businOutOrderDBo.setUpdateTime(new Date());
                //项目编码
                businOutOrderDBo.setProjectNo(getSaleOutOrderBo.getF9HDC9XMBH());
                //明细中的id
                businOutOrderDBo.setFid(getSaleOutOrderBo.getFid());
                //明细行ID
                businOutOrderDBo.setExtend2(getSaleOutOrderBo.getEntryId());
                businInOrderDBos.add(businOutOrderDBo);
            }
            orderSBo.setBusinOutOrderDBoList(businInOrderDBos);
            businOutOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businOutOrderSBos));

        wmsErpOutService.saveBatchListByJinDie(businOutOrderSBos);

        return AjaxResult.success();
    }

    /**
     * Builds production picking outbound orders of type SCLL from material list rows, with a fixed
     * company name on each header. The quantity is the actual stock quantity, and the stock unit
     * id is copied onto each detail.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的生产用料清单")
    @PostMapping("SCYLQD")
    public AjaxResult SCYLQD(@Valid @RequestBody List<GetPickingOutOrderBo> bos) {

        log.info("接受金蝶系统下传的生产用料清单->{}", JSON.toJSONString(bos));

        Map<String, List<GetPickingOutOrderBo>> boOrderNoMap = bos.stream().collect(Collectors.groupingBy(GetPickingOutOrderBo::getFBillNo));
        List<BusinOutOrderSBo> businOutOrderSBos = new ArrayList<>();
        AtomicReference<BusinOutOrderSBo> businOutOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businOutOrderSBo.set(new BusinOutOrderSBo());
            BusinOutOrderSBo orderSBo = businOutOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setCompanyFHKH("示例公司");
            orderSBo.setOrderType(String.valueOf(OrderOutType.SCLL.getValue()));
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            List<BusinOutOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetPickingOutOrderBo getPickingOutOrderBo : v) {
                BusinOutOrderDBo businOutOrderDBo = new BusinOutOrderDBo();
                businOutOrderDBo.setGoodNo(getPickingOutOrderBo.getFMaterialId_fnumber());
                // The stock unit id is stored in boxSeq, so anything reading boxSeq for these
                // orders receives a unit id.
                businOutOrderDBo.setBoxSeq(getPickingOutOrderBo.getFStockUnitId());
                // Parses the actual stock quantity; a null or rejected value aborts the batch
                // before saving.
                businOutOrderDBo.setQty(new BigDecimal(getPickingOutOrderBo.getFStockActualQty()));
                businOutOrderDBo.setGoodNo(getPickingOutOrderBo.getFMaterialId_fnumber());
                businOutOrderDBo.setOrderNo(getPickingOutOrderBo.getFBillNo());
                businOutOrderDBo.setBatchNo(getPickingOutOrderBo.getFLot_fname());
                businOutOrderDBo.setCreateBy(getPickingOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setUpdateBy(getPickingOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setCreateTime(new Date());
                businOutOrderDBo.setUpdateTime(new Date());
                //项目编码
                businOutOrderDBo.setProjectNo(getPickingOutOrderBo.getFProjectNO());
                //明细中的id
                businOutOrderDBo.setFid(getPickingOutOrderBo.getFid());
                //明细行ID
                businOutOrderDBo.setExtend2(getPickingOutOrderBo.getFEntity9FEntryID());
                businInOrderDBos.add(businOutOrderDBo);
            }
            orderSBo.setBusinOutOrderDBoList(businInOrderDBos);
            businOutOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businOutOrderSBos));

        wmsErpOutService.saveBatchListByJinDie(businOutOrderSBos);

        return AjaxResult.success();
    }

    /**
     * Builds other-outbound orders of type QTCK with a fixed company name. The mapping matches
     * CGTLD except for the quantity getter (getFQty) and the project code getter, and Extend1
     * again repeats the ERP id.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的其他出库单")
    @PostMapping("OTHEROUT")
    public AjaxResult OTHEROUT(@Valid @RequestBody List<GetOtherOutOrderBo> bos) {

        log.info("接受金蝶系统下传的其他出库单->{}", JSON.toJSONString(bos));

        Map<String, List<GetOtherOutOrderBo>> boOrderNoMap = bos.stream().collect(Collectors.groupingBy(GetOtherOutOrderBo::getFBillNo));
        List<BusinOutOrderSBo> businOutOrderSBos = new ArrayList<>();
        AtomicReference<BusinOutOrderSBo> businOutOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businOutOrderSBo.set(new BusinOutOrderSBo());
            BusinOutOrderSBo orderSBo = businOutOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setCompanyFHKH("示例公司");
            orderSBo.setOrderType(String.valueOf(OrderOutType.QTCK.getValue()));
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            List<BusinOutOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetOtherOutOrderBo getOtherOutOrderBo : v) {
                BusinOutOrderDBo businOutOrderDBo = new BusinOutOrderDBo();
                businOutOrderDBo.setGoodNo(getOtherOutOrderBo.getFMaterialId_fnumber());
                // The project code is set before the quantity is parsed, but a parse failure still
                // discards the whole request, so the order of these setters has no effect on what
                // is saved.
                businOutOrderDBo.setProjectNo(getOtherOutOrderBo.getF9HDC9XMBH());
                businOutOrderDBo.setQty(new BigDecimal(getOtherOutOrderBo.getFQty()));
                businOutOrderDBo.setGoodNo(getOtherOutOrderBo.getFMaterialId_fnumber());
                businOutOrderDBo.setOrderNo(getOtherOutOrderBo.getFBillNo());
                businOutOrderDBo.setBatchNo(getOtherOutOrderBo.getFLot_fname());
                businOutOrderDBo.setCreateBy(getOtherOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setUpdateBy(getOtherOutOrderBo.getFCreatorId_fname());
                businOutOrderDBo.setCreateTime(new Date());
                businOutOrderDBo.setUpdateTime(new Date());
                //明细中的id
                businOutOrderDBo.setFid(getOtherOutOrderBo.getFid());
                businOutOrderDBo.setExtend1(getOtherOutOrderBo.getFid());
                //明细行ID
                businOutOrderDBo.setExtend2(getOtherOutOrderBo.getFEntity9FEntryID());
                businInOrderDBos.add(businOutOrderDBo);
            }
            orderSBo.setBusinOutOrderDBoList(businInOrderDBos);
            businOutOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businOutOrderSBos));

        wmsErpOutService.saveBatchListByJinDie(businOutOrderSBos);

        return AjaxResult.success();
    }

    /**
     * Passes the stock-count rows to the inventory service without conversion or grouping, and
     * returns whatever AjaxResult that service builds. The other document endpoints answer success
     * once their save call returns.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的物料盘点计划")
    @PostMapping("PD")
    public AjaxResult PD(@Valid @RequestBody List<GetInventoryOrderBo> bos) {

        log.info("接受金蝶系统下传的物料盘点计划->{}", JSON.toJSONString(bos));

        // Grouping, validation of plan rows and the choice between success and error all happen
        // inside the inventory service.
        return businStockInvService.saveBatchListByJinDie(bos);
    }

    /**
     * Builds inbound orders of type SLTZ from receiving notice rows with the same field mapping as
     * CGDD. It differs only in the order type and in reading the detail line id from
     * getFDetailEntity9FEntryID, and the batch is saved with ErpTempId.CGdeptId.
     */
    @Log(businessType = BusinessType.INTER, title = "接受金蝶系统下传的收料通知单")
    @PostMapping("SLTZD")
    public AjaxResult SLTZD(@RequestBody List<GetProcureInOrderBo> bo) {

        log.info("接受金蝶系统下传的收料通知单->{}", JSON.toJSONString(bo));

        Map<String, List<GetProcureInOrderBo>> boOrderNoMap = bo.stream().collect(Collectors.groupingBy(GetProcureInOrderBo::getFBillNo));
        List<BusinInOrderSBo> businInOrderSBos = new ArrayList<>();
        AtomicReference<BusinInOrderSBo> businInOrderSBo = new AtomicReference<>();
        boOrderNoMap.forEach((k, v) -> {
            businInOrderSBo.set(new BusinInOrderSBo());
            BusinInOrderSBo orderSBo = businInOrderSBo.get();
            orderSBo.setOrderNo(k);
            orderSBo.setCreateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setUpdateBy(v.get(0).getFCreatorId_fname());
            orderSBo.setOrderDate(new Date());
            orderSBo.setUserBuyer(v.get(0).getFCreatorId_fname());
            // As in CGDD, the production-org field receives the supplier number of the first row
            // of the bill.
            orderSBo.setFPrdOrg(v.get(0).getFSupplierId_Fnumber());
            orderSBo.setOrderType(String.valueOf(OrderInType.SLTZ.getValue()));
            //项目编码
            orderSBo.setProjectNo(v.get(0).getF_HDC_Assistant());
            //明细中的id
            orderSBo.setFid(v.get(0).getFid());
            //单据头仓管员
            orderSBo.setFStockerId(v.get(0).getFStockerId());
            //仓库
            orderSBo.setFStockId(v.get(0).getFStockId());
            List<BusinInOrderDBo> businInOrderDBos = new ArrayList<>();
            for (GetProcureInOrderBo getProcureInOrderBo : v) {
                BusinInOrderDBo businInOrderDBo = new BusinInOrderDBo();
                businInOrderDBo.setGoodNo(getProcureInOrderBo.getFMaterialId_fnumber());
                businInOrderDBo.setGoodName(getProcureInOrderBo.getFMaterialName());
                businInOrderDBo.setQty(new BigDecimal(getProcureInOrderBo.getFQty()));
                businInOrderDBo.setOrderNo(getProcureInOrderBo.getFBillNo());
                businInOrderDBo.setSourceOrderNo(getProcureInOrderBo.getFBillNo());
                businInOrderDBo.setBatchNo(getProcureInOrderBo.getFLot_fname());
                businInOrderDBo.setCreateBy(getProcureInOrderBo.getFCreatorId_fname());
                businInOrderDBo.setUpdateBy(getProcureInOrderBo.getFCreatorId_fname());
                //项目编码
                businInOrderDBo.setProjectNo(getProcureInOrderBo.getF_HDC_Assistant());
                //明细中的id
                businInOrderDBo.setFid(getProcureInOrderBo.getFid());
                //收料通知单明细行ID
                businInOrderDBo.setExtend2(getProcureInOrderBo.getFDetailEntity9FEntryID());
                //仓库
                businInOrderDBo.setExtend5(getProcureInOrderBo.getFStockId());
                //仓管员
                businInOrderDBo.setExtend3(getProcureInOrderBo.getFStockerId());
                businInOrderDBos.add(businInOrderDBo);
            }
            orderSBo.setBusinInOrderDBos(businInOrderDBos);
            businInOrderSBos.add(orderSBo);
        });

        log.info(JSON.toJSONString(businInOrderSBos));

        // Uses the same ErpTempId.CGdeptId constant as the purchase order endpoint, so both
        // document types reach the inbound service with one constant.
        wmsErpInService.saveBatchListByJinDie(businInOrderSBos, ErpTempId.CGdeptId);

        return AjaxResult.success();
    }
}
