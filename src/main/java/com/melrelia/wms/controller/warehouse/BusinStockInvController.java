/*
 * Serves the stock count workflow: choosing goods and their locations, creating count plans,
 * entering and exporting counts, reviewing differences, generating recounts, confirming, auditing
 * and reporting. Several endpoints reuse one query object and the service's queryList, and tell
 * the stages apart by overwriting the count status and count way on the request before querying.
 * The list and entry export use the initial status, differenceList uses the difference status, and
 * auditList uses the audit status. Goods lookups go to the stock lot service, and everything about
 * count records goes to the count service. Both exports skip paging and write the full result to
 * the response as an Excel file.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinStockInvAddBo;
import com.melrelia.wms.bo.BusinStockInvEditBo;
import com.melrelia.wms.bo.BusinStockInvGoodsQueryBo;
import com.melrelia.wms.bo.BusinStockInvQueryBo;
import com.melrelia.wms.bo.BusinStockLockAuditBo;
import com.melrelia.wms.bo.BusinStockLockUserBo;
import com.melrelia.wms.bo.InventoryCheckReportBo;
import com.melrelia.wms.enums.InvStatusEnum;
import com.melrelia.wms.enums.InvWayEnum;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseGoodsLocationVo;
import com.melrelia.wms.vo.BusinStockInvVo;
import com.melrelia.wms.vo.InventoryCheckReportVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 盘点控制器
 */
@RestController
@RequestMapping("/wms/stock/inv")
public class BusinStockInvController extends BaseController {
    /**
     * Owns count plans and records: creation, queries, entry, recount, confirmation, audit and the
     * report.
     */
    private final IBusinStockInvService iBusinStockInvService;
    /**
     * Used here only to look up goods and their locations, for both the paged list and the export.
     */
    private final IStockLotService        stockLotService;

    /**
     * 查询商品列表信息以及所在货位
     *
     * @param bo 商品查询条件信息
     * @return TableDataInfo<商品列表信息   V>
     */
    @GetMapping("/queryGoods")
    public TableDataInfo<StockLocationGoodsAreaStorageVo> queryGoods(BusinStockInvGoodsQueryBo bo) {
        startPage();
        List<StockLocationGoodsAreaStorageVo> list = stockLotService.queryGoods(bo);
        return getDataTable(list);
    }

    /**
     * 新增盘点计划
     *
     * @param bo 要进行盘点的商品批次信息
     */
    @Log(title = "新增盘点计划", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody BusinStockInvAddBo bo) {

        // The validated plan body is passed straight on, and the service's Result decides success.
        return iBusinStockInvService.insertByAddBo(bo);
    }

    /**
     * 全部商品。导出
     *
     * @param bo 查询条件
     */
    @GetMapping("/export")
    public void export(HttpServletResponse response, BusinStockInvGoodsQueryBo bo) {
        // No startPage here, so the export holds every matching row, not just one page. The rows
        // are then mapped to BaseGoodsLocationVo, and that class also drives the Excel columns.
        List<StockLocationGoodsAreaStorageVo> list    = stockLotService.queryGoods(bo);
        List<BaseGoodsLocationVo>             mapList = BeanMapperUtils.mapList(list, BaseGoodsLocationVo.class);
        ExcelUtil<BaseGoodsLocationVo>        util    = new ExcelUtil<BaseGoodsLocationVo>(BaseGoodsLocationVo.class);
        util.exportExcel(response, mapList, "盘点计划数据");
    }

