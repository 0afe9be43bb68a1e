/*
 * REST endpoints under /wms/stockLot/flow handle stock flow records: paged listing, spreadsheet
 * export, lookup by id, add, edit, delete and status switching. Each handler delegates straight to
 * the injected flow service and returns what it gives back unchanged. The list endpoint brackets
 * the service query with the base controller's startPage and getDataTable. Write endpoints carry
 * the Log annotation with their business type and validate request bodies with @Valid before the
 * service is reached.
 */
package com.melrelia.wms.controller.sys;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.StockLotFlowAddBo;
import com.melrelia.wms.bo.StockLotFlowEditBo;
import com.melrelia.wms.bo.StockLotFlowQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.vo.StockLotFlowVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 库存流水
 */
@RestController
@RequestMapping("/wms/stockLot/flow")
public class StockLotFlowController extends BaseController {

    private final IStockLotFlowService iStockLotFlowService;


    /**
     * 库存流水列表
     */
    @GetMapping("/list")
    public TableDataInfo<StockLotFlowVo> list(StockLotFlowQueryBo bo) {
        // startPage is called before the query so that the base controller's paging applies to it;
        // getDataTable then wraps the returned rows for the table response.
        startPage();
        List<StockLotFlowVo> list = iStockLotFlowService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出库存流水数据
     *
     */
    @GetMapping("/export")
    public void export(HttpServletResponse response, StockLotFlowQueryBo bo) {
        // Unlike list, export does not call startPage, so every row matching the filter is written
        // to the sheet rather than one page.
        List<StockLotFlowVo> list = iStockLotFlowService.queryList(bo);
        ExcelUtil<StockLotFlowVo> util = new ExcelUtil<>(StockLotFlowVo.class);
        util.exportExcel(response, list, "库存流水数据");
    }

    /**
     * 查询id
     *
     * @param id 主键
     */
    @GetMapping("/{id}")
    public Result<StockLotFlowVo> getInfo(@PathVariable("id") Long id) {
        // The service builds the Result itself, so a missing id is reported however the service
        // decides, not here.
        return iStockLotFlowService.queryById(id);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @Log(title = "库存流水", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody StockLotFlowAddBo bo) {
        return iStockLotFlowService.insertByAddBo(bo);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @Log(title = "库存流水", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody StockLotFlowEditBo bo) {
        return iStockLotFlowService.updateByEditBo(bo);
    }

    /**
     * 删除
     *
     * @param ids 主键ID
     */
    @Log(title = "库存流水", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // This endpoint always passes true as the second argument; what that flag controls is
        // decided inside the service.
        return iStockLotFlowService.deleteWithValidById(ids, true);
    }


    /**
     * 修改状态
     *
     * @param switchStatusEntity 参数
     */
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // The status change is carried entirely by the posted SwitchStatusEntity, which is
        // validated first.
        return iStockLotFlowService.switchStatus(switchStatusEntity);
    }

    /**
     * Constructor injection keeps the service field final.
     */
    @Autowired
    public StockLotFlowController(IStockLotFlowService iStockLotFlowService) {
        this.iStockLotFlowService = iStockLotFlowService;
    }
}
