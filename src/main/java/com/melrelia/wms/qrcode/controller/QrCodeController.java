/*
 * HTTP endpoints under /qrCodeInfo for trace codes on outbound orders: listing, single-code
 * lookup, deletion, scanning and sending to the trace system. A scan marks a code as scanned,
 * binds it to an order number, checks that its pallet matches the task's container and adds one to
 * the order detail's scan quantity. Sending reads every code bound to the order and posts a
 * payload through the message-forward client. Only on a 200 reply does it mark those codes as sent
 * and save the detail's scan-put status. The write endpoints run in Spring transactions, so an
 * exception rolls back that call's earlier updates.
 */
package com.melrelia.wms.qrcode.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wcs.service.IWcsBaseOutTaskInfoService;
import com.melrelia.wcs.unirest.MessageForwardMethod;
import com.melrelia.wms.controller.msgforward.send.server.MessageForwardClient;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.enums.ScanPutStatusEnum;
import com.melrelia.wms.qrcode.SendQrCodeInfo;
import com.melrelia.wms.qrcode.SendQrCodeInfoBo;
import com.melrelia.wms.qrcode.entity.QrCode;
import com.melrelia.wms.qrcode.entity.bo.DelQrCodeBo;
import com.melrelia.wms.qrcode.enums.ScanFlagEnum;
import com.melrelia.wms.qrcode.service.IQrCodeService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinOutOrderDService;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 追溯码
 */
@RestController
@RequestMapping("/qrCodeInfo")
public class QrCodeController {

    private static final Logger log = LoggerFactory.getLogger(QrCodeController.class);
    @Resource
    private IBaseGoodsService baseGoodsService;
    @Resource
    private IQrCodeService qrCodeService;

    @Resource
    private IBusinOutOrderDService businOutOrderDService;

    @Resource
    private MessageForwardClient messageForwardClient;

    @Resource
    private IWcsBaseOutTaskInfoService wcsBaseOutTaskInfoService;

    /**
     * orderNo is a plain query parameter and is not required, so it is null when absent; the
     * result comes straight from the service.
     */
    @GetMapping("outTask")
    public AjaxResult outTask(String orderNo) {
        return AjaxResult.success(qrCodeService.listQrCodeOutInfo(orderNo));
    }

    @GetMapping("info/{code}")
    public AjaxResult getInfoByQrCode(@PathVariable String code) {
        QrCode qrCodeInfo = qrCodeService.getInfoByQrCode(code);
        // An unknown code returns an error before any goods lookup.
        if (qrCodeInfo == null) {
            return AjaxResult.error("根据追溯码未查询到追溯信息");
        }

        // The goods name is copied only onto the returned object and is not saved.
        BaseGoods good = baseGoodsService.getGoodByGoodNo(qrCodeInfo.getProductCode());
        if (good == null) {
            return AjaxResult.error("根据物料编码未查询到物料信息");
        }
        qrCodeInfo.setProductName(good.getGoodName());

        return AjaxResult.success(qrCodeInfo);
    }

    /**
     * The service builds the full response, so its success or error is passed through unchanged.
     */
    @PostMapping("delQrCode")
    public AjaxResult delQrCode(@RequestBody DelQrCodeBo bo) {
        return qrCodeService.delQrCodeInfo(bo);
    }

    @PostMapping("doneOutQrCode")
    @Log(businessType = BusinessType.INTER, title = "出库向追溯系统发送追溯信息")
    @Transactional
    public AjaxResult doneOutQrCode(@Valid @RequestBody SendQrCodeInfo qrCodeInfo) {
        //获取出库单号
        String outOrderNo = qrCodeInfo.getOutOrderNo();
        List<QrCode> qrCodeOutInfo;
        // An empty result means no code has been bound to this order by scanning, so nothing is
        // sent.
        qrCodeOutInfo = qrCodeService.listQrCodeByOutOrderNo(qrCodeInfo.getOutOrderNo());
        if (qrCodeOutInfo.isEmpty()) {
            return AjaxResult.error("根据出库单号未找到绑定的追溯码");
        }
        List<QrCode> level3 = qrCodeOutInfo
                .stream()
                .filter(x -> x.getPackagelevel().toString().equals("3"))
                .collect(Collectors.toList());
        if (!level3.isEmpty()) {

        }

        BusinOutOrderD outOrderD = businOutOrderDService.selectOutTaskByQrOrderNoScanPutStatus(outOrderNo);

        int scanQtyInt = outOrderD.getScanQty();
        // Both sides read the same scan quantity, so the status is always set to ONE here; it is
        // saved only once the trace message has been accepted, so a failed send can be retried.
        if (outOrderD.getScanQty().intValue() == scanQtyInt) {
            outOrderD.setScanPutStatus(ScanPutStatusEnum.ONE.getValue());
        }
        //发送追溯消息
        AjaxResult map = sendQrCodeInfo(qrCodeService.getQrInfo(qrCodeInfo));
        // map comes from sendQrCodeInfo, whose code is 200 only when the forward reply's
        // status_code was 200; any other value leaves codes and the detail unchanged.
        if (Integer.parseInt(map.get("code").toString()) == 200) {
            // Each bound code is saved with its own update, flagged as sent and given a fresh
            // update time.
            qrCodeOutInfo.forEach(item -> {
                item.setScanFlag(ScanFlagEnum.SEND.getFlag());
                item.setUpdateTime(LocalDateTime.now());
                qrCodeService.updateById(item);
            });
            // Saved last, so the scan-put status set above is persisted only after a successful
            // send.
            businOutOrderDService.updateById(outOrderD);
            return AjaxResult.success();
        } else {
            return AjaxResult.error();
        }
    }

