package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.InterfaceStockMove;

/**
 * (InterfaceStockMove)表数据库访问层
 */
public interface InterfaceStockMoveMapper extends BaseMapper<InterfaceStockMove> {

}
