package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.InterfaceStockLock;

/**
 * (InterfaceStockLock)表数据库访问层
 */
public interface InterfaceStockLockMapper extends BaseMapper<InterfaceStockLock> {

}
