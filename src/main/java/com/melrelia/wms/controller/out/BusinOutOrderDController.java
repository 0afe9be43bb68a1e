/*
 * Serves two paged listings under /wms/outOrder/d: outbound orders and order tracking (logistics)
 * records. Each handler calls startPage, fetches a list from one of the two injected services and
 * wraps it with getDataTable. The list handler uses the S-order service's queryListV2, and
 * OrderTracking uses the D-order service.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.OrderTrackingBo;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.vo.BusinOutOrderSVoV2;
import com.melrelia.wms.vo.OrderTrackingVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/outOrder/d")
public class BusinOutOrderDController extends BaseController {
    private final IBusinOutOrderDService iBusinOutOrderDService;
    /**
     * Only the list handler uses this service; OrderTracking uses the D service.
     */
    private final IBusinOutOrderSService iBusinOutOrderSService;

    @GetMapping("/list")
    public TableDataInfo<BusinOutOrderSVoV2> list(BusinOutOrderSQueryBoV2 bo){
        // This runs the same startPage, queryListV2 and getDataTable sequence as the list handler
        // at /wms/outOrder/s/list, so both routes run the same query for the same parameters.
        startPage();
        List<BusinOutOrderSVoV2> businOutOrderSVoV2s = iBusinOutOrderSService.queryListV2(bo);
        return getDataTable(businOutOrderSVoV2s);
    }

    /**
     * 获取物流信息(分页)
     * @return
     */
    @GetMapping("/OrderTracking")
    public TableDataInfo<OrderTrackingVo> OrderTracking(OrderTrackingBo bo) {
        startPage();
        List<OrderTrackingVo> list = iBusinOutOrderDService.OrderTracking(bo);
        return getDataTable(list);
    }

    /**
     * The dependencies come in through the constructor so the fields can stay final.
     */
    @Autowired
    public BusinOutOrderDController(IBusinOutOrderDService iBusinOutOrderDService, IBusinOutOrderSService iBusinOutOrderSService){
        this.iBusinOutOrderDService = iBusinOutOrderDService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
    }
}
