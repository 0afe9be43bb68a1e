/*
 * Builds ERP documents from warehouse inbound, outbound and stock-count records and posts them as
 * JSON through MessageForwardClient. The endpoint is chosen by the order type stored on the header
 * or passed in by the caller. Most entry points load goods, location and header records by id and
 * map their fields into Send* payload beans. The inbound paths and the barcode outbound path first
 * ask CheckOutInter whether that interface is switched on. A reply counts as a success only when
 * its code equals the integer 200. On any other code the inbound paths throw, while the outbound
 * and stock-count paths return the reply or a message string, and the list-based inbound path also
 * records the outcome on the shelf detail rows and in the system message log.
 */
package com.melrelia.wms.controller.msgforward.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.domain.SysMessageLog;
import com.melrelia.wms.bo.SendNewCGRKOrder;
import com.melrelia.wms.config.OutInterConfig;
import com.melrelia.wms.controller.msgforward.ErpStockStatusEnum;
import com.melrelia.wms.controller.msgforward.send.entity.in.EntityOrderBos;
import com.melrelia.wms.controller.msgforward.send.entity.in.SendCGRKOrder;
import com.melrelia.wms.controller.msgforward.send.entity.in.SendCGSLOrder;
import com.melrelia.wms.controller.msgforward.send.entity.in.SendSCRKOrder;
import com.melrelia.wms.controller.msgforward.send.entity.in.SendSCTLDOrder;
import com.melrelia.wms.controller.msgforward.send.entity.inventory.SendPDOrder;
import com.melrelia.wms.controller.msgforward.send.entity.out.SendCGTLDOrder;
import com.melrelia.wms.controller.msgforward.send.entity.out.SendOtherOutOrder;
import com.melrelia.wms.controller.msgforward.send.entity.out.SendSCLLOrder;
import com.melrelia.wms.controller.msgforward.send.entity.out.SendXSCKOrder;
import com.melrelia.wms.controller.msgforward.send.enums.ErpStatusEnums;
import com.melrelia.wms.controller.msgforward.send.enums.MessageForwardMethodEnums;
import com.melrelia.wms.controller.msgforward.send.server.MessageForwardClient;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.enums.OrderInType;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.OutInterEnum;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.ISysMessageLogService;
import com.melrelia.wms.utils.CheckOutInter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton bean whose only state is injected services, so calls share no mutable data.
 */
@Component
public class SendErpMsgUtil {

    private static final Logger log = LoggerFactory.getLogger(SendErpMsgUtil.class);

    /**
     * Posts a JSON string to the endpoint named by a MessageForwardMethodEnums value; callers read
     * the code and msg keys of its reply.
     */
    @Resource
    private MessageForwardClient client;
    @Resource
    private IBusinInShelfSService iBusinInShelfSService;
    @Resource
    private IBaseGoodsService baseGoodsService;
    /**
     * Source of the count rows that handlerPDInfo splits into gain and loss documents.
     */
    @Resource
    private IBusinStockInvService businStockInvService;
    /**
     * Injected as a lazy proxy, so the receiving-header service is resolved only when
     * sendInWcsOrder first uses it.
     */
    @Lazy
    @Resource
    private IBusinInReceivingSService receivingSService;
    @Resource
    private OutInterConfig outInterConfig;
    /**
     * Supplies each location's logic id, which the outbound batch methods send as the stock id or
     * branch type.
     */
    @Resource
    private IBaseLocationService iBaseLocationService;
    /**
     * Source of the ERP payload rows for shelf details, and the target of their ERP upload status
     * updates.
     */
    @Resource
    private IBusinInShelfDService iBusinInShelfDService;
    /**
     * Supplies the must quantity for inbound payload rows, looked up by order number and entry id.
     */
    @Resource
    private IBusinInOrderDService iBusinInOrderDService;
    /**
     * Persists the rows built by insertSysMessageLog.
     */
    @Autowired
    ISysMessageLogService iSysMessageLogService;
    /**
     * Answers whether a given outbound interface key is enabled; a false answer makes the send
     * methods skip the post entirely.
     */
    @Autowired
    private CheckOutInter checkOutInter;

    /**
     * 发送ERP的月台收货入库单消息---IPC接口
     *
     * @param businInShelfD 入库单明细信息
     */
    public void sendIPCPdaOrder(BusinInShelfD businInShelfD, String stockState, String userNumber) {
        // Stays empty when no branch posts, and the final check treats an empty reply as a
        // success.
        JSONObject res = new JSONObject();
        // The header's order type, compared with the string form of an OrderInType value, selects
        // which document is built.
        BusinInShelfS shelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
        BaseGoods baseGoods = baseGoodsService.getById(businInShelfD.getGoodId());
        if (shelfS.getOrderType().equals(String.valueOf(OrderInType.SCRK.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCRK.getValue())) {
                res = sendSCRKInOrder(businInShelfD.getExtend1(), baseGoods.getGoodNo(), baseGoods.getExtend1(), stockState,
                        businInShelfD.getExtend2(), String.valueOf(businInShelfD.getQty()), businInShelfD.getOrderNo() + businInShelfD.getLineId());
            }
        } else if (shelfS.getOrderType().equals(String.valueOf(OrderInType.CGRK.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_CGRK.getValue())) {
                // Purchase inbound passes userNumber as the stocker id and the goods' extend1 as
                // the unit id.
                res = sendCGRKInOrder(businInShelfD.getExtend1(), baseGoods.getGoodNo(),
                        userNumber, businInShelfD.getProjectNo(),
                        String.valueOf(businInShelfD.getQty()), businInShelfD.getExtend2(), baseGoods.getExtend1(), businInShelfD.getOrderNo() + businInShelfD.getLineId());
            }
        } else if (shelfS.getOrderType().equals(String.valueOf(OrderInType.SCTL.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCTLD.getValue())) {
                // Production return sends only the fid and the source order number, whereas
                // sendInWcsOrder builds the number from the order and line.
                res = sendSCTLDInOrder(businInShelfD.getExtend1(), businInShelfD.getSourceOrderNo());
            }
        }
        // Success means code equals Integer 200; any other code, including the string "200",
        // surfaces the reply's msg as a RuntimeException.
        if (!res.isEmpty() && !res.get("code").equals(200)) {
            throw new RuntimeException(res.get("msg").toString());
        }
    }

