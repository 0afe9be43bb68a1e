/*
 * REST endpoints under /wms/batch handle batch-number records: paged listing, listing grouped by
 * the goodId and conId path values, a batch check by goods number and batch number, export,
 * lookup, add, edit, delete, an unpaged full list and an available-quantity query. Most handlers
 * pass straight to the batch service. selectBatch instead reads stock lots from the stock-lot
 * service and totals them. Export, query, add, edit and remove require named permissions through
 * PreAuthorize. The list, grouping, check, available-quantity and full-list endpoints carry no
 * such check here.
 */
package com.melrelia.wms.controller.sys;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.bo.SysBatchEditBo;
import com.melrelia.wms.bo.SysBatchQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.StockLotVo;
import com.melrelia.wms.vo.SysBatchVo;

import java.math.BigDecimal;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 批号信息
 */
@RestController
@RequestMapping("/wms/batch")
public class SysBatchController extends BaseController {

    /**
     * Batch record service, used by every endpoint except selectBatch.
     */
    private final ISysBatchService iSysBatchService;

    /**
     * Used only by selectBatch to read matching stock lots.
     */
    private final IStockLotService iStockLotService;


    /**
     * 批号信息列表
     */
    @GetMapping("/list")
    public TableDataInfo<SysBatchVo> list(SysBatchQueryBo bo) {
        startPage();
        List<SysBatchVo> list = iSysBatchService.queryList(bo);
        return getDataTable(list);
    }

    @GetMapping("/listBatchGroup/{goodId}/{conId}")
    public TableDataInfo<SysBatchVo> listBatchGroup(@PathVariable Integer goodId, @PathVariable Integer conId) {
        // Paging is started before the grouped query so that the returned table holds one page of
        // groups.
        startPage();
        List<SysBatchVo> list = iSysBatchService.listBatchGroup(goodId,conId);
        return getDataTable(list);
    }

    @GetMapping("/checkBatch/{goodNo}/{batchNo}")
    public TableDataInfo<SysBatchVo> checkBatch(@PathVariable String goodNo, @PathVariable String batchNo) {
        // Same paging pattern; the check returns a table of matching batches rather than a
        // boolean, so an empty table means no match.
        startPage();
        List<SysBatchVo> list = iSysBatchService.checkBatch(goodNo,batchNo);
        return getDataTable(list);
    }

    /**
     * 可用数量 = 库存数量合计 - 锁定出库数量合计
     */
    @GetMapping("/selectBatch")
    public BigDecimal selectBatch(SysBatchQueryBo bo) {
        // Fetches lots with the OPEN usage value matching the consignor, branch, goods, batch
        // number, production date and expiry date taken from the query object; the three trailing
        // filters are always passed as null.
        List<StockLotVo> wcsStockLot = iStockLotService.getWcsStockLot(IsUseEnum.OPEN.getValue(),
                bo.getConsignorId(),
                bo.getBranchId(),
                bo.getGoodId(),
                bo.getBatchNo(),
                bo.getProductionDate(),
                bo.getExpiredDate(),
                null, null, null);
        // Both totals start from zero and add every matched lot, and the result is their
        // difference. For example, lots with quantities 10 and 5 and locked-out quantities 3 and 0
        // give 15 - 3 = 12, and no matching lots give 0.
        BigDecimal quantity = wcsStockLot.stream().map(StockLot::getQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal qnlockOutQuantity = wcsStockLot.stream().map(StockLot::getOnlockOutQuantity).reduce(BigDecimal.ZERO, BigDecimal::add);
        return quantity.subtract(qnlockOutQuantity);
    }


    /**
     * 导出批号信息
     *
     */
    @PreAuthorize("@ss.hasPermi('wms:batch:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, SysBatchQueryBo bo) {
        // No startPage here, so export writes every batch matching the filter.
        List<SysBatchVo> list = iSysBatchService.queryList(bo);
        ExcelUtil<SysBatchVo> util = new ExcelUtil<>(SysBatchVo.class);
        util.exportExcel(response, list, "批次数据");
    }

    /**
     * 查询id
     *
     * @param id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:batch:query')")
    @GetMapping("/{id}")
    public Result<SysBatchVo> getInfo(@PathVariable("id") Long id) {
        return iSysBatchService.queryById(id);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:batch:add')")
    @Log(title = "批次", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody SysBatchAddBo bo) {
        return iSysBatchService.insertByAddBo(bo);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:batch:edit')")
    @Log(title = "批次", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody SysBatchEditBo bo) {
        return iSysBatchService.updateByEditBo(bo);
    }

    /**
     * 删除
     *
     * @param ids 主键ID
     */
    @PreAuthorize("@ss.hasPermi('wms:batch:remove')")
    @Log(title = "批次", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Always passes true as the second argument to the service.
        return iSysBatchService.deleteWithValidById(ids, true);
    }

    /**
     * Returns every batch entity from the service's list() with no filter, paging or permission
     * check.
     */
    @GetMapping("/getAllSysBatch")
    public List<SysBatch> getAllSysBatch() {
        return iSysBatchService.list();
    }

    /**
     * Both services arrive through the constructor so the fields can be final.
     */
    @Autowired
    public SysBatchController(ISysBatchService iSysBatchService, IStockLotService iStockLotService) {
        this.iSysBatchService = iSysBatchService;
        this.iStockLotService = iStockLotService;
    }
}
