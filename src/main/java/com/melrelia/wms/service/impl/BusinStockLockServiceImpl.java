/*
 * Manages stock lock orders, which lock or unlock inventory by goods, batch or location.
 * insertByAddBo turns a list of stock lots into lock rows that share one generated order number
 * and start in the init status. lockOrUnLock moves every row of one order together: init to lock,
 * or lock to unlock. It updates the matching stock lots' lock flag through updStockLock and sends
 * the rows at LTK-type locations to WCS. The WCS call happens before the rows are saved, and a
 * rejected call throws so the transaction rolls back. The query methods delegate to the mapper,
 * two of them under consignor/branch data scoping.
 */
package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinStockLockAddBo;
import com.melrelia.wms.bo.BusinStockLockEditBo;
import com.melrelia.wms.bo.BusinStockLockQueryBo;
import com.melrelia.wms.bo.InventoryLockBo;
import com.melrelia.wms.bo.ToWcsInventoryLock;
import com.melrelia.wms.domain.BaseContainer;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinStockLock;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.LockStatusEnum;
import com.melrelia.wms.enums.LockTypeStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.StorageTypeEnum;
import com.melrelia.wms.mapper.BusinStockLockMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinStockLockService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.unirset.WMSMethod;
import com.melrelia.wms.unirset.WMSUnirestClient;
import com.melrelia.wms.vo.BusinStockLockVo;
import com.melrelia.wms.vo.InventoryLockVo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 货物锁定Service业务层处理
 */
@Service
public class BusinStockLockServiceImpl extends ServiceImpl<BusinStockLockMapper, BusinStockLock> implements IBusinStockLockService {

	private static final Logger log = LoggerFactory.getLogger(BusinStockLockServiceImpl.class);
	@Autowired
	private ISysSeqManaService sysSeqManaService;
	@Autowired
	private IStockLotService stockLotService;
	@Autowired
	private IBaseGoodsService iBaseGoodsService;
	@Autowired
	private WMSUnirestClient wmsUnirestClient;
	@Autowired
	private IBaseLocationService iBaseLocationService;
	@Autowired
	private ISysBatchService iSysBatchService;
	@Autowired
	private IBaseContainerService iBaseContainerService;

