/*
 * Exposes create, read, update and delete operations, paged listing and Excel export for upload
 * summary records under /wms/s, with each endpoint guarded by its own wms:s permission. Every
 * handler passes its bound or validated request object straight to IInterfaceInUploadSService and
 * returns the service's result. The controller keeps no state beyond that injected service.
 * Listing and export share the same query object and service call and differ only in paging and
 * output.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.InterfaceInUploadSAddBo;
import com.melrelia.wms.bo.InterfaceInUploadSEditBo;
import com.melrelia.wms.bo.InterfaceInUploadSQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IInterfaceInUploadSService;
import com.melrelia.wms.vo.InterfaceInUploadSVo;

import java.util.List;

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
 * 上传汇总Controller
 */
@RestController
@RequestMapping("/wms/s")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class InterfaceInUploadSController extends BaseController {

    private final IInterfaceInUploadSService iInterfaceInUploadSService;

    /**
     * 查询上传汇总列表
     */
    @PreAuthorize("@ss.hasPermi('wms:s:list')")
    @GetMapping("/list")
    public TableDataInfo<InterfaceInUploadSVo> list(InterfaceInUploadSQueryBo bo) {
        // Called directly before queryList so that the paging prepared from the request's page
        // parameters applies to that query; getDataTable then wraps the rows as a table response.
        startPage();
        List<InterfaceInUploadSVo> list = iInterfaceInUploadSService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出上传汇总列表
     */
    @PreAuthorize("@ss.hasPermi('wms:s:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, InterfaceInUploadSQueryBo bo) {
        // No startPage call precedes this query, so the export is not paged here and takes every
        // row the query object matches.
        List<InterfaceInUploadSVo> list = iInterfaceInUploadSService.queryList(bo);
        ExcelUtil<InterfaceInUploadSVo> util = new ExcelUtil<>(InterfaceInUploadSVo.class);
        // The third argument is the title for the exported workbook, which is written straight to
        // the servlet response.
        util.exportExcel(response, list, "上传汇总数据");
    }

    /**
     * 获取上传汇总详细信息
     */
    @PreAuthorize("@ss.hasPermi('wms:s:query')")
    @GetMapping("/{id}")
    public Result<InterfaceInUploadSVo> getInfo(@PathVariable("id") Long id) {
        return iInterfaceInUploadSService.queryById(id);
    }

    /**
     * 新增上传汇总
     */
    @PreAuthorize("@ss.hasPermi('wms:s:add')")
    @Log(title = "上传汇总", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody InterfaceInUploadSAddBo bo) {
        // @Valid rejects the body before this call if the add object's constraints fail, so the
        // service only receives a checked object.
        return iInterfaceInUploadSService.insertByAddBo(bo);
    }

    /**
     * 修改上传汇总
     */
    @PreAuthorize("@ss.hasPermi('wms:s:edit')")
    @Log(title = "上传汇总", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody InterfaceInUploadSEditBo bo) {
        return iInterfaceInUploadSService.updateByEditBo(bo);
    }

    /**
     * 删除上传汇总
     */
    @PreAuthorize("@ss.hasPermi('wms:s:remove')")
    @Log(title = "上传汇总", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids arrive as a JSON array in the DELETE body rather than in the path, and every
        // call from here passes true as the second argument.
        return iInterfaceInUploadSService.deleteWithValidById(ids, true);
    }
}
