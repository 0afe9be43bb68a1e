package com.melrelia.wms.service;

import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.WmsInventoryChangeBo;
import com.melrelia.wms.bo.WmsOutStorageReportBo;

/**
 * WCS上报wms库存变化
 *
 */
public interface WcsReportInventoryService {

    /**
     * 入库上报结果
     */
    Result<Boolean> inStorageReport(WmsInventoryChangeBo inventoryChangeBo);

    /**
     * 出库上报结果
     */
    Result<Boolean> outStorageReport(WmsOutStorageReportBo inventoryChangeBo);

    /**
     * 移库上报结果
     */
    Result<Boolean> anInventoryReport(WmsInventoryChangeBo wmsMoveReportBo);
}
