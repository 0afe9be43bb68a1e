/*
 * Exposes one endpoint that confirms location adjustments. It passes the validated list of
 * adjustment lines to the stock move service and returns that service's Result. The service is the
 * same type the move-order controller uses and arrives through the constructor.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinStockAdjustAddBo;
import com.melrelia.wms.service.IBusinStockMoveSService;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 货位调整控制器
 */
@RestController
@RequestMapping("/wms/stock/adjust")
public class BusinStockLocationAdjustController extends BaseController {
    /**
     * The same service type also handles move orders elsewhere; here only adjustConfirm is called.
     */
    private final IBusinStockMoveSService iBusinStockMoveSService;

    /**
     * 货位调整确认 -> （库存调整）
     *
     * @param bo 要进行货位调整的明细信息
     * @return 货位调整成功状态
     */
    @Log(title = "货位调整确认", businessType = BusinessType.UPDATE)
    @PostMapping("/adjustConfirm")
    public Result<Boolean> adjustConfirm(@Valid @RequestBody List<BusinStockAdjustAddBo> bo) {
        // The whole list is validated before this call, and the service decides success or failure
        // for the adjustment as a whole.
        return iBusinStockMoveSService.adjustConfirm(bo);
    }

    /**
     * Spring injects the service here, the only place the final field is set.
     */
    @Autowired
    public BusinStockLocationAdjustController(IBusinStockMoveSService iBusinStockMoveSService) {
        this.iBusinStockMoveSService = iBusinStockMoveSService;
    }
}
