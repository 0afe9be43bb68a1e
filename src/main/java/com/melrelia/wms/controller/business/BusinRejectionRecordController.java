/*
 * CRUD endpoints under /wms/record for rejection records: paged list, Excel export, single fetch,
 * add, edit, delete and status switch. Each handler is guarded by a @PreAuthorize permission
 * string and delegates to IBusinRejectionRecordService. The list and the export use the same
 * queryList call, but only the list is paged through startPage and getDataTable. The add, edit,
 * delete and status switch actions are also recorded through @Log under the title for rejection
 * records.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinRejectionRecordAddBo;
import com.melrelia.wms.bo.BusinRejectionRecordEditBo;
import com.melrelia.wms.bo.BusinRejectionRecordQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinRejectionRecordService;
import com.melrelia.wms.vo.BusinRejectionRecordVo;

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
 * 拒收记录Controller
 */
@RestController
@RequestMapping("/wms/record")
public class BusinRejectionRecordController extends BaseController {

    /**
     * Single service behind every endpoint; it is final and set by the constructor.
     */
    private final IBusinRejectionRecordService iBusinRejectionRecordService;

    /**
     * 查询拒收记录列表
     */
    @PreAuthorize("@ss.hasPermi('wms:record:list')")
    @GetMapping("/list")
    public TableDataInfo<BusinRejectionRecordVo> list(BusinRejectionRecordQueryBo bo) {
        // Starts paging before queryList so the list endpoint returns one page plus its paging
        // data.
        startPage();
        List<BusinRejectionRecordVo> list = iBusinRejectionRecordService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出拒收记录列表
     */
    @PreAuthorize("@ss.hasPermi('wms:record:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, BusinRejectionRecordQueryBo bo) {
        // Same queryList as the list endpoint but without startPage, so the export holds every
        // matching record.
        List<BusinRejectionRecordVo> list = iBusinRejectionRecordService.queryList(bo);
        ExcelUtil<BusinRejectionRecordVo> util = new ExcelUtil<BusinRejectionRecordVo>(BusinRejectionRecordVo.class);
        util.exportExcel(response, list, "拒收记录数据");
    }

    /**
     * 获取拒收记录详细信息
     */
    @PreAuthorize("@ss.hasPermi('wms:record:query')")
    @GetMapping("/{id}")
    public Result<BusinRejectionRecordVo> getInfo(@PathVariable("id") Long id) {
        // The id comes from the URL path; the service builds the Result, including the case where
        // no record exists.
        return iBusinRejectionRecordService.queryById(id);
    }

    /**
     * 新增拒收记录
     */
    @PreAuthorize("@ss.hasPermi('wms:record:add')")
    @Log(title = "拒收记录", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody BusinRejectionRecordAddBo bo) {
        // Add and edit take separate bo types, each validated by @Valid before the service runs.
        return iBusinRejectionRecordService.insertByAddBo(bo);
    }

    /**
     * 修改拒收记录
     */
    @PreAuthorize("@ss.hasPermi('wms:record:edit')")
    @Log(title = "拒收记录", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody BusinRejectionRecordEditBo bo) {
        // Edit needs wms:record:edit, the same permission that guards switchStatus below.
        return iBusinRejectionRecordService.updateByEditBo(bo);
    }

    /**
     * 删除拒收记录
     */
    @PreAuthorize("@ss.hasPermi('wms:record:remove')")
    @Log(title = "拒收记录", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Delete is mapped to HTTP DELETE yet reads the id list from the request body; true is
        // passed through to the service.
        return iBusinRejectionRecordService.deleteWithValidById(ids, true);
    }

    /**
     * 状态修改
     */
    @PreAuthorize("@ss.hasPermi('wms:record:edit')")
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // SwitchStatusEntity carries the target record and the new status, and the service applies
        // the switch.
        return iBusinRejectionRecordService.switchStatus(switchStatusEntity);
    }

    /**
     * Constructor injection of the rejection record service.
     */
    @Autowired
    public BusinRejectionRecordController(IBusinRejectionRecordService iBusinRejectionRecordService) {
        this.iBusinRejectionRecordService = iBusinRejectionRecordService;
    }

}
