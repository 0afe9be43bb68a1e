package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.StockLotFlow;

/**
 * 库存批次流水表 Mapper 接口
 *
 */
public interface StockLotFlowMapper extends BaseMapper<StockLotFlow> {

}
