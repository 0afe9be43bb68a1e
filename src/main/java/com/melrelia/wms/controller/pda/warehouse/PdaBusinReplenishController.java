/*
 * Exposes three PDA endpoints for replenishment tasks. A paged GET groups task counts by area
 * through the pick-detail service. A GET looks up a replenishment task by barcode through the
 * outbound-barcode service. A logged POST confirms shelving of replenished goods once it has
 * checked that a target location was entered. Each endpoint hands its bound request object
 * straight to one service and returns that service's result as is, except when the location check
 * fails.
 */
package com.melrelia.wms.controller.pda.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinNoReplenishTaskConfirmBo;
import com.melrelia.wms.bo.BusinReplenishQueryBo;
import com.melrelia.wms.bo.pda.PdaBusinNoReplenishTaskBo;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeReplenishVo;
import com.melrelia.wms.vo.pda.PdaBusinReplenishVo;

import java.util.List;

import javax.validation.Valid;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * PDA端 - 补货管理 前端控制器
 */
@RestController
@RequestMapping("/wms/pda/stock/replenish")
public class PdaBusinReplenishController extends BaseController {

    private final IBusinOutPickDService businOutPickDService;

    private final IBusinOutBarcodeService iBusinOutBarcodeService;

    /**
     * 按照区域对补货任务数量进行分组
     */
    @GetMapping("/queryTaskNumberGroupByArea")
    public TableDataInfo<PdaBusinReplenishVo> queryTaskNumberGroupByArea(BusinReplenishQueryBo bo) {
        // startPage() is called directly before the grouping query, and the list that query
        // returns is the one getDataTable wraps into the table response, so keep these calls in
        // this order around the query.
        startPage();
        List<PdaBusinReplenishVo> list = businOutPickDService.queryTaskNumberGroupByArea(bo);
        return getDataTable(list);
    }

    /**
     * 根据条码查询补货任务信息
     */
    @GetMapping("/queryReplenishTaskByBarCode")
    public Result<PdaBusinOutBarcodeReplenishVo> queryReplenishTaskByBarCode(PdaBusinNoReplenishTaskBo bo) {
        return iBusinOutBarcodeService.queryReplenishTaskByBarCode(bo);
    }

    /**
     * 补货上架确认
     */
    @PostMapping("/replenishShelfConfirm")
    @Log(title = "补货上架确认", businessType = BusinessType.UPDATE)
    public Result<Boolean> replenishShelfConfirm(@Valid @RequestBody BusinNoReplenishTaskConfirmBo bo) {
        // Apache Commons isBlank treats null, empty and whitespace-only strings as blank. Any of
        // these returns the error asking for a shelving location, and the service is not called.
        // This check runs after @Valid has validated the body.
        if (StringUtils.isBlank(bo.getInLocationCode())) {
            return Result.err().msg("请输入上架货位");
        }
        return iBusinOutBarcodeService.replenishShelfConfirm(bo);
    }

    @Autowired
    public PdaBusinReplenishController(IBusinOutPickDService businOutPickDService,
                                       IBusinOutBarcodeService iBusinOutBarcodeService) {
        this.businOutPickDService = businOutPickDService;
        this.iBusinOutBarcodeService = iBusinOutBarcodeService;
    }
}
