/*
 * Exposes REST endpoints under /wms/stockLot for stock lot records: paged listing, Excel export,
 * lookup by id, add, edit, delete, status switching, Excel import with a template download, and
 * inventory queries with a quantity total. Almost every handler passes its bound request data
 * straight to IStockLotService and returns what it gives back. Paged reads call startPage before
 * the service query and wrap the list with getDataTable. The import path is the only one that uses
 * the goods, location, batch and container services, handing them to a listener that EasyExcel
 * calls for each row. Access is checked per endpoint with @PreAuthorize, except for the inventory
 * query, summary, template and second export endpoints, which carry none.
 */
package com.melrelia.wms.controller.sys;

import com.alibaba.excel.EasyExcel;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.QueryQnventoryAllBo;
import com.melrelia.wms.bo.QueryQnventoryBo;
import com.melrelia.wms.bo.StockLotAddBo;
import com.melrelia.wms.bo.StockLotEditBo;
import com.melrelia.wms.bo.StockLotQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.linterer.ImportStockVoListener;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.ImportStockVo;
import com.melrelia.wms.vo.QueryQnventoryVo;
import com.melrelia.wms.vo.StockLotVo;

import java.io.IOException;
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
import org.springframework.web.multipart.MultipartFile;

/**
 * 库存数据
 */
@RestController
@RequestMapping("/wms/stockLot")
public class StockLotController extends BaseController {

    /**
     * Main service behind every stock lot read and write here; it is also handed to the import
     * listener.
     */
    private final IStockLotService iStockLotService;
    private final IBusinStockInvService iBusinStockInvService;
    /**
     * The goods, location, batch and container services are used only to build the import listener
     * in upload.
     */
    private final IBaseGoodsService iBaseGoodsService;
    private final IBaseLocationService iBaseLocationService;
    private final ISysBatchService iSysBatchService;
    private final IBaseContainerService iBaseContainerService;


    private final RedisCache redisCache;

    /**
     * 库存数据
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:list')")
    @GetMapping("/list")
    public TableDataInfo<StockLotVo> list(StockLotQueryBo bo) {
        // Paging is set up from the request before the query so that getDataTable wraps one page;
        // export below does not call it.
        startPage();
        List<StockLotVo> list = iStockLotService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出库存数据
     *
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:list')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, StockLotQueryBo bo) {
        List<StockLotVo> list = iStockLotService.queryList(bo);
        ExcelUtil<StockLotVo> util = new ExcelUtil<>(StockLotVo.class);
        util.exportExcel(response, list, "库存数据");
    }

    /**
     * 查询id
     *
     * @param id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:query')")
    @GetMapping("/{id}")
    public Result<StockLotVo> getInfo(@PathVariable("id") Long id) {
        return iStockLotService.queryById(id);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:add')")
    @Log(title = "库存", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody StockLotAddBo bo) {
        return iStockLotService.insertByAddBo(bo);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:edit')")
    @Log(title = "库存", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody StockLotEditBo bo) {
        return iStockLotService.updateByEditBo(bo);
    }

    /**
     * 删除
     *
     * @param ids 主键ID
     */
    @PreAuthorize("@ss.hasPermi('wms:lot:remove')")
    @Log(title = "库存", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        return iStockLotService.deleteWithValidById(ids, true);
    }