	/**
	 * Returns a sequence-generated lock order number for the branch, or a random UUID when
	 * generation fails.
	 */
	public String getCode(Long branchId) {
		String code = UUID.randomUUID().toString();
		Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.SD.getValue(), NumberPreEnum.SD.getType(), branchId);
		if (Result.isOk(result)) {
			code = result.getData();
		}
		return code;
	}

	@Override
	@DataScopeConsignor(consignorAlias = "d", branchAlias = "d")
	public List<BusinStockLockVo> queryList(BusinStockLockQueryBo bo) {
		return baseMapper.queryList(bo);
	}

	@Override
	@DataScopeConsignor(consignorAlias = "d", branchAlias = "d")
	public List<BusinStockLockVo> listLock(BusinStockLockQueryBo bo) {
		return baseMapper.listLock(bo);
	}

	@Override
	public List<InventoryLockVo> InventoryLock(InventoryLockBo inventoryLockBo) {
		return baseMapper.InventoryLock(inventoryLockBo);
	}

	@Override
	@Transactional(rollbackFor = {Exception.class})
	public Result<Boolean> insertByAddBo(List<BusinStockLockAddBo> bo) {

		// A single order number is generated for the whole request; if generation fails, its
		// message is returned and nothing is saved.
		Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.SD.getValue(), NumberPreEnum.SD.getType(), SecurityUtils.getCurrentBranchId());
		if (!Result.isOk(result)) {
			return Result.err().msg(result.getMsg());
		}

		List<BusinStockLock> addList = new ArrayList<>();
		for (BusinStockLockAddBo addBo : bo) {
			BusinStockLock stockLock = new BusinStockLock();
			// A missing stock lot aborts the request; since saveBatch runs after the loop, no rows
			// are saved.
			StockLot lot = stockLotService.getById(addBo.getStockId());
			if (lot == null) {
				return Result.err().msg("库存不存在");
			}

			stockLock.setOrderNo(result.getData());
			stockLock.setConsignorId(lot.getConsignorId());
			stockLock.setLocationId(lot.getLocationId());
			stockLock.setGoodId(lot.getGoodId());
			stockLock.setBatchId(lot.getBatchId());
			// The lockable quantity is quantity − onlockOutQuantity + onlockReplenishQuantity. For
			// example, 100 − 30 + 10 = 80.
			stockLock.setOnlockQty(lot.getQuantity().subtract(lot.getOnlockOutQuantity()).add(lot.getOnlockReplenishQuantity()));
			stockLock.setStockStatus(lot.getStatus());
			stockLock.setSourceStatus("");
			// Rows start in init, the only status from which lockOrUnLock accepts a lock.
			stockLock.setOrderStatus(LockStatusEnum.init.getValue());
			stockLock.setReason(addBo.getReason());
			stockLock.setOnlockUser(addBo.getUserName());
			stockLock.setOnlockTime(new Date());
			stockLock.setLockType(addBo.getLockType());
			stockLock.setBranchId(lot.getBranchId());

			// The container code is copied only when the lot's container exists; otherwise it
			// stays unset.
			BaseContainer  baseContainer = iBaseContainerService.getById(lot.getContainerId());


			if(baseContainer != null){
				stockLock.setContainerCode(baseContainer.getContainerCode());
			}


			addList.add(stockLock);
		}
		this.saveBatch(addList);
		return Result.ok();
	}

	@Override
	@Transactional(rollbackFor = {Exception.class})
	public Result<Boolean> lockOrUnLock(BusinStockLockEditBo bo) {
		String orderStatus = bo.getOrderStatus();
		List<ToWcsInventoryLock> toWcsInventoryLocks = new ArrayList<>();
		List<BusinStockLock> businStockLocks = listByIds(bo.getIds());
		// All requested rows must share exactly one order number; a size other than 1 also covers
		// the case where no row was found.
		List<String> list = businStockLocks.stream().map(x -> x.getOrderNo()).distinct().collect(Collectors.toList());
		if (list.size() != 1) {
			return Result.err().msg("所传的明细不是同一批订单");
		}
		// Every row of that order is loaded so the two-way containsAll check below requires the
		// request to name exactly the order's rows.
		List<BusinStockLock> stockLockList = this.list(new LambdaQueryWrapper<BusinStockLock>().eq(BusinStockLock::getOrderNo, list.get(0)));
		List<Long> ids = stockLockList.stream().map(BusinStockLock::getId).collect(Collectors.toList());
		//如果订单明细中有多余或者少的明细（id在数据库中不存在），直接提示必须全部订单明细同时操作
		if (!ids.containsAll(bo.getIds()) || !bo.getIds().containsAll(ids)) {
			return Result.err().msg("全部订单明细必须同时操作");
		}
		// On each pass the status check scans the whole list. A lock needs every row in init, an
		// unlock needs every row in lock, and any other target status is rejected. Errors return
		// before any stock lot or row is updated.
		for (BusinStockLock stockLock : businStockLocks) {
			if (orderStatus.equals(LockStatusEnum.lock.getValue())) {
				BusinStockLock businStockLock = businStockLocks.stream().filter(x -> !x.getOrderStatus().equals(LockStatusEnum.init.getValue())).findFirst().orElse(null);
				if (businStockLock != null) {
					return Result.err().msg("id=" + businStockLock.getId() + "已经处理了");
				}
			} else if (orderStatus.equals(LockStatusEnum.unLock.getValue())) {
				BusinStockLock businStockLock = businStockLocks.stream().filter(x -> !x.getOrderStatus().equals(LockStatusEnum.lock.getValue())).findFirst().orElse(null);
				if (businStockLock != null) {
					return Result.err().msg("id=" + businStockLock.getId() + "已经处理了");
				}
			} else {
				log.error("lockOrUnLock = {}", bo);
				return Result.err().msg("操作参数异常");
			}

				// Only locations whose storage type, as a string, equals the LTK value add an
				// entry to the WCS payload.
				BaseLocation baseLocation = iBaseLocationService.getById(stockLock.getLocationId());
				if (StorageTypeEnum.LTK.getValue().equals(baseLocation.getStorageType() + "")) {
					//判断当状态是锁定，发送给wcs状态应该为1
					Integer lockState;
					// The lock state is 1 for lock and 0 for unlock.
					if (LockStatusEnum.lock.getValue().equals(orderStatus)) {
						lockState = 1;
					} else {
						lockState = 0;
					}
                     BaseGoods baseGoods = iBaseGoodsService.getById(stockLock.getGoodId());
                     SysBatch sysBatch = iSysBatchService.getById(stockLock.getBatchId());
                     // The payload depends on the lock type: a goods lock sends only the product
                     // code, and a batch lock adds the lot number. Any other type also adds the
                     // container code as the box id.
                     if(LockTypeStatusEnum.goods.getValue().equals(stockLock.getLockType())){
						 ToWcsInventoryLock toWcsInventoryLock = new ToWcsInventoryLock();

						 toWcsInventoryLock.setLockState(lockState);

						 toWcsInventoryLock.setProductCode(baseGoods.getGoodNo());
						 toWcsInventoryLocks.add(toWcsInventoryLock);
					 }
					 else if(LockTypeStatusEnum.batchNo.getValue().equals(stockLock.getLockType())){
						 ToWcsInventoryLock toWcsInventoryLock = new ToWcsInventoryLock();

						 toWcsInventoryLock.setLockState(lockState);
						 toWcsInventoryLock.setProductCode(baseGoods.getGoodNo());
						 toWcsInventoryLock.setLotno(sysBatch.getBatchNo());
						 toWcsInventoryLocks.add(toWcsInventoryLock);
					 }
                     else {
						 ToWcsInventoryLock toWcsInventoryLock = new ToWcsInventoryLock();
						 toWcsInventoryLock.setLockState(lockState);
						 toWcsInventoryLock.setProductCode(baseGoods.getGoodNo());
						 toWcsInventoryLock.setBoxId(stockLock.getContainerCode());
						 toWcsInventoryLock.setLotno(sysBatch.getBatchNo());
						 toWcsInventoryLocks.add(toWcsInventoryLock);
					 }
				}
		}

		// Lock attributes on the stock lots are changed before the WCS call. A non-200 response
		// throws and rolls the transaction back.
		for (BusinStockLock stockLock : businStockLocks) {
			// Locking records the lock time and user and opens the lot lock flag; unlocking
			// records the unlock time and user and closes it.
			if (orderStatus.equals(LockStatusEnum.lock.getValue())) {
				stockLock.setOrderStatus(bo.getOrderStatus()).setOnlockTime(new Date()).setOnlockUser(SecurityUtils.getUsername());
				updStockLock(IsUseEnum.OPEN.getValue(), stockLock);
			} else {
				stockLock.setOrderStatus(bo.getOrderStatus()).setUnlockTime(new Date()).setUnlockUser(SecurityUtils.getUsername());
				updStockLock(IsUseEnum.CLOSE.getValue(), stockLock);
			}
		}

		// 立体库的锁定信息同步给WCS
		if(toWcsInventoryLocks.size() > 0){
			// All collected entries go to WCS as one JSON array. Any response code other than the
			// integer 200 throws with WCS's message.
			JSONObject jsonObject = wmsUnirestClient.doPost(WMSMethod.INVENTORYLOCK.getPath(), JSONObject.toJSONString(toWcsInventoryLocks));
			if (!jsonObject.get("code").equals(200)) {
				throw new RuntimeException(jsonObject.get("msg").toString());
			}
			log.info("====================>"+jsonObject);
		}

		// The lock rows are saved only after the WCS call has succeeded or was not needed.
		updateBatchById(businStockLocks);
		return Result.ok();
	}

	/**
	 * 更新库存明细锁定属性
	 *
	 * @param isLock     是否锁定
	 * @param stockLock 锁定记录
	 */
	public void updStockLock(String isLock, BusinStockLock stockLock) {
		// Only the lock flag is set on the StockLot entity used for the update, and it is applied
		// to every lot matched by the filter. A batch lock matches by batch, and a goods lock
		// matches every lot of the goods. Any other lock type matches by both location and batch.
		StockLot stockLot = new StockLot();
		BaseGoods baseGoods = new BaseGoods();
		stockLot.setIsLock(isLock);
		LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<>();
		LambdaQueryWrapper<BaseGoods> goodsWrapper = new LambdaQueryWrapper<>();
		if (stockLock.getLockType().equals(LockTypeStatusEnum.batchNo.getValue())) {
			wrapper.eq(StockLot::getBatchId, stockLock.getBatchId());
		} else if (stockLock.getLockType().equals(LockTypeStatusEnum.goods.getValue())) {
			wrapper.eq(StockLot::getGoodId, stockLock.getGoodId());
		    baseGoods.setId(stockLock.getGoodId());
			iBaseGoodsService.getBaseMapper().updateById(baseGoods);
		} else {
			wrapper.eq(StockLot::getLocationId, stockLock.getLocationId());
			wrapper.eq(StockLot::getBatchId, stockLock.getBatchId());
		}
		stockLotService.update(stockLot, wrapper);
	}
}
