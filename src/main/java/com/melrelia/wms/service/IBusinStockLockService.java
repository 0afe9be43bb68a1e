/*
 * Declares the service for BusinStockLock records on top of MyBatis-Plus IService. It has two list
 * queries sharing one query type, a batch add, a lock/unlock switch, and an inventory-lock lookup.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinStockLockAddBo;
import com.melrelia.wms.bo.BusinStockLockEditBo;
import com.melrelia.wms.bo.BusinStockLockQueryBo;
import com.melrelia.wms.bo.InventoryLockBo;
import com.melrelia.wms.domain.BusinStockLock;
import com.melrelia.wms.vo.BusinStockLockVo;
import com.melrelia.wms.vo.InventoryLockVo;

import java.util.List;

/**
 * 货位锁定记录Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinStockLockService extends IService<BusinStockLock> {

    /**
     * Shares BusinStockLockQueryBo with listLock, and both return BusinStockLockVo lists.
     */
    List<BusinStockLockVo> queryList(BusinStockLockQueryBo businStockLockQueryBo);

    /**
     * Adds a list of add objects in one call and returns Result<Boolean>.
     */
    Result<Boolean> insertByAddBo(List<BusinStockLockAddBo> businStockLockAddBo);

    /**
     * A single edit object drives both locking and unlocking.
     */
    Result<Boolean> lockOrUnLock(BusinStockLockEditBo businStockLockEditBo);

    List<BusinStockLockVo> listLock(BusinStockLockQueryBo businStockLockQueryBo);

    /**
     * The method name begins with an uppercase letter. It takes an InventoryLockBo and returns
     * InventoryLockVo rows.
     */
    List<InventoryLockVo> InventoryLock(InventoryLockBo receiveInventoryLockBo);
}