    /**
     * 发送ERP的月台收货入库单消息---IPC接口-PC
     *
     * @param businInShelfDLst 入库单明细信息
     */
    public void sendIPCPdaOrderLst(List<BusinInShelfD> businInShelfDLst, String stockState, String userNumber,boolean autoSub) {
        // Stays empty when no interface applies; the status update at the end then still runs,
        // with an empty id list, and the log gets a null target.
        JSONObject res = new JSONObject();
        // Payload rows are fetched once for the whole batch, and the same rows are copied below
        // into the production inbound and production return lists.
        List<SendNewCGRKOrder> sendCGRKOrderLst = getNewCGRKData(businInShelfDLst, userNumber,autoSub); //采购入库单
        List<SendSCRKOrder> sendSCRKOrderLst = new ArrayList<>();//生产入库单
        List<SendSCTLDOrder> sendSCTLDOrderLst = new ArrayList<>();//生产退料单
        // Only the groups whose header is a quantity-adjustment order appear here; for other
        // batches the list is empty.
        List<SendCGSLOrder> sendCGSLOrderLst = getNewCGTZData(businInShelfDLst); //采购数量调整
        sendCGRKOrderLst.forEach(c -> {
            SendSCRKOrder scrkOrder = new SendSCRKOrder();
            // copyProperties copies the readable properties that have matching writable properties
            // on the target, so fields present only on SendNewCGRKOrder are dropped.
            BeanUtils.copyProperties(c, scrkOrder);
            // The stockState argument replaces any status copied from the query row, mapped from
            // the WMS code to the ERP code.
            scrkOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus(stockState));
            scrkOrder.setWorkShopId1(c.getWorkShopId1());//生产车间
            sendSCRKOrderLst.add(scrkOrder);
            SendSCTLDOrder sctldOrder = new SendSCTLDOrder();
            BeanUtils.copyProperties(c, sctldOrder);
            sendSCTLDOrderLst.add(sctldOrder);
        });
        // Every detail may set the endpoint, and a later detail overwrites an earlier one, so a
        // mixed batch goes to the endpoint of the last detail whose type matches an enabled
        // interface.
        MessageForwardMethodEnums url = null;
        // Body kept for the log when no call is made.
        String jsonString = "[]";
        for (BusinInShelfD businInShelfD : businInShelfDLst) {
            BusinInShelfS shelfS = iBusinInShelfSService.getById(businInShelfD.getSId());
            BaseGoods baseGoods = baseGoodsService.getById(businInShelfD.getGoodId());
            BaseLocation baseLocation = iBaseLocationService.getById(businInShelfD.getActualLocationId());
            if (shelfS.getOrderType().equals(String.valueOf(OrderInType.SCRK.getValue()))) {
                if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCRK.getValue())) {
                    url = MessageForwardMethodEnums.SCRK;
                }
            } else if (shelfS.getOrderType().equals(String.valueOf(OrderInType.CGRK.getValue()))) {
                if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_CGRK.getValue())) {
                    url = MessageForwardMethodEnums.CGRK;
                }
            } else if (shelfS.getOrderType().equals(String.valueOf(OrderInType.SCTL.getValue()))) {
                if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCTLD.getValue())) {
                    url = MessageForwardMethodEnums.SCTLD;
                }
            } else if (shelfS.getOrderType().equals(String.valueOf(OrderInType.SLTZ.getValue()))) {
                if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SLTZ.getValue())) {
                    url = MessageForwardMethodEnums.SLTZD;
                }
            }
        }
        // Ids are filled only when a call is made, so the success-path status update touches no
        // rows otherwise.
        List<Long> dIds = new ArrayList<>();
        if (url != null) {
            dIds = businInShelfDLst.stream().map(BusinInShelfD::getId).collect(Collectors.toList());
            // The whole prepared list for the chosen endpoint is sent in a single post.
            if (url.equals(MessageForwardMethodEnums.SCRK)) {
                jsonString = JSON.toJSONString(sendSCRKOrderLst);
            } else if (url.equals(MessageForwardMethodEnums.CGRK)) {
                jsonString = JSON.toJSONString(sendCGRKOrderLst);
            } else if (url.equals(MessageForwardMethodEnums.SCTLD)) {
                dIds = businInShelfDLst.stream().map(BusinInShelfD::getId).collect(Collectors.toList());
                jsonString = JSON.toJSONString(sendSCTLDOrderLst);
            } else if (url.equals(MessageForwardMethodEnums.SLTZD)) {
                jsonString = JSON.toJSONString(sendCGSLOrderLst);
            }
            log.info("调用ERP<" + url.getDesc() + ">接口：" + jsonString);
            res = client.doPost(url, jsonString);
        }
        // On failure every detail in the batch is marked FAILED and the reply is logged before the
        // exception propagates. url is non-null here because a non-empty reply can only come from
        // the post above.
        if (!res.isEmpty() && !res.get("code").equals(200)) {
            iBusinInShelfDService.updateShelfDerpStatus(dIds, ErpStatusEnums.FAILED.getStatus(),SecurityUtils.getUsername());
            insertSysMessageLog("入库回写", url.getDesc(), jsonString, ErpStatusEnums.FAILED.getStatus(), res.toJSONString());
            throw new RuntimeException(res.get("msg").toString());
        }
        // Reached on success or when nothing was posted; the status update carries the logged-in
        // user's name.
        iBusinInShelfDService.updateShelfDerpStatus(dIds, ErpStatusEnums.UPLOADED.getStatus(),SecurityUtils.getUsername());
        insertSysMessageLog("入库回写", url == null ? null : url.getDesc(), jsonString, ErpStatusEnums.UPLOADED.getStatus(), res.toJSONString());
    }

    /**
     * Writes one SysMessageLog row, with orderType in invokeTarget and the ERP reply text in
     * exceptionInfo, for successes as well as failures.
     */
    public void insertSysMessageLog(String name, String orderType, String message, String status, String exceptionInfo) {
        SysMessageLog sysMessageLog = new SysMessageLog();
        sysMessageLog.setName(name);
        sysMessageLog.setInvokeTarget(orderType);
        sysMessageLog.setMessage(message);
        sysMessageLog.setStatus(status);
        sysMessageLog.setExceptionInfo(exceptionInfo);
        iSysMessageLogService.insertSysMessageLog(sysMessageLog);
    }

    /**
     * Returns a new empty list for a null or empty batch, so callers can serialize the result
     * without checks.
     */
    private List<SendCGSLOrder> getNewCGTZData(List<BusinInShelfD> businInShelfDLst) {
        if (CollectionUtils.isEmpty(businInShelfDLst)) {
            return new ArrayList<>();
        }
        log.info("开始封装，准备数据：{}", JSON.toJSONString(businInShelfDLst));
        // Details are grouped by extend1, used as the ERP fid, and each group becomes one
        // adjustment document. groupingBy throws NullPointerException if any extend1 is null.
        List<SendCGSLOrder> sendCGSLOrderLst = new ArrayList<>();
        //按照exend1-fid 分组
        Map<String, List<BusinInShelfD>> groupedByExtend1 = businInShelfDLst.stream()
                .collect(Collectors.groupingBy(BusinInShelfD::getExtend1));
        // 遍历分组后的结果
        for (Map.Entry<String, List<BusinInShelfD>> entry : groupedByExtend1.entrySet()) {
            String fId = entry.getKey();
            List<BusinInShelfD> businInShelfDList = entry.getValue();
            // The first row's header decides the type for the whole group, so the rows of one
            // group are taken to share a header type.
            BusinInShelfS businInShelfS = iBusinInShelfSService.getById(businInShelfDList.get(0).getSId());
            if (businInShelfS != null && businInShelfS.getOrderType().equals(String.valueOf(OrderInType.SLTZ.getValue()))) {
                SendCGSLOrder sendCGSLOrder = new SendCGSLOrder();
                // The document's order number is the first row's source order number.
                sendCGSLOrder.setOrderNo(businInShelfDList.get(0).getSourceOrderNo());
                sendCGSLOrder.setFid(fId);
                List<Long> ids = businInShelfDList.stream().map(BusinInShelfD::getId).collect(Collectors.toList());
                // Entry lines come from a query by the group's detail ids, e.g. ids 11 and 12 with
                // fid "F9" yield one document with fid F9 holding the entries returned for 11 and
                // 12.
                List<EntityOrderBos> sendCGSLOrderDetailsLst = iBusinInShelfDService.querySendErpDataByIds(ids);
                sendCGSLOrder.setEntityOrderBos(sendCGSLOrderDetailsLst);
                sendCGSLOrderLst.add(sendCGSLOrder);
            }
        }
        log.info("封装结束，封装后数据：{}", JSON.toJSONString(sendCGSLOrderLst));
        return CollectionUtils.isEmpty(sendCGSLOrderLst) ? new ArrayList<>() : sendCGSLOrderLst;
    }

    /**
     * Queries payload rows for the detail ids under the purchase inbound type, then falls back to
     * production inbound and then to production return, keeping the first type that returns rows.
     * Each row is then given a stocker, an auto-submit flag, a material number and a must
     * quantity.
     */
    private List<SendNewCGRKOrder> getNewCGRKData(List<BusinInShelfD> businInShelfDLst, String userNumber,boolean autoSub) {
        if (CollectionUtils.isEmpty(businInShelfDLst)) {
            return new ArrayList<>();
        }
        List<Long> ids = businInShelfDLst.stream().map(BusinInShelfD::getId).collect(Collectors.toList());
        List<SendNewCGRKOrder> cgrkOrders = iBusinInShelfDService.querySendErpNewDataByIds(ids,
                 String.valueOf(OrderInType.CGRK.getValue()));
        if (CollectionUtils.isEmpty(cgrkOrders)) {
            cgrkOrders = iBusinInShelfDService.querySendErpNewDataByIds(ids,
                    String.valueOf(OrderInType.SCRK.getValue()));
        }
        if (CollectionUtils.isEmpty(cgrkOrders)) {
            cgrkOrders = iBusinInShelfDService.querySendErpNewDataByIds(ids,
                    String.valueOf(OrderInType.SCTL.getValue()));
        }
        if (!CollectionUtils.isEmpty(cgrkOrders)) {
            cgrkOrders.forEach(c -> {
                // The stocker is set to the logged-in user's name.
                c.setFStockerId(SecurityUtils.getUsername());
                c.setAutoSub(autoSub);
                c.setFMaterialId_fnumber(c.getMaterialIdFnumber());
                // The must quantity is the ordered quantity, looked up by the row's order number
                // and ERP entry id.
                c.setMustQty(iBusinInOrderDService.queryQtyByOrderNoAndExtend2(c.getOrderNo(), c.getEntryId()));
                // The comparison is on strings, so "5" and "5.0" count as different and take the
                // over-receipt path.
                if (!StringUtils.equals(c.getActualQty(), c.getFqty())) { //不等就是超收，拼接异常容器号
                    // Fetches every stored row for the same order and entry so the total can be
                    // rebuilt.
                    List<SendNewCGRKOrder> strings = iBusinInShelfDService.queryAddStorageByNoAndEntryId(c.getOrderNo(), c.getEntryId());
                    StringBuilder sb = new StringBuilder("");
                    // A single-element array, so the lambda can update the running sum.
                    BigDecimal[] sum = {BigDecimal.ZERO};
                    // With zero rows or one row nothing changes, and the original fqty and storage
                    // location are kept.
                    if (!CollectionUtils.isEmpty(strings) && strings.size() > 1) {
                        strings.forEach(s -> {
                            // Each actual quantity is added in full, e.g. "2.7" and "3.5" sum
                            // to 6.2.
                            sum[0] = sum[0].add(new BigDecimal(s.getActualQty()));
                            // Container codes other than this row's own are appended
                            // comma-separated, e.g. own code A with rows A and B turns storage
                            // location "L1" into "L1,B".
                            if (!StringUtils.equals(s.getContainerCode(), c.getContainerCode())) {
                                sb.append(",").append(s.getContainerCode());
                            }
                        });
                        // fqty becomes the total over all stored rows, e.g. 6.2 from 2.7 and 3.5,
                        // replacing this row's own quantity.
                        c.setFqty(sum[0].toString());
                        c.setStorageLocation(c.getStorageLocation() + sb.toString());
                    }
                }
            });
        }
        return CollectionUtils.isEmpty(cgrkOrders) ? new ArrayList<>() : cgrkOrders;
    }

    /**
     * 发送ERP的月台收货入库单消息
     *
     * @param receivingD 入库单明细信息
     */
    public void sendInWcsOrder(BusinInReceivingD receivingD, String stockState, String userNumber) {
        JSONObject res = new JSONObject();
        // Same dispatch as sendIPCPdaOrder, except that the header comes from the receiving
        // service rather than the shelf service.
        BusinInReceivingS inReceivingS = receivingSService.getById(receivingD.getSId());
        BaseGoods baseGoods = baseGoodsService.getById(receivingD.getGoodId());
        if (inReceivingS.getOrderType().equals(String.valueOf(OrderInType.SCRK.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCRK.getValue())) {
                res = sendSCRKInOrder(receivingD.getExtend1(), baseGoods.getGoodNo(), baseGoods.getExtend1(), stockState,
                        receivingD.getExtend2(), String.valueOf(receivingD.getQty()), receivingD.getOrderNo() + receivingD.getLineId());
            }
        } else if (inReceivingS.getOrderType().equals(String.valueOf(OrderInType.CGRK.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_CGRK.getValue())) {
                res = sendCGRKInOrder(receivingD.getExtend1(), baseGoods.getGoodNo(),
                        userNumber, receivingD.getProjectNo(),
                        String.valueOf(receivingD.getQty()), receivingD.getExtend2(), baseGoods.getExtend1(), receivingD.getOrderNo() + receivingD.getLineId());
            }
        } else if (inReceivingS.getOrderType().equals(String.valueOf(OrderInType.SCTL.getValue()))) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_SCTLD.getValue())) {
                // Here the production return order number is the order number joined to the line
                // id, not the source order number.
                res = sendSCTLDInOrder(receivingD.getExtend1(), receivingD.getOrderNo() + receivingD.getLineId());
            }
        }
        if (!res.isEmpty() && !res.get("code").equals(200)) {
            throw new RuntimeException(res.get("msg").toString());
        }
    }

    /**
     * 发送ERP的出库单消息
     *
     * @param busin 出库单明细信息
     */
    public JSONObject sendOutOrder(BusinOutPickD busin, String orderType, String extend2) {
        JSONObject res;
        // This path consults no interface switch; the order type string alone picks the document.
        BaseGoods baseGoods = baseGoodsService.getById(busin.getGoodId());
        if (String.valueOf(OrderOutType.SCLL.getValue()).equals(orderType)) {
            // Product requisition sends the goods' extend2 and uses the pick's extend2 as the
            // entry id, with no quantity.
            res = sendCPLYInOrder(busin.getExtend1(), baseGoods.getGoodNo(), baseGoods.getExtend2(), busin.getExtend2());
            return res;
        } else if (String.valueOf(OrderOutType.XSCK.getValue()).equals(orderType)) {
            // Sales outbound takes the entry id from the extend2 argument rather than from the
            // pick row.
            res = sendXSCKInOrder(busin.getExtend1(), baseGoods.getGoodNo(), String.valueOf(busin.getQty()),
                    extend2, busin.getOrderNo() + busin.getLineId());
            return res;
        } else if (String.valueOf(OrderOutType.QTCK.getValue()).equals(orderType)) {
            res = sendOtherOutInOrder(busin.getExtend1(), baseGoods.getGoodNo(), String.valueOf(busin.getQty()));
            return res;
        } else if (String.valueOf(OrderOutType.CGTL.getValue()).equals(orderType)) {
            // Purchase return sends only the fid and the order number joined to the line id.
            res = sendCGTLDInOrder(busin.getExtend1(), busin.getOrderNo() + busin.getLineId());
            return res;
        } else {
            // Returned for any type without a mapping, so callers must handle null.
            return null;
        }
    }

    /**
     * 发送ERP的出库单消息
     *
     * @param busin 出库单明细信息
     */
    public JSONObject sendOutOrderPcCheck(List<BusinOutOrderD> busin, String orderType) {
        JSONObject res;
        // Each handled type sends the whole order detail list in one post; only three types are
        // handled, and any other type returns null without posting.
        if (String.valueOf(OrderOutType.SCLL.getValue()).equals(orderType)) {
            res = sendCPLYInOrderList(busin);
            return res;
        } else if (String.valueOf(OrderOutType.XSCK.getValue()).equals(orderType)) {
            res = sendXSCKInOrderList(busin);
            return res;
        } else if (String.valueOf(OrderOutType.QTCK.getValue()).equals(orderType)) {
            res = sendOtherOutInOrderList(busin);
            return res;
        }else{
            return null;
        }
    }

    private List<BusinOutBarcode> getNewOutData(List<BusinOutBarcode> businOutBarcodeLst) {
        if (CollectionUtils.isEmpty(businOutBarcodeLst)) {
            return new ArrayList<>();
        }
        log.info("开始封装，准备数据：{}", JSON.toJSONString(businOutBarcodeLst));
        // Sums actualQty per extend3, the ERP entry id, with BigDecimal addition, e.g. barcodes
        // E1:2, E1:3 and E2:5 give E1→5 and E2→5. A null extend3 or actualQty makes the stream
        // throw.
        Map<String, BigDecimal> sumByA = businOutBarcodeLst.stream()
                .collect(Collectors.groupingBy(BusinOutBarcode::getExtend3,
                        Collectors.mapping(BusinOutBarcode::getActualQty, Collectors.reducing(BigDecimal.ZERO, BigDecimal::add))));
        // Builds one merged barcode per entry id, carrying the summed quantity plus the first
        // barcode's order, project, fid, location and goods. groupingBy collects into a HashMap,
        // so the output order need not follow the input order.
        List<BusinOutBarcode> result = businOutBarcodeLst.stream()
                .collect(Collectors.groupingBy(BusinOutBarcode::getExtend3, Collectors.collectingAndThen(Collectors.toList(), group -> {
                    BusinOutBarcode first = new BusinOutBarcode();
                    first.setExtend3(group.get(0).getExtend3());
                    first.setActualQty(sumByA.get(first.getExtend3()));
                    first.setOrderNo(group.get(0).getOrderNo());
                    first.setProjectNo(group.get(0).getProjectNo());
                    first.setExtend2(group.get(0).getExtend2());
                    first.setLocationId(group.get(0).getLocationId());
                    first.setGoodId(group.get(0).getGoodId());
                    return first;
                }))).values().stream().collect(Collectors.toList());
        log.info("封装结束，封装后数据：{}", JSON.toJSONString(result));
        return CollectionUtils.isEmpty(result) ? new ArrayList<>() : result;
    }

    /**
     * 发送ERP的出库单消息
     *
     * @param barcodeLst 出库单明细信息
     */
    public JSONObject sendOutOrderBarCodeCheck(List<BusinOutBarcode> barcodeLst, String orderType) {
        // Barcodes are merged per entry id before any document is built, so each ERP entry appears
        // once with its total quantity.
        barcodeLst = getNewOutData(barcodeLst);
        if (String.valueOf(OrderOutType.SCLL.getValue()).equals(orderType)) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_CPLYCK.getValue())) {
                return sendCPLYInOrderBarCodeLst(barcodeLst);
            }
        } else if (String.valueOf(OrderOutType.XSCK.getValue()).equals(orderType)) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_XSCK.getValue())) {
                return sendXSCKInOrderBarCodeLst(barcodeLst);
            }
        } else if (String.valueOf(OrderOutType.QTCK.getValue()).equals(orderType)) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_QTCKD.getValue())) {
                return sendOtherOutOrderBarCodeLst(barcodeLst);
            }
        } else if (String.valueOf(OrderOutType.GJTC.getValue()).equals(orderType)) {
            if (checkOutInter.checkOutInterByUrl(OutInterEnum.SEND_GJTC.getValue())) {
                return sendGJTCDInOrderBarCodeLst(barcodeLst);
            }
        }
        // Reached both for unknown types and for disabled interfaces.
        return null;
    }

    /**
     * Single-barcode form that sends the fid, material and quantity, posted as a one-element JSON
     * array.
     */
    private JSONObject sendOtherOutOrderBarCode(BusinOutBarcode barcode) {
        BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
        SendOtherOutOrder sendOtherOutOrder = new SendOtherOutOrder();
        sendOtherOutOrder.setFid(barcode.getExtend2());
        sendOtherOutOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
        sendOtherOutOrder.setFQty(String.valueOf(barcode.getActualQty()));
        log.info("发送其他出库单消息：" + sendOtherOutOrder);
        return client.doPost(MessageForwardMethodEnums.QTCK, JSON.toJSONString(Collections.singletonList(sendOtherOutOrder)));
    }

    /**
     * Each merged barcode becomes one line, with the location's logic id as the stock id and
     * extend3 as the entry id; the whole list goes in one post.
     */
    private JSONObject sendOtherOutOrderBarCodeLst(List<BusinOutBarcode> barcodeLst) {
        List<SendOtherOutOrder> sendOtherOutOrderLst = new ArrayList<>();
        for (BusinOutBarcode barcode : barcodeLst) {
            BaseLocation baseLocation = iBaseLocationService.getById(barcode.getLocationId());
            BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
            SendOtherOutOrder sendOtherOutOrder = new SendOtherOutOrder();
            sendOtherOutOrder.setFid(barcode.getExtend2());
            sendOtherOutOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendOtherOutOrder.setFQty(String.valueOf(barcode.getActualQty()));
            sendOtherOutOrder.setFEntity9FEntryID(barcode.getExtend3());
            sendOtherOutOrder.setFStockId(baseLocation.getLogicId());//增加逻辑仓代码
            sendOtherOutOrder.setOrderNo(barcode.getOrderNo());
            sendOtherOutOrderLst.add(sendOtherOutOrder);
        }
        log.info("发送其他出库单消息：" + JSON.toJSONString(sendOtherOutOrderLst));
        return client.doPost(MessageForwardMethodEnums.QTCK, JSON.toJSONString(sendOtherOutOrderLst));
    }


    /**
     * Single-barcode sales outbound, where the branch type is passed in rather than read from a
     * location.
     */
    private JSONObject sendXSCKInOrderBarCode(BusinOutBarcode barcode, String erpBranchType) {
        BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
        SendXSCKOrder sendXSCKOrder = new SendXSCKOrder();
        sendXSCKOrder.setFid(barcode.getExtend2());
        sendXSCKOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
        sendXSCKOrder.setFQty(String.valueOf(barcode.getActualQty()));
        sendXSCKOrder.setEntryId(barcode.getExtend3());
        sendXSCKOrder.setOrderNo(barcode.getOrderNo());
        sendXSCKOrder.setErpBranchType(erpBranchType);
        log.info("发送销售出库消息：" + sendXSCKOrder);
        return client.doPost(MessageForwardMethodEnums.XSCK, JSON.toJSONString(Collections.singletonList(sendXSCKOrder)));
    }

    /**
     * Batch sales outbound; the location's logic id fills erpBranchType, the field that the single
     * form takes as an argument.
     */
    private JSONObject sendXSCKInOrderBarCodeLst(List<BusinOutBarcode> barcodeLst) {
        List<SendXSCKOrder> sendXSCKOrderLst = new ArrayList<>();
        for (BusinOutBarcode barcode : barcodeLst) {
            BaseLocation baseLocation = iBaseLocationService.getById(barcode.getLocationId());
            BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
            SendXSCKOrder sendXSCKOrder = new SendXSCKOrder();
            sendXSCKOrder.setFid(barcode.getExtend2());
            sendXSCKOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendXSCKOrder.setFQty(String.valueOf(barcode.getActualQty()));
            sendXSCKOrder.setEntryId(barcode.getExtend3());
            sendXSCKOrder.setOrderNo(barcode.getOrderNo());
            sendXSCKOrder.setErpBranchType(baseLocation.getLogicId());//加逻辑仓
            sendXSCKOrderLst.add(sendXSCKOrder);
        }
        log.info("发送销售出库消息：" + JSON.toJSONString(sendXSCKOrderLst));
        return client.doPost(MessageForwardMethodEnums.XSCK, JSON.toJSONString(sendXSCKOrderLst));
    }

    /**
     * Single-barcode product requisition, with no quantity or stock id.
     */
    private JSONObject sendCPLYInOrderBarCode(BusinOutBarcode barcode) {
        BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
        SendSCLLOrder sendSCLLOrder = new SendSCLLOrder();
        sendSCLLOrder.setFid(barcode.getExtend2());
        sendSCLLOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
        sendSCLLOrder.setYwzz(baseGoods.getExtend2());
        sendSCLLOrder.setEntryId(barcode.getExtend3());
        log.info("发送产品领用出库消息：" + sendSCLLOrder);
        return client.doPost(MessageForwardMethodEnums.CPLY, JSON.toJSONString(Collections.singletonList(sendSCLLOrder)));
    }

    /**
     * The batch form adds the location's logic id and the barcode's actual quantity to each line.
     */
    private JSONObject sendCPLYInOrderBarCodeLst(List<BusinOutBarcode> barcodeLst) {
        List<SendSCLLOrder> sendSCLLOrderLst = new ArrayList<>();
        for (BusinOutBarcode barcode : barcodeLst) {
            BaseLocation baseLocation = iBaseLocationService.getById(barcode.getLocationId());
            BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
            SendSCLLOrder sendSCLLOrder = new SendSCLLOrder();
            sendSCLLOrder.setFid(barcode.getExtend2());
            sendSCLLOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendSCLLOrder.setYwzz(baseGoods.getExtend2());
            sendSCLLOrder.setEntryId(barcode.getExtend3());
            sendSCLLOrder.setFStockId(baseLocation.getLogicId());
            sendSCLLOrder.setFStockActualQty(String.valueOf(barcode.getActualQty()));
            sendSCLLOrderLst.add(sendSCLLOrder);
        }
        log.info("发送产品领用出库消息：" + JSON.toJSONString(sendSCLLOrderLst));
        return client.doPost(MessageForwardMethodEnums.CPLY, JSON.toJSONString(sendSCLLOrderLst));
    }

    /**
     * PC other-outbound list with the fid from extend1 and the quantity from qty, and no entry id.
     */
    private JSONObject sendOtherOutInOrderList(List<BusinOutOrderD> busin) {
        ArrayList<SendOtherOutOrder> sendOtherOutOrders = new ArrayList<>();
        for (BusinOutOrderD businOutOrderD : busin) {
            BaseGoods baseGoods = baseGoodsService.getById(businOutOrderD.getGoodId());
            SendOtherOutOrder sendOtherOutOrder = new SendOtherOutOrder();
            sendOtherOutOrder.setFid(businOutOrderD.getExtend1());
            sendOtherOutOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendOtherOutOrder.setFQty(String.valueOf(businOutOrderD.getQty()));
            sendOtherOutOrders.add(sendOtherOutOrder);
        }
        log.info("发送其他出库单消息：" + sendOtherOutOrders);
        return client.doPost(MessageForwardMethodEnums.QTCK, JSON.toJSONString(sendOtherOutOrders));
    }

    /**
     * PC sales outbound list, with the entry id from extend2 and the order number joined to the
     * line id.
     */
    private JSONObject sendXSCKInOrderList(List<BusinOutOrderD> busin) {
        ArrayList<SendXSCKOrder> sendXSCKOrders = new ArrayList<>();
        //循环入参,构建数据收集器
        for (BusinOutOrderD businOutOrderD : busin) {
            BaseGoods baseGoods = baseGoodsService.getById(businOutOrderD.getGoodId());
            SendXSCKOrder sendXSCKOrder = new SendXSCKOrder();
            sendXSCKOrder.setFid(businOutOrderD.getExtend1());
            sendXSCKOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendXSCKOrder.setFQty(String.valueOf(businOutOrderD.getQty()));
            sendXSCKOrder.setEntryId(businOutOrderD.getExtend2());
            sendXSCKOrder.setOrderNo(businOutOrderD.getOrderNo() + businOutOrderD.getLineId());
            sendXSCKOrders.add(sendXSCKOrder);
        }
        log.info("发送销售出库消息：" + sendXSCKOrders);
        return client.doPost(MessageForwardMethodEnums.XSCK, JSON.toJSONString(sendXSCKOrders));
    }

    /**
     * PC product requisition list that sends no quantity, only the fid, material, goods extend2
     * and entry id.
     */
    private JSONObject sendCPLYInOrderList(List<BusinOutOrderD> busin) {
        ArrayList<SendSCLLOrder> sendSCLLOrders = new ArrayList<>();
        //循环入参,构建数据收集器
        for (BusinOutOrderD businOutOrderD : busin) {
            BaseGoods baseGoods = baseGoodsService.getById(businOutOrderD.getGoodId());
            SendSCLLOrder sendSCLLOrder = new SendSCLLOrder();
            sendSCLLOrder.setFid(businOutOrderD.getExtend1());
            sendSCLLOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendSCLLOrder.setYwzz(baseGoods.getExtend2());
            sendSCLLOrder.setEntryId(businOutOrderD.getExtend2());
            sendSCLLOrders.add(sendSCLLOrder);
        }
        log.info("发送产品领用出库消息：" + sendSCLLOrders);
        return client.doPost(MessageForwardMethodEnums.CPLY, JSON.toJSONString(sendSCLLOrders));
    }

    /**
     * Posts a single SCRK object rather than a list, with the checker set to the logged-in user's
     * mnemonic.
     */
    public JSONObject sendSCRKInOrder(String extend1, String goodNo, String godoUnitId, String stockStatus,
                                      String extend2, String qty, String orderNo) {
        SendSCRKOrder scrkOrder = new SendSCRKOrder();
        scrkOrder.setFid(extend1);
        scrkOrder.setFMaterialId_fnumber(goodNo);
        scrkOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus(stockStatus));
        scrkOrder.setEntryId(extend2);
        scrkOrder.setFqty(qty);
        scrkOrder.setStockUnit(godoUnitId);
        scrkOrder.setCgy(SecurityUtils.getUserMnemonic());
        scrkOrder.setOrderNo(orderNo);
        log.info("发送生产入库消息：" + scrkOrder);
        return client.doPost(MessageForwardMethodEnums.SCRK, JSON.toJSONString(scrkOrder));
    }

    /**
     * Builds the same object as sendSCRKInOrder plus a stock id, but does not post it, so callers
     * can collect several into one batch.
     */
    public SendSCRKOrder getSendSCRKInOrder(String fStockId, String extend1, String goodNo, String godoUnitId, String stockStatus,
                                            String extend2, String qty, String orderNo) {
        SendSCRKOrder scrkOrder = new SendSCRKOrder();
        scrkOrder.setFid(extend1);
        scrkOrder.setFMaterialId_fnumber(goodNo);
        scrkOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus(stockStatus));
        scrkOrder.setEntryId(extend2);
        scrkOrder.setFqty(qty);
        scrkOrder.setStockUnit(godoUnitId);
        scrkOrder.setCgy(SecurityUtils.getUserMnemonic());
        scrkOrder.setOrderNo(orderNo);
        scrkOrder.setFStockId(fStockId);
        return scrkOrder;
    }

    /**
     * Posts one purchase inbound object, not wrapped in a list.
     */
    public JSONObject sendCGRKInOrder(String extend1, String goodNo, String usetId, String projectNo,
                                      String qty, String extend2, String unitId, String orderNo) {
        SendCGRKOrder sendCGRKOrder = new SendCGRKOrder();
        sendCGRKOrder.setOrderNo(orderNo);
        sendCGRKOrder.setFid(extend1);
        sendCGRKOrder.setFMaterialId_fnumber(goodNo);
        sendCGRKOrder.setFStockerId(usetId);
        sendCGRKOrder.setProjectNo(projectNo);
        sendCGRKOrder.setFqty(qty);
        sendCGRKOrder.setEntryId(extend2);
        sendCGRKOrder.setUnitId(unitId);
        String jsonString = JSON.toJSONString(sendCGRKOrder);
        log.info("发送采购入库消息：" + jsonString);
        return client.doPost(MessageForwardMethodEnums.CGRK, jsonString);
    }

    /**
     * Builder form of sendCGRKInOrder that adds a stock id and sends nothing.
     */
    public SendCGRKOrder getSendCGRKInOrder(String fStockId, String extend1, String goodNo, String usetId, String projectNo,
                                            String qty, String extend2, String unitId, String orderNo) {
        SendCGRKOrder sendCGRKOrder = new SendCGRKOrder();
        sendCGRKOrder.setOrderNo(orderNo);
        sendCGRKOrder.setFid(extend1);
        sendCGRKOrder.setFMaterialId_fnumber(goodNo);
        sendCGRKOrder.setFStockerId(usetId);
        sendCGRKOrder.setProjectNo(projectNo);
        sendCGRKOrder.setFqty(qty);
        sendCGRKOrder.setEntryId(extend2);
        sendCGRKOrder.setUnitId(unitId);
        sendCGRKOrder.setFStockId(fStockId);
        return sendCGRKOrder;
    }

    /**
     * Posts a one-element list holding only the fid and order number.
     */
    public JSONObject sendSCTLDInOrder(String extend1, String orderNo) {
        SendSCTLDOrder sendSCTLDOrder = new SendSCTLDOrder();
        sendSCTLDOrder.setFid(extend1);
        sendSCTLDOrder.setOrderNo(orderNo);
        String jsonString = JSON.toJSONString(Collections.singletonList(sendSCTLDOrder));
        log.info("发送生产退料单消息：" + jsonString);
        return client.doPost(MessageForwardMethodEnums.SCTLD, jsonString);
    }

    /**
     * Builder that adds a stock id and quantity and sends nothing.
     */
    public SendSCTLDOrder getSendSCTLDInOrder(String fStockId, String extend1, String orderNo, String fqty) {
        SendSCTLDOrder sendSCTLDOrder = new SendSCTLDOrder();
        sendSCTLDOrder.setFid(extend1);
        sendSCTLDOrder.setOrderNo(orderNo);
        sendSCTLDOrder.setFStockId(fStockId);
        sendSCTLDOrder.setFqty(fqty);
        return sendSCTLDOrder;
    }

    /**
     * Purchase return posted as a one-element list with the fid and order number.
     */
    public JSONObject sendCGTLDInOrder(String extend1, String orderNo) {
        SendCGTLDOrder sendCGTLDOrder = new SendCGTLDOrder();
        sendCGTLDOrder.setFid(extend1);
        sendCGTLDOrder.setOrderNo(orderNo);
        String jsonString = JSON.toJSONString(Collections.singletonList(sendCGTLDOrder));
        log.info("发送采购退料单消息：" + jsonString);
        return client.doPost(MessageForwardMethodEnums.CGTLD, jsonString);
    }

    /**
     * A single GJTC barcode goes to the CGTLD endpoint with only the fid and order number.
     */
    public JSONObject sendGJTCDInOrderBarCode(BusinOutBarcode barcode) {
        SendCGTLDOrder sendCGTLDOrder = new SendCGTLDOrder();
        sendCGTLDOrder.setFid(barcode.getExtend2());
        sendCGTLDOrder.setOrderNo(barcode.getOrderNo());
        String jsonString = JSON.toJSONString(Collections.singletonList(sendCGTLDOrder));
        log.info("发送采购退料单消息：" + jsonString);
        return client.doPost(MessageForwardMethodEnums.CGTLD, jsonString);
    }

    /**
     * Batch GJTC: each merged barcode adds the location's logic id, the material, extend3 as the
     * entry id and the actual quantity, all sent in one CGTLD post.
     */
    public JSONObject sendGJTCDInOrderBarCodeLst(List<BusinOutBarcode> barcodeLst) {
        List<SendCGTLDOrder> sendCGTLDOrderLst = new ArrayList<>();
        for (BusinOutBarcode barcode : barcodeLst) {
            BaseLocation baseLocation = iBaseLocationService.getById(barcode.getLocationId());
            SendCGTLDOrder sendCGTLDOrder = new SendCGTLDOrder();
            sendCGTLDOrder.setFid(barcode.getExtend2());
            sendCGTLDOrder.setOrderNo(barcode.getOrderNo());
            sendCGTLDOrder.setFStockId(baseLocation.getLogicId());//加逻辑仓
            BaseGoods baseGoods = baseGoodsService.getById(barcode.getGoodId());
            sendCGTLDOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            sendCGTLDOrder.setFPURMRBENTRY9FEntryID(barcode.getExtend3());
            sendCGTLDOrder.setFRMREALQTY(String.valueOf(barcode.getActualQty()));
            sendCGTLDOrderLst.add(sendCGTLDOrder);
        }
        log.info("发送采购退料单消息：" + JSON.toJSONString(sendCGTLDOrderLst));
        return client.doPost(MessageForwardMethodEnums.CGTLD, JSON.toJSONString(sendCGTLDOrderLst));
    }

    /**
     * Sales outbound for one row; unlike the other senders, it writes no log line before posting.
     */
    public JSONObject sendXSCKInOrder(String extend1, String goodNo, String qty, String entryId,
                                      String orderNo) {
        SendXSCKOrder sendXSCKOrder = new SendXSCKOrder();
        sendXSCKOrder.setFid(extend1);
        sendXSCKOrder.setFMaterialId_fnumber(goodNo);
        sendXSCKOrder.setFQty(qty);
        sendXSCKOrder.setEntryId(entryId);
        sendXSCKOrder.setOrderNo(orderNo);
        return client.doPost(MessageForwardMethodEnums.XSCK, JSON.toJSONString(Collections.singletonList(sendXSCKOrder)));
    }

    public JSONObject sendCPLYInOrder(String extend1, String goodNo, String goodExtend2, String entryId) {
        SendSCLLOrder sendSCLLOrder = new SendSCLLOrder();
        sendSCLLOrder.setFid(extend1);
        sendSCLLOrder.setFMaterialId_fnumber(goodNo);
        sendSCLLOrder.setYwzz(goodExtend2);
        sendSCLLOrder.setEntryId(entryId);
        log.info("发送产品领用出库消息：" + sendSCLLOrder);
        return client.doPost(MessageForwardMethodEnums.CPLY, JSON.toJSONString(Collections.singletonList(sendSCLLOrder)));
    }

    public JSONObject sendOtherOutInOrder(String extend1, String goodNo, String qty) {
        SendOtherOutOrder sendOtherOutOrder = new SendOtherOutOrder();
        sendOtherOutOrder.setFid(extend1);
        sendOtherOutOrder.setFMaterialId_fnumber(goodNo);
        sendOtherOutOrder.setFQty(qty);
        log.info("发送其他出库单消息：" + sendOtherOutOrder);
        return client.doPost(MessageForwardMethodEnums.QTCK, JSON.toJSONString(Collections.singletonList(sendOtherOutOrder)));
    }

    /**
     * Posts a single stock-count document to the PYD endpoint.
     */
    public JSONObject sendPYDOrder(String extend1, String goodNo, String stockStatus, String qty, String invQty,
                                   String orderNo) {
        SendPDOrder sendPDOrder = new SendPDOrder();
        sendPDOrder.setFid(extend1);
        sendPDOrder.setFMaterialId_fnumber(goodNo);
        sendPDOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus(stockStatus));
        sendPDOrder.setQty(qty);
        sendPDOrder.setInvQty(invQty);
        sendPDOrder.setOrderNo(orderNo);
        return client.doPost(MessageForwardMethodEnums.PYD, JSON.toJSONString(Collections.singletonList(sendPDOrder)));
    }

    /**
     * Builds one count line per stock row and posts them all to the given endpoint. order is
     * appended to the count order number, e.g. "PD01" with 1 gives "PD011", so the PYD and PKD
     * documents of one count get distinct numbers.
     */
    public JSONObject sendPDDOrder(List<BusinStockInv> businStockInvLst, MessageForwardMethodEnums url, int order) {
        List<SendPDOrder> sendPDOrderLst = new ArrayList<>();
        for (BusinStockInv businStockInv : businStockInvLst) {
            BaseGoods baseGoods = baseGoodsService.getById(businStockInv.getGoodId());
            SendPDOrder sendPDOrder = new SendPDOrder();
            sendPDOrder.setFid(businStockInv.getExtend1());
            sendPDOrder.setFMaterialId_fnumber(baseGoods.getGoodNo());
            // The stock status is always the mapping of the fixed WMS code KCZT01_SYS, whatever
            // the row holds.
            sendPDOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus("KCZT01_SYS"));
            sendPDOrder.setQty(businStockInv.getQuantity().toString());
            sendPDOrder.setInvQty(businStockInv.getInvQty().toString());
            sendPDOrder.setOrderNo(businStockInv.getInvOrderNo() + order);
            sendPDOrderLst.add(sendPDOrder);
        }
        log.info("盘点作业发送数据：" + sendPDOrderLst);
        return client.doPost(url, JSON.toJSONString(sendPDOrderLst));
    }

    /**
     * Posts a single stock-count document to the PKD endpoint.
     */
    public JSONObject sendPKDOrder(String extend1, String goodNo, String stockStatus, String qty, String invQty,
                                   String orderNo) {
        SendPDOrder sendPDOrder = new SendPDOrder();
        sendPDOrder.setFid(extend1);
        sendPDOrder.setFMaterialId_fnumber(goodNo);
        sendPDOrder.setFStockStatusId(ErpStockStatusEnum.getByWmsStatus(stockStatus));
        sendPDOrder.setQty(qty);
        sendPDOrder.setInvQty(invQty);
        sendPDOrder.setOrderNo(orderNo);
        return client.doPost(MessageForwardMethodEnums.PKD, JSON.toJSONString(Collections.singletonList(sendPDOrder)));
    }

    /**
     * Sends documents per distinct count order number: rows whose invQty is below quantity go to
     * PYD, rows above it go to PKD, and equal rows are not sent. Returns the reply text on
     * success, an empty string when nothing was sent, or a message naming the interface on the
     * first failure. After a failure later orders are skipped, and posts already made stay sent.
     */
    public String handlerPDInfo(List<BusinStockInv> businStockInvs) {
        List<String> orderNos = businStockInvs.stream().map(BusinStockInv::getInvOrderNo).distinct().collect(Collectors.toList());
        JSONObject jsonObject = null;
        String jsonString = "";
        for (String orderNo : orderNos) {
            // checkIsEndInvs supplies the rows of this count order that are compared below.
            List<BusinStockInv> stockInvs = businStockInvService.checkIsEndInvs(orderNo);
            List<BusinStockInv> stockInvPk = stockInvs.stream().filter(
                    s -> s.getInvQty().compareTo(s.getQuantity()) > 0).collect(Collectors.toList());
            List<BusinStockInv> stockInvPy = stockInvs.stream().filter(
                    s -> s.getInvQty().compareTo(s.getQuantity()) < 0).collect(Collectors.toList());
            // Both sides are sent per order: PYD rows first, then the PKD rows of that same
            // order.
            if (stockInvPy.size() > 0) {
                jsonObject = sendPDDOrder(stockInvPy, MessageForwardMethodEnums.PYD, 1);
                if (jsonObject != null && !jsonObject.get("code").equals(200)) {
                    log.error("调用ERP盘盈单接口：{}", jsonObject.get("msg").toString());
                    return "调用ERP盘盈单接口：" + jsonObject.get("msg").toString();
                }
                // The PYD reply replaces the text gathered so far, while the PKD reply below is
                // appended to it.
                jsonString = jsonObject.toString();
            }
            if (stockInvPk.size() > 0) {
                jsonObject = sendPDDOrder(stockInvPk, MessageForwardMethodEnums.PKD, 2);
                if (jsonObject != null && !jsonObject.get("code").equals(200)) {
                    log.error("调用ERP盘亏单接口：{}", jsonObject.get("msg").toString());
                    return "调用ERP盘亏单接口：" + jsonObject.get("msg").toString();
                }
                jsonString = jsonString+jsonObject.toString();
            }
        }
        return jsonString;
    }

}