    /**
     * 查询盘点计划列表
     *
     * @param bo 盘点计划查询条件
     * @return TableDataInfo<BusinStockInvVo>
     */
    @GetMapping("/list")
    public TableDataInfo<BusinStockInvVo> list(BusinStockInvQueryBo bo) {
        startPage();
        // The status is forced to the initial value whatever the client sent, so this list shows
        // only plans still at the entry stage.
        bo.setInvStatus(InvStatusEnum.init.getValue());
        // The count way defaults to close only when it is blank, and a value from the client is
        // kept. For example, an empty invWay becomes close, while a supplied invWay is used as
        // given.
        if (StringUtils.isBlank(bo.getInvWay())) {
            bo.setInvWay(InvWayEnum.close.getValue());
        }
        List<BusinStockInvVo> list = iBusinStockInvService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 取消盘点计划
     *
     * @param ids id数组
     */
    @Log(title = "取消盘点计划", businessType = BusinessType.UPDATE)
    @DeleteMapping("/cancel")
    public Result<Boolean> cancel(@Valid @RequestBody List<Long> ids) {
        // The ids arrive in the JSON body of a DELETE request, so clients must send a body; the
        // action is logged as an update.
        return iBusinStockInvService.cancel(ids);
    }

    /**
     * 盘点录入保存
     *
     * @param bo 要进行盘点的库存批次信息
     */
    @Log(title = "盘点录入保存", businessType = BusinessType.UPDATE)
    @PostMapping("/entrySave")
    public Result<Boolean> entrySave(@Valid @RequestBody List<BusinStockInvEditBo> bo) {
        // The list of entered counts is validated as a whole and saved by the service in one call.
        return iBusinStockInvService.entrySave(bo);
    }

    /**
     * 盘点数据导出
     *
     * @param bo 盘点操作信息
     */
    @GetMapping("/entryExport")
    public void export(HttpServletResponse response, BusinStockInvQueryBo bo) {
        // This export shares its method name with the goods export but uses another path and
        // parameter type, so it is an overload. Here both status and way are forced, whereas the
        // list endpoint keeps a way sent by the client.
        bo.setInvStatus(InvStatusEnum.init.getValue());
        bo.setInvWay(InvWayEnum.close.getValue());
        List<BusinStockInvVo> list = iBusinStockInvService.queryList(bo);
        ExcelUtil<BusinStockInvVo> util = new ExcelUtil<BusinStockInvVo>(BusinStockInvVo.class);
        util.exportExcel(response, list, "盘点录入数据");
    }

    /**
     * 查询差异列表
     *
     * @param bo 要查询的信息
     * @return TableDataInfo<库存盘点信息V>
     */
    @GetMapping("/differenceList")
    public TableDataInfo<BusinStockInvVo> differenceList(BusinStockInvQueryBo bo) {
        startPage();
        // Clearing the way removes that filter, so differences from every count way are listed.
        bo.setInvWay(null);
        bo.setInvStatus(InvStatusEnum.difference.getValue());
        List<BusinStockInvVo> list = iBusinStockInvService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 生成复盘
     *
     * @param bo 要进行复盘的盘点计划id
     */
    @Log(title = "生成复盘", businessType = BusinessType.UPDATE)
    @PostMapping("/generatorCheckInv")
    public Result<Boolean> generatorCheckInv(@Valid @RequestBody BusinStockLockUserBo bo) {
        // The validated body is passed to the service, which creates the recount.
        return iBusinStockInvService.generatorCheckInv(bo);
    }

    /**
     * 差异处理列表中盘点确认
     *
     * @param bo 要进行盘点的记录id
     */
    @Log(title = "差异处理列表中盘点确认", businessType = BusinessType.UPDATE)
    @PostMapping("/confirm")
    public Result<Boolean> confirm(@Valid @RequestBody BusinStockLockUserBo bo) {
        // Confirmation from the difference list is handed to the service unchanged.
        return iBusinStockInvService.confirm(bo);
    }

    /**
     * 查询待审核列表
     *
     * @param bo 要进行审核的单据信息
     * @return TableDataInfo<库存盘点信息V>
     */
    @GetMapping("/auditList")
    public TableDataInfo<BusinStockInvVo> auditList(BusinStockInvQueryBo bo) {
        startPage();
        // Same pattern as differenceList: no way filter, and the status is forced to audit.
        bo.setInvWay(null);
        bo.setInvStatus(InvStatusEnum.audit.getValue());
        List<BusinStockInvVo> list = iBusinStockInvService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 审核或者反审
     *
     * @param bo                审核或者反审信息
     */
    @Log(title = "审核或者反审", businessType = BusinessType.UPDATE)
    @PostMapping("/auditConfirm")
    public Result<Boolean> auditConfirm(@Valid @RequestBody BusinStockLockAuditBo bo) {
        // The constant true is passed as the second argument for this endpoint; how it is used is
        // decided in the service.
        return iBusinStockInvService.auditConfirm(bo,true);
    }

    @GetMapping("/selectInventoryReport")
    public TableDataInfo<InventoryCheckReportVo> selectInventoryReport(InventoryCheckReportBo bo){
        startPage();
        List<InventoryCheckReportVo> inventoryCheckReportVos=iBusinStockInvService.selectInventoryReport(bo);
        return getDataTable(inventoryCheckReportVos);
    }


    /**
    * 盘点录入转LTK盘点
     *
     * @param bo 盘点录入信息
    */
    @PostMapping("/toLTK")
    public Result<Boolean> toLTKPD(@Valid @RequestBody List<BusinStockInvEditBo> bo) {
        // Takes the same entry bodies as entrySave but calls a separate service method, and unlike
        // entrySave it has no @Log.
        return iBusinStockInvService.toLTKPD(bo);
    }

    /**
     * Spring injects both services here, the only place the final fields are set.
     */
    @Autowired
    public BusinStockInvController(IBusinStockInvService iBusinStockInvService, IStockLotService stockLotService) {
        this.iBusinStockInvService = iBusinStockInvService;
        this.stockLotService = stockLotService;
    }
}
