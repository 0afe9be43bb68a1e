/*
 * Handles three kinds of JSON webhook bodies, each parsed into JDBackData: inbound shelving
 * receipts, outbound receipts and stock-count audit results. Each public entry point reads the
 * bill number from the payload and queries matching rows through MyBatis-Plus lambda queries on
 * the injected services and mapper. For stock counts, the bill number is split into an order
 * number and a one-character line id. The matching count rows are selected, and their ids are
 * passed with an approved or unapproved status to the count service's audit. Every public method
 * shown returns AjaxResult.success(), including when nothing matches.
 */
package com.melrelia.wms.controller.msgforward.webhook.service.impl;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.wms.bo.BusinStockLockAuditBo;
import com.melrelia.wms.controller.msgforward.webhook.domain.bo.JDBackData;
import com.melrelia.wms.controller.msgforward.webhook.service.WareHouseService;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinStockInv;
import com.melrelia.wms.enums.BarCodeStatusEnum;
import com.melrelia.wms.enums.InvStatusEnum;
import com.melrelia.wms.mapper.BusinOutBarcodeMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.IStockLotService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

@Service
public class WareHouseServiceImpl implements WareHouseService {

	private static final Logger log = LoggerFactory.getLogger(WareHouseServiceImpl.class);
	@Autowired
	private IBusinInShelfDService iBusinInShelfDService;

	@Autowired
	private IBusinInShelfSService iBusinInShelfSService;

	@Autowired
	private IBaseGoodsService iBaseGoodsService;

	/**
	 * These final collaborators are assigned by the constructor at the end of the class, while the
	 * three services above are injected into fields.
	 */
	private final IBusinStockInvService businStockInvService;
	private final IBusinOutOrderDService businOutOrderDService;
	private final IBusinOutPickDService businOutPickDService;
	private final IStockLotService stockLotService;
	private final BusinOutBarcodeMapper businOutBarcodeMapper;

	private final IBusinOutBarcodeService businOutBarcodeService;
	private final IBaseLocationService iBaseLocationService;

	@Override
	public AjaxResult receiveInWH(String body) {
		JDBackData jdBackData = JSON.parseObject(body, JDBackData.class);
		List<BusinInShelfD> shelfDList = getBusinInShelfDLst(jdBackData.getFBillNo());
		// An empty result is only logged. The payload is logged only when shelf rows exist, and
		// the caller gets success in both cases.
		if (shelfDList.size() <= 0) {
			log.info("平库没有此订单");
			return AjaxResult.success();
		}
		log.info("接收到ERP传输的审核动作：{}", body);
		return AjaxResult.success();
	}

	private List<BusinInShelfD> getBusinInShelfDS(String[] orderNoAndLine) {
		// Matches rows on element 0 of the split bill number and also requires the waybill number
		// to be the literal "RF". Element 1 is not used.
		List<BusinInShelfD> shelfDList = iBusinInShelfDService.lambdaQuery().eq(BusinInShelfD::getErpOrderNo,orderNoAndLine[0]).eq(BusinInShelfD::getWaybillNo, "RF").list();
		return shelfDList;
	}

	private List<BusinInShelfD> getBusinInShelfDLst(String orderNo) {
		List<BusinInShelfD> shelfDList = iBusinInShelfDService.lambdaQuery().eq(BusinInShelfD::getErpOrderNo,orderNo).list();
		return shelfDList;
	}

	private AjaxResult checkReject() {
		return null;
	}

	private AjaxResult checkSuccess() {
		return null;
	}

