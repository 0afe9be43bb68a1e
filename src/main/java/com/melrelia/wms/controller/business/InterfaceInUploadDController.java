/*
 * CRUD endpoints under /wms/d for upload detail records: paged list, Excel export, fetch by id,
 * add, edit and delete, all delegated to IInterfaceInUploadDService. Each endpoint needs its own
 * wms:d permission through @PreAuthorize, and add, edit and delete are also recorded through @Log.
 * The list and the export share queryList, and only the list calls startPage.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.InterfaceInUploadDAddBo;
import com.melrelia.wms.bo.InterfaceInUploadDEditBo;
import com.melrelia.wms.bo.InterfaceInUploadDQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IInterfaceInUploadDService;
import com.melrelia.wms.vo.InterfaceInUploadDVo;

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
 * 上传明细Controller
 */
@RestController
@RequestMapping("/wms/d")
public class InterfaceInUploadDController extends BaseController {

    /**
     * Upload detail service behind every endpoint, injected through the constructor.
     */
    private final IInterfaceInUploadDService iInterfaceInUploadDService;

    /**
     * 查询上传明细列表
     */
    @PreAuthorize("@ss.hasPermi('wms:d:list')")
    @GetMapping("/list")
    public TableDataInfo<InterfaceInUploadDVo> list(InterfaceInUploadDQueryBo bo) {
        // Paging starts right before queryList, and getDataTable then wraps that page of results.
        startPage();
        List<InterfaceInUploadDVo> list = iInterfaceInUploadDService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出上传明细列表
     */
    @PreAuthorize("@ss.hasPermi('wms:d:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, InterfaceInUploadDQueryBo bo) {
        // Without startPage, every upload detail matching the filter is written under the upload
        // detail sheet name.
        List<InterfaceInUploadDVo> list = iInterfaceInUploadDService.queryList(bo);
        ExcelUtil<InterfaceInUploadDVo> util = new ExcelUtil<InterfaceInUploadDVo>(InterfaceInUploadDVo.class);
        util.exportExcel(response, list, "上传明细数据");
    }

    /**
     * 获取上传明细详细信息
     */
    @PreAuthorize("@ss.hasPermi('wms:d:query')")
    @GetMapping("/{id}")
    public Result<InterfaceInUploadDVo> getInfo(@PathVariable("id") Long id) {
        // The id is read from the URL path, and the service returns a Result for that id.
        return iInterfaceInUploadDService.queryById(id);
    }

    /**
     * 新增上传明细
     */
    @PreAuthorize("@ss.hasPermi('wms:d:add')")
    @Log(title = "上传明细", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody InterfaceInUploadDAddBo bo) {
        // The add body is validated by @Valid against InterfaceInUploadDAddBo before insertByAddBo
        // runs.
        return iInterfaceInUploadDService.insertByAddBo(bo);
    }

    /**
     * 修改上传明细
     */
    @PreAuthorize("@ss.hasPermi('wms:d:edit')")
    @Log(title = "上传明细", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody InterfaceInUploadDEditBo bo) {
        // Edit uses a separate bo type with its own validation, passed to updateByEditBo.
        return iInterfaceInUploadDService.updateByEditBo(bo);
    }

    /**
     * 删除上传明细
     */
    @PreAuthorize("@ss.hasPermi('wms:d:remove')")
    @Log(title = "上传明细", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // HTTP DELETE with the ids in a JSON body; the second argument is true, as in the
        // rejection record remove.
        return iInterfaceInUploadDService.deleteWithValidById(ids, true);
    }

    /**
     * Constructor injection of the upload detail service.
     */
    @Autowired
    public InterfaceInUploadDController(IInterfaceInUploadDService iInterfaceInUploadDService) {
        this.iInterfaceInUploadDService = iInterfaceInUploadDService;
    }

}
