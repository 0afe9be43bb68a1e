/*
 * Serves PDA stock location adjustment. A paged GET searches goods together with their locations
 * through the stock lot service. A logged POST confirms a location adjustment through the stock
 * move service. The two steps share no state in this controller, and the confirm step takes its
 * data only from its validated request body.
 */
package com.melrelia.wms.controller.pda.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.bo.pda.PdaBusinStockAdjustAddBo;
import com.melrelia.wms.service.IBusinStockMoveSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 调整单 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/wms/stock/adjust")
public class PdaBusinStockLocationAdjustController extends BaseController {

    private final IBusinStockMoveSService iBusinStockMoveSService;

    private final IStockLotService stockLotService;

    /**
     * PDA端 - 查询商品及货位
     */
    @GetMapping(value = "/queryGoodsAndLocation")
    public TableDataInfo<StockLocationGoodsAreaStorageVo> queryGoodsAndLocation(BusinUrgentReplenishQueryBo bo) {
        // startPage() is called before the goods-and-location query, and that query's list is then
        // wrapped by getDataTable into the table response.
        startPage();
        List<StockLocationGoodsAreaStorageVo> list = stockLotService.queryGoodsAndLocation(bo);
        return getDataTable(list);
    }

    /**
     * PDA端 - 货位调整确认
     */
    @Log(title = "货位调整确认", businessType = BusinessType.UPDATE)
    @PostMapping("/pdaAdjustConfirm")
    public Result<Boolean> pdaAdjustConfirm(@Valid @RequestBody PdaBusinStockAdjustAddBo bo) {
        // Validation and logging come from the annotations, and the stock move service's result,
        // success or failure, is returned unchanged.
        return iBusinStockMoveSService.pdaAdjustConfirm(bo);
    }

    @Autowired
    public PdaBusinStockLocationAdjustController(IBusinStockMoveSService iBusinStockMoveSService, IStockLotService stockLotService) {
        this.iBusinStockMoveSService = iBusinStockMoveSService;
        this.stockLotService = stockLotService;
    }
}