	@Override
	public AjaxResult receiveOutWH(String body) {
		JDBackData jdBackData = JSON.parseObject(body, JDBackData.class);
		// Looks first for barcodes whose barcode code equals the bill number, and retries against
		// the upper order number only when none are found.
		List<BusinOutBarcode> businOutBarcodes = businOutBarcodeMapper.selectList(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getBarcodeCode, jdBackData.getFBillNo()));
		if(CollectionUtils.isEmpty(businOutBarcodes)){
			businOutBarcodes = businOutBarcodeMapper.selectList(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getUpperOrderNo, jdBackData.getFBillNo()));
		}
		return AjaxResult.success();
	}

	// 接收云仓审核回执
	private AjaxResult receiveOutWHSuccess(JDBackData jdBackData) {
		// The last character is taken as the line id. Pick-detail rows are tried first, and
		// order-detail rows are consulted only when no pick detail matches. If neither matches,
		// the receipt is still acknowledged with success.
		String[] orderNoAndLink = splitFBillNo(jdBackData.getFBillNo(),1);
		List<BusinOutPickD> outPickDList = queryBusinOutPickD(orderNoAndLink);
		if(!CollectionUtils.isEmpty(outPickDList)){
			stockLotService.actualOutStockByPickD(outPickDList);
			return AjaxResult.success();
		}

		List<BusinOutOrderD> outOrderDList = queryBusinOutOrderD(orderNoAndLink);
		if(!CollectionUtils.isEmpty(outOrderDList)){
			stockLotService.actualOutStockByPickDV2(outOrderDList);
			return AjaxResult.success();
		}

		return AjaxResult.success();
	}

	private List<BusinOutOrderD> queryBusinOutOrderD(String[] orderNoAndLine){
		return businOutOrderDService.lambdaQuery().eq(BusinOutOrderD::getOrderNo,orderNoAndLine[0])
				.eq(BusinOutOrderD::getOrderNo,orderNoAndLine[1]).list();
	}


	private List<BusinOutPickD> queryBusinOutPickD(String[] orderNoAndLine){
		return businOutPickDService.lambdaQuery().eq(BusinOutPickD::getOrderNo,orderNoAndLine[0])
				.eq(BusinOutPickD::getLineId,orderNoAndLine[1]).list();
	}


	// 拆分单号：末尾 lineIdLength 位为行号，其余为订单号
	private String[] splitFBillNo(String fBillNo, int lineIdLength) {
		// Example: "ABC1231" with lineIdLength 1 gives orderNo "ABC123" and line "1". A bill
		// number shorter than lineIdLength, such as an empty one, makes substring throw
		// StringIndexOutOfBoundsException, and a null one throws NullPointerException.
		String orderNo = fBillNo.substring(0,(fBillNo.length() - lineIdLength));
		String line = fBillNo.substring(fBillNo.length() - lineIdLength);
		return new String[]{orderNo,line};
	}


	// 接收云仓反审核回执
	private AjaxResult receiveOutWHFail(JDBackData jdBackData) {
		// Bill numbers under 15 characters are acknowledged without touching any barcode. Longer
		// ones are split, and the barcodes for that order and line are set back to the WAIT status
		// by the mapper.
		if(jdBackData.getFBillNo().length() < 15){
			return AjaxResult.success();
		}
		String[] orderNoAndLink = splitFBillNo(jdBackData.getFBillNo(),1);
		businOutBarcodeMapper.handlerReceiveOutWHFail(orderNoAndLink[0],orderNoAndLink[1],BarCodeStatusEnum.WAIT.getValue());
		return AjaxResult.success();
	}

	@Override
	public AjaxResult receiveCheck(String body) {
		JDBackData jdBackData  = JSON.parseObject(body, JDBackData.class);
		// Example: "PD0011" splits into order "PD001" and line "1", so only the shortage rows of
		// that count order are audited.
		String[] split = splitFBillNo(jdBackData.getFBillNo(),1);
		BusinStockLockAuditBo bo = new BusinStockLockAuditBo();
		ArrayList<Long> list = new ArrayList<>();
		List<BusinStockInv> businStockInvLst = getBusinStockInvLst(split);
		// With no matching rows the error is logged, but success is still returned, so the sender
		// receives no failure.
		if(businStockInvLst.size() < 1){
			log.error("盘点回调查询盘点计划为空");
			return AjaxResult.success();
		}
		for (BusinStockInv businStockInv : businStockInvLst) {
			list.add(businStockInv.getId());
		}
		bo.setIds(list);
		// Document status "0" maps to approved. Any other value, including null, maps to
		// unapproved, because the constant is the receiver of equals.
		bo.setInvStatus("0".equals(jdBackData.getFDocumentStatus()) ? InvStatusEnum.approved.getValue() : InvStatusEnum.unapproved.getValue());
		businStockInvService.auditConfirm(bo, false);
		return AjaxResult.success();
	}

	private BusinStockInv getBusinStockInv(String[] orderNoAndLine){
		// Looks up one row by count order number and line id. With MyBatis-Plus one(), no match
		// gives null and more than one match raises an exception.
		BusinStockInv businStockInv = businStockInvService.lambdaQuery().eq(BusinStockInv::getInvOrderNo, orderNoAndLine[0])
				.eq(BusinStockInv::getLineId, orderNoAndLine[1]).one();
		return businStockInv;
	}

	// 行号 1：盘亏的明细，行号 2：盘盈的明细，其余：全部
	private List<BusinStockInv> getBusinStockInvLst(String[] orderNoAndLine){
		// All rows of the count order are loaded, then filtered in memory. Line "1" keeps rows
		// where InvQty < Quantity, for example 8 counted against 10 on record.
		List<BusinStockInv> BusinStockInvLst = businStockInvService.lambdaQuery().eq(BusinStockInv::getInvOrderNo, orderNoAndLine[0]).list();
		if("1".equals(orderNoAndLine[1])){
			BusinStockInvLst = BusinStockInvLst.stream().filter(s -> s.getInvQty().compareTo(s.getQuantity()) < 0).collect(Collectors.toList());
		}else if("2".equals(orderNoAndLine[1])){
			// Line "2" keeps rows counted above the record, for example 12 against 10. A row
			// counted at exactly 10 against 10 survives only when the line is neither "1" nor "2",
			// where every row is returned. A null InvQty or Quantity in a row throws during either
			// filter.
			BusinStockInvLst = BusinStockInvLst.stream().filter(s -> s.getInvQty().compareTo(s.getQuantity()) > 0).collect(Collectors.toList());
		}
		return BusinStockInvLst;
	}

	/**
	 * Spring builds the bean through this constructor, which fills the final collaborators; the
	 * field-injected services are set after construction.
	 */
	public WareHouseServiceImpl(IBusinStockInvService businStockInvService, IBusinOutOrderDService businOutOrderDService
			,IBusinOutPickDService businOutPickDService, IStockLotService stockLotService, BusinOutBarcodeMapper businOutBarcodeMapper, IBusinOutBarcodeService businOutBarcodeService, IBaseLocationService iBaseLocationService) {
		this.businStockInvService = businStockInvService;
		this.businOutOrderDService = businOutOrderDService;
		this.businOutPickDService = businOutPickDService;
		this.stockLotService = stockLotService;
		this.businOutBarcodeMapper = businOutBarcodeMapper;
		this.businOutBarcodeService = businOutBarcodeService;
		this.iBaseLocationService = iBaseLocationService;
	}
}
