/*
 * Serves the replenishment screens. It lists replenishment candidates, generates replenishment
 * orders from the rows a user ticked, lists and confirms pending replenishment shelving tasks, and
 * confirms urgent replenishment. The list, order generation and urgent confirmation go to the
 * stock lot service, while shelving tasks go to the outbound barcode service. The controller only
 * binds and validates each request and returns the service's result as it is. Both services are
 * passed in through the constructor and kept in final fields.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinGeneratorReplenishBo;
import com.melrelia.wms.bo.BusinGeneratorUrgentReplenishBo;
import com.melrelia.wms.bo.BusinNoReplenishTaskConfirmBo;
import com.melrelia.wms.bo.BusinNoReplenishTaskQueryBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.BusinOutBarcodeReplenishVo;
import com.melrelia.wms.vo.BusinReplenishVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 补货控制器
 */
@RestController
@RequestMapping("/wms/stock/replenish")
public class BusinReplenishController extends BaseController {
    /**
     * Serves the replenishment list, order generation and urgent replenishment confirmation.
     */
    private final IStockLotService stockLotService;

    /**
     * Serves the pending shelving task list and its confirmation.
     */
    private final IBusinOutBarcodeService iBusinOutBarcodeService;

    /**
     * 补货单查询列表
     *
     * @param bo 要查询的单据信息
     * @return TableDataInfo<商品补货信息>
     */
    @GetMapping("/listReplenish")
    public TableDataInfo<BusinReplenishVo> listReplenish(BusinReplenishQueryBo bo) {
        // Paging is started before the query, and getDataTable then wraps the returned list as a
        // table response; every paged list in these controllers uses this order.
        startPage();
        List<BusinReplenishVo> list = stockLotService.listReplenish(bo);
        return getDataTable(list);
    }

    /**
     * 生成补货单
     *
     * @param bo 经过页面勾选后的补货单明细
     */
    @Log(title = "生成补货单", businessType = BusinessType.UPDATE)
    @PostMapping("/generatorReplenishOrder")
    public Result<Boolean> generatorReplenishOrder(@Valid @RequestBody List<BusinGeneratorReplenishBo> bo) {

        // The whole list is checked by @Valid before this call, and the service's Result, success
        // or failure, goes back to the client unchanged.
        return stockLotService.generatorReplenishOrder(bo);
    }

    /**
     * 补货上架列表查询
     *
     * @param bo 补货单查询参数
     * @return TableDataInfo<BusinOutBarcodeReplenishVo>
     */
    @GetMapping("/listNoReplenishTask")
    public TableDataInfo<BusinOutBarcodeReplenishVo> listNoReplenishTask(BusinNoReplenishTaskQueryBo bo) {
        startPage();
        List<BusinOutBarcodeReplenishVo> list = iBusinOutBarcodeService.listNoReplenishTask(bo);
        return getDataTable(list);
    }

    /**
     * 补货上架确认
     *
     * @param bo 要上架的补货单明细
     */
    @PostMapping("/replenishShelfConfirm")
    @Log(title = "补货上架确认", businessType = BusinessType.UPDATE)
    public Result<Boolean> replenishShelfConfirm(@Valid @RequestBody BusinNoReplenishTaskConfirmBo bo) {
        // The validated body goes straight to the barcode service, which decides whether shelving
        // succeeds.
        return iBusinOutBarcodeService.replenishShelfConfirm(bo);
    }


    /**
     * 紧急补货单确认
     *
     * @param bo 商品补货信息
     */
    @PostMapping("/urgentReplenishConfirm")
    @Log(title = "紧急补货单-保存", businessType = BusinessType.UPDATE)
    public Result<Boolean> urgentReplenishConfirm(@Valid @RequestBody List<BusinGeneratorUrgentReplenishBo> bo) {
        // Urgent confirmation goes to the stock lot service, not to the barcode service that
        // handles shelving tasks.
        return stockLotService.urgentReplenishConfirm(bo);
    }

    /**
     * Spring injects both services here, and since the fields are final this constructor is the
     * only place they are set.
     */
    @Autowired
    public BusinReplenishController(IStockLotService stockLotService, IBusinOutBarcodeService iBusinOutBarcodeService) {
        this.stockLotService = stockLotService;
        this.iBusinOutBarcodeService = iBusinOutBarcodeService;
    }
}
