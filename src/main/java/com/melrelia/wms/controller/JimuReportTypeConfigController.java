/*
 * Exposes REST endpoints for listing, exporting, reading, adding, editing and removing report-type
 * configuration records. Each endpoint checks a permission through the @ss bean's hasPermi before
 * running, and each write is also logged through @Log with its business type. Every endpoint hands
 * its work to one injected service; the controller only sets up paging, wraps results and streams
 * the Excel export.
 */
package com.melrelia.wms.controller;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.JimuReportTypeConfigAddBo;
import com.melrelia.wms.bo.JimuReportTypeConfigEditBo;
import com.melrelia.wms.bo.JimuReportTypeConfigQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IJimuReportTypeConfigService;
import com.melrelia.wms.vo.JimuReportTypeConfigVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.AllArgsConstructor;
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
 * 积木报表关联类型配置Controller
 */
@RestController
@RequestMapping("/wms/jimuReport/config")
@AllArgsConstructor(onConstructor = @__({@Autowired}))
public class JimuReportTypeConfigController extends BaseController {

    // Injected through the Lombok-generated constructor that carries @Autowired.
    private final IJimuReportTypeConfigService iJimuReportTypeConfigService;


    /**
     * 查询积木报表关联类型配置列表
     */
    @PreAuthorize("@ss.hasPermi('wms:config:list')")
    @GetMapping("/list")
    public TableDataInfo<JimuReportTypeConfigVo> list(JimuReportTypeConfigQueryBo bo) {
        // startPage must run right before queryList so the paging taken from the request applies
        // to that query; getDataTable then wraps the resulting list.
        startPage();
        List<JimuReportTypeConfigVo> list = iJimuReportTypeConfigService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出积木报表关联类型配置列表
     */
    @PreAuthorize("@ss.hasPermi('wms:config:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, JimuReportTypeConfigQueryBo bo) {
        // No startPage call precedes this query, unlike list, so the same filter is run without
        // request paging before the rows are written.
        List<JimuReportTypeConfigVo> list = iJimuReportTypeConfigService.queryList(bo);
        ExcelUtil<JimuReportTypeConfigVo> util = new ExcelUtil<JimuReportTypeConfigVo>(JimuReportTypeConfigVo.class);
        // Writes the workbook straight into the HTTP response, and the last argument names the
        // exported data.
        util.exportExcel(response, list, "积木报表关联类型配置数据");
    }

    /**
     * 获取积木报表关联类型配置详细信息
     */
    @PreAuthorize("@ss.hasPermi('wms:config:query')")
    @GetMapping("/{id}")
    public Result<JimuReportTypeConfigVo> getInfo(@PathVariable("id") Long id) {
        // The service builds the Result itself, and the controller returns it unchanged.
        return iJimuReportTypeConfigService.queryById(id);
    }

    /**
     * 新增积木报表关联类型配置
     */
    @PreAuthorize("@ss.hasPermi('wms:config:add')")
    @Log(title = "积木报表关联类型配置", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody JimuReportTypeConfigAddBo bo) {
        // @Valid makes Spring validate the body first, so a request that fails validation is
        // rejected before the service is called.
        return iJimuReportTypeConfigService.insertByAddBo(bo);
    }

    /**
     * 修改积木报表关联类型配置
     */
    @PreAuthorize("@ss.hasPermi('wms:config:edit')")
    @Log(title = "积木报表关联类型配置", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody JimuReportTypeConfigEditBo bo) {
        return iJimuReportTypeConfigService.updateByEditBo(bo);
    }

    /**
     * 删除积木报表关联类型配置
     */
    @PreAuthorize("@ss.hasPermi('wms:config:remove')")
    @Log(title = "积木报表关联类型配置", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The id list is read from the body of the DELETE request, and the constant true is passed
        // on as the service's second argument.
        return iJimuReportTypeConfigService.deleteWithValidById(ids, true);
    }

}