    /**
     * Called directly by doneOutQrCode; it has no mapping annotation of its own. It logs the
     * payload, posts it to the SENDQRINFO URL and maps the reply to success or error.
     */
    public AjaxResult sendQrCodeInfo(@RequestBody SendQrCodeInfoBo qrInfo) {
        log.info(JSON.toJSONString(qrInfo));
        JSONObject jsonObject = messageForwardClient.doPost(MessageForwardMethod.SENDQRINFO.getUrl(), JSON.toJSONString(qrInfo));
        log.info("响应结果---》" + JSON.toJSONString(jsonObject));
        Object code = jsonObject.get("status_code");
        // Parsing the toString form accepts status_code as either a number or a numeric string:
        // 200 or "200" gives success, and "500" gives error.
        if (Integer.parseInt(code.toString()) != 200) {
            return AjaxResult.error();
        }
        return AjaxResult.success();
    }

    /**
     * 扫描追溯码
     */
    @GetMapping("scanCode/{code}/{orderNo}")
    @Transactional
    public AjaxResult getInfoByQrCode(@PathVariable String code, @PathVariable String orderNo, @RequestParam(required = false) String deleteFlag) {
        // Scan flow: mark the code, bind it to the order, check the pallet, persist, then add one
        // to the matching order detail's scan quantity.
        QrCode qrCodeInfo = qrCodeService.getInfoByQrCode(code);
        // Only a code that is neither scanned nor sent goes further. A repeat scan gets "已扫描" and
        // changes nothing.
        if (qrCodeInfo.getScanFlag() != ScanFlagEnum.SCANED.getFlag() && qrCodeInfo.getScanFlag() != ScanFlagEnum.SEND.getFlag()) {
            qrCodeInfo.setScanFlag(ScanFlagEnum.SCANED.getFlag());
            //扫码时选择了删除箱
            if (deleteFlag != null && deleteFlag.equals("1")) {
                // With deleteFlag "1", the code is bound to the literal order number "Delete"
                // instead of orderNo. The pallet check and the detail lookup still use orderNo.
                qrCodeInfo.setOutOrderNo("Delete");

            } else {
                qrCodeInfo.setOutOrderNo(orderNo);
            }
            String containerCodeByOrderNo = wcsBaseOutTaskInfoService.selectWcsBaseOutTaskInfoByOrderNo(orderNo);
            String containerCodeByCode = qrCodeInfo.getContainerCode();
            //托盘号需一致
            if (!containerCodeByCode.equals(containerCodeByOrderNo)) {
                return AjaxResult.error("扫描的追溯码的托盘号与出库任务单号的托盘号不匹配", 400);
            }
            qrCodeInfo.setUpdateTime(LocalDateTime.now());
            qrCodeService.updateById(qrCodeInfo);
            // The detail is found by order number and product code. Each accepted scan adds
            // exactly one, so scanning three codes of one product gives scanQty + 3.
            BusinOutOrderD outOrderD = businOutOrderDService.selectOutTaskByQrOrderNo(orderNo, qrCodeInfo.getProductCode());
            // The log below describes this binding as recursive.
            qrCodeService.qrCodeBeTreeBindOutOrderNo(qrCodeInfo.getQrCode(), orderNo);
            outOrderD.setScanQty(outOrderD.getScanQty() + 1);
            log.info("递归追溯码绑定出库任务单号完成");
            outOrderD.setUpdateTime(new Date());
            businOutOrderDService.updateById(outOrderD);
            // Lists the codes bound to the same order number as this one, which is "Delete" when
            // the delete flag was used, and returns only their code strings.
            List<QrCode> list = qrCodeService.list(new LambdaQueryWrapper<QrCode>().eq(QrCode::getOutOrderNo, qrCodeInfo.getOutOrderNo()));
            return AjaxResult.success(list.stream().map(QrCode::getQrCode).collect(Collectors.toList()));
        } else {
            return AjaxResult.error("已扫描");
        }
    }

    //逐级向上查找顶层追溯码
    private QrCode getTopByCode(String code) {
        // Walks up the parent chain, saving each node as scanned, and stops at the first node
        // whose parent is blank. Example: if A's parent is B and B has no parent, A and B are both
        // updated and B is returned.
        QrCode infoByQrCode = qrCodeService.getInfoByQrCode(code);
        while (true) {
            //扫描标志位变一
            infoByQrCode.setScanFlag(ScanFlagEnum.SCANED.getFlag());
            qrCodeService.updateById(infoByQrCode);
            //父节点不为空 继续遍历
            if (StringUtils.isBlank(infoByQrCode.getQrCodeParent())) {
                return infoByQrCode;
            }
            infoByQrCode = qrCodeService.getInfoByQrCode(infoByQrCode.getQrCodeParent());


        }
    }
}
