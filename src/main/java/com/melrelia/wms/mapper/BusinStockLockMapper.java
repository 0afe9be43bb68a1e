/*
 * Stock-lock queries. BaseMapper supplies the single-table CRUD for BusinStockLock. Each added
 * query takes one query object whose properties the mapped SQL reads by name.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinStockLockQueryBo;
import com.melrelia.wms.bo.InventoryLockBo;
import com.melrelia.wms.domain.BusinStockLock;
import com.melrelia.wms.vo.BusinStockLockVo;
import com.melrelia.wms.vo.InventoryLockVo;

import java.util.List;

public interface BusinStockLockMapper extends BaseMapper<BusinStockLock>{


    /**获取库存锁定列表
     * @param businStockLockQueryBo
     * @return
     */
    List<BusinStockLockVo> queryList(BusinStockLockQueryBo businStockLockQueryBo);
    /**
     * Takes the same query object as queryList but runs its own mapped statement, so the two can
     * differ.
     */
    List<BusinStockLockVo> listLock(BusinStockLockQueryBo businStockLockQueryBo);
    List<InventoryLockVo> InventoryLock(InventoryLockBo inventoryLockBo);

}
