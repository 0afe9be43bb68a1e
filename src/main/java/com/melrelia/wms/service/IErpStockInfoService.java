/*
 * Service contract for ErpStockInfo records, inheriting MyBatis-Plus generic operations.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.wms.domain.ErpStockInfo;

public interface IErpStockInfoService extends IService<ErpStockInfo> {

}
