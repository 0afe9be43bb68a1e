/*
 * Serves table column header definitions under /wms/header: paged listing, create, read, update
 * and delete, show/hide toggling, syncing, Excel export and a bilingual label map for the front
 * end. Most handlers pass their request object to ITableHeaderService. The two lookups by table
 * name instead build a MyBatis-Plus lambda query here and call the service's generic list. Only
 * export carries a @PreAuthorize permission check in this controller.
 */
package com.melrelia.wms.controller.header;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.LocaleUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.SyncTableHeaderBo;
import com.melrelia.wms.bo.TableHeaderAddBo;
import com.melrelia.wms.bo.TableHeaderEditBo;
import com.melrelia.wms.bo.TableHeaderQueryBo;
import com.melrelia.wms.common.SwitchShowEntity;
import com.melrelia.wms.domain.TableHeader;
import com.melrelia.wms.service.ITableHeaderService;
import com.melrelia.wms.vo.TableHeaderVo;
import com.melrelia.wms.vo.TableListVo;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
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
 * 表格表头Controller
 */
@RestController
@RequestMapping("/wms/header")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class TableHeaderController extends BaseController {

    /**
     * Injected through the Lombok constructor; besides its own methods, it is used here for the
     * generic list(wrapper) and list() queries.
     */
    private final ITableHeaderService iTableHeaderService;

    /**
     * 获取可选表格列表
     *
     * @return Result<List < TableListVo>>
     */
    @GetMapping("/getTableOption")
    public Result<List<TableListVo>> getTableOption(SyncTableHeaderBo bo) {
        // The same SyncTableHeaderBo type used for syncing is bound here from query parameters
        // instead of a JSON body.
        return iTableHeaderService.getTableOption(bo);
    }

    /**
     * 同步表头
     */
    @PostMapping("/syncTableHeader")
    public Result<Boolean> syncTableHeader(@Valid @RequestBody SyncTableHeaderBo bo) {
        return iTableHeaderService.syncTableHeader(bo);
    }


    /**
     * 获取的表头数据
     */
    @GetMapping("/getTableHeader/{tableName}")
    public Result<List<TableHeader>> list(@PathVariable("tableName") String tableName) {
        // Keeps only rows of the named table whose istrue flag is true, sorted by propSort and
        // then by id so that rows with equal propSort come back in a fixed order; for example,
        // sort values 2, 1, 1 with ids 7, 9, 4 return ids 4, 9, 7.
        LambdaQueryWrapper<TableHeader> wrapper = new LambdaQueryWrapper<TableHeader>()
                .eq(TableHeader::getTableName, tableName)
                .eq(TableHeader::getIstrue, true)
                .orderByAsc(TableHeader::getPropSort)
                .orderByAsc(TableHeader::getId);
        // No paging is applied, so every matching header for the table is returned in one list.
        List<TableHeader> list = iTableHeaderService.list(wrapper);
        return Result.ok().data(list);
    }

    /**
     * 获取的表头数据(包括是否隐藏)
     */
    @GetMapping("/getAllTableFiled/{tableName}")
    public Result<List<TableHeader>> getAllTableFiled(@PathVariable("tableName") String tableName) {
        // Same query as the getTableHeader lookup but without the istrue filter, so hidden columns
        // are included and the caller can tell them apart by that flag.
        LambdaQueryWrapper<TableHeader> wrapper = new LambdaQueryWrapper<TableHeader>()
                .eq(TableHeader::getTableName, tableName)
                .orderByAsc(TableHeader::getPropSort)
                .orderByAsc(TableHeader::getId);
        List<TableHeader> list = iTableHeaderService.list(wrapper);
        return Result.ok().data(list);
    }

    /**
     * 查询表格表头列表
     */
    @GetMapping("/queryTableList")
    public TableDataInfo<TableHeaderVo> queryTableList(TableHeaderQueryBo bo) {
        // queryTableList and the bo-based list below are both paged and take the same query type,
        // but they call different service methods, queryTableList and queryList.
        startPage();
        List<TableHeaderVo> list = iTableHeaderService.queryTableList(bo);
        return getDataTable(list);
    }

    /**
     * 新增表头表
     */
    @Log(title = "新增表格表头", businessType = BusinessType.INSERT)
    @PostMapping("/addTableHeader")
    public Result<Boolean> addTableHeader(@Valid @RequestBody TableHeaderAddBo bo) {
        return iTableHeaderService.addTableHeader(bo);
    }

    /**
     * 修改表头表
     */
    @Log(title = "修改表格表头", businessType = BusinessType.UPDATE)
    @PostMapping("/updateTableHeader")
    public Result<Boolean> updateTableHeader(@Valid @RequestBody TableHeaderEditBo bo) {
        return iTableHeaderService.updateTableHeader(bo);
    }


    /**
     * 查询表格表头列表
     */
    @GetMapping("/list")
    public TableDataInfo<TableHeaderVo> list(TableHeaderQueryBo bo) {
        startPage();
        List<TableHeaderVo> list = iTableHeaderService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出表格表头列表
     */
    @PreAuthorize("@ss.hasPermi('wms:header:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, TableHeaderQueryBo bo) {
        // Unlike the paged list, no startPage call precedes this query, and this export endpoint
        // alone requires the wms:header:export permission.
        List<TableHeaderVo> list = iTableHeaderService.queryList(bo);
        ExcelUtil<TableHeaderVo> util = new ExcelUtil<>(TableHeaderVo.class);
        util.exportExcel(response, list, "表格表头数据");
    }

    /**
     * 获取表格表头详细信息
     */
    @GetMapping("/{id}")
    public Result<TableHeaderVo> getInfo(@PathVariable("id") Long id) {
        return iTableHeaderService.queryById(id);
    }

    /**
     * 新增表格表头
     */
    @Log(title = "表格表头", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody TableHeaderAddBo bo) {
        // addTableHeader and add take the same TableHeaderAddBo but call different service methods
        // and log under different titles.
        return iTableHeaderService.insertByAddBo(bo);
    }

    /**
     * 修改表格表头
     */
    @Log(title = "表格表头", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody TableHeaderEditBo bo) {
        return iTableHeaderService.updateByEditBo(bo);
    }

    /**
     * 删除表格表头
     */
    @Log(title = "表格表头", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove/{id}")
    public Result<Boolean> remove(@PathVariable Long id) {
        // The id comes from the path, so each request removes one header; true is passed as the
        // second argument.
        return iTableHeaderService.deleteWithValidById(id, true);
    }

    /**
     * 切换是否显示
     *
     * @return Result<Boolean>
     */
    @Log(title = "切换是否显示", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchShowEntity switchStatusEntity) {
        // The body is checked with @Valid against SwitchShowEntity's constraints before it reaches
        // the service.
        return iTableHeaderService.switchStatus(switchStatusEntity);
    }

    /**
     * 国际化
     */
    @GetMapping("locale")
    public AjaxResult locale() {
        // Loads every header row of every table, with no filter or paging, to build the label map.
        List<TableHeader> list = iTableHeaderService.list();
        Map<String, Map<String, String>> result = LocaleUtils.initMap();
        // Field names are passed as strings, so renaming labelLocale, labelEn or label on
        // TableHeader is not caught by the compiler here; the same result map is filled for en and
        // then for cn before it is returned.
        LocaleUtils.initLang(result, "en", list, "labelLocale", "labelEn");
        LocaleUtils.initLang(result, "cn", list, "labelLocale", "label");
        return AjaxResult.success(result);
    }
}
