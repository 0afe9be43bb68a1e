/*
 * Inherits MyBatis-Plus BaseMapper CRUD operations for ErpStockInfo, adding no methods.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.ErpStockInfo;

public interface ErpStockInfoMapper extends BaseMapper<ErpStockInfo> {

}