    /**
     * 修改状态
     *
     * @param switchStatusEntity 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:lot:edit')")
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        return iStockLotService.switchStatus(switchStatusEntity);
    }

    /**
     * 导入库存
     *
     * @param file 信息
     */
    @PreAuthorize("@ss.hasPermi('wms:stockLot:add')")
    @PostMapping("/uploadStock")
    public Result<Boolean> upload(MultipartFile file) throws IOException {
        try {
            // A request with no multipart part named file binds to null and is answered with an
            // error before any parsing.
            if (null == file) {
                return Result.err("文件为空");
            } else {
                // EasyExcel reads the first sheet into ImportStockVo rows and passes each to a
                // listener built fresh for this request, so no row state carries over between
                // uploads. doRead returns only after the whole sheet has been read.
                EasyExcel.read(
                        file.getInputStream(),
                        ImportStockVo.class,
                        new ImportStockVoListener(iStockLotService, iBaseGoodsService, iBaseLocationService, iSysBatchService, iBaseContainerService)
                ).sheet().doRead();
            }
        } catch (Exception e) {
            // Any failure during reading, including one thrown from the listener, is reduced to
            // this one generic message.
            return Result.err("导入失败");
        }
        // A raw Result is built so the message can be set after ok(). Reaching this point means
        // doRead finished without throwing.
        Result ok = Result.ok();
        ok.setMsg("导入成功");
        return ok;
    }

    /**
     * 下载库存模板
     */
    @PostMapping("/importTemplateStock")
    public void importTemplateOrderS(HttpServletResponse response) {
        // The template is built from ImportStockVo, the same class upload maps rows onto, so its
        // headers match what the importer reads.
        ExcelUtil<ImportStockVo> util = new ExcelUtil<>(ImportStockVo.class);
        util.importTemplateExcel(response, "库存导入模板");
    }

    /**
     * 查询库存
     *
     * @param bo 参数bo
     */
    @GetMapping(value = "/queryQnventory")
    public TableDataInfo<QueryQnventoryVo> queryQnventory(QueryQnventoryBo bo) {
        // Paged like list; the summary and export endpoints below run the same query without
        // startPage.
        startPage();
        List<QueryQnventoryVo> queryQnventoryVos = iStockLotService.queryQnventory(bo);
        return getDataTable(queryQnventoryVos);
    }
    @GetMapping(value = "/queryQnventoryAll")
    public QueryQnventoryAllBo queryQnventoryAll() {
        return iStockLotService.queryQnventoryAll();
    }

    /**
     * 合计
     *
     * @param bo 参数bo
     */
    @GetMapping(value = "/inventorySummary")
    public Integer inventorySummary(QueryQnventoryBo bo) {
        List<QueryQnventoryVo> queryQnventoryVos = iStockLotService.queryQnventory(bo);
        // Adds up getQuantity over every matching row. For example, quantities 5, 3 and 12 give
        // 20, and an empty result gives 0.
        return queryQnventoryVos.stream().mapToInt(QueryQnventoryVo::getQuantity).sum();
    }

    /**
     * 导出库存数据
     */
    @PostMapping("/exportStockLot")
    public void exportOutboundTask(HttpServletResponse response, QueryQnventoryBo bo) {
        // Writes the full result of the same filter used by queryQnventory, using the columns of
        // QueryQnventoryVo.
        List<QueryQnventoryVo> queryQnventoryVos = iStockLotService.queryQnventory(bo);
        ExcelUtil<QueryQnventoryVo> util = new ExcelUtil<>(QueryQnventoryVo.class);
        util.exportExcel(response, queryQnventoryVos, "库存数据");
    }


    /**
     * Spring supplies all seven dependencies through this constructor, which is what lets the
     * fields be final.
     */
    @Autowired
    public StockLotController(IStockLotService iStockLotService, IBusinStockInvService iBusinStockInvService, RedisCache redisCache,
                              IBaseGoodsService iBaseGoodsService, IBaseLocationService iBaseLocationService,
                              ISysBatchService iSysBatchService, IBaseContainerService iBaseContainerService) {
        this.iStockLotService = iStockLotService;
        this.iBusinStockInvService = iBusinStockInvService;
        this.iBaseGoodsService = iBaseGoodsService;
        this.iBaseLocationService = iBaseLocationService;
        this.iSysBatchService = iSysBatchService;
        this.iBaseContainerService = iBaseContainerService;
        this.redisCache = redisCache;
    }
}
