/*
 * Serves the /wms/seqMana endpoints for number-management records: paged list, Excel export,
 * lookup by id, single and batch save, edit, delete, and a code generator. Each handler passes its
 * bound request data to ISysSeqManaService and returns the service's result. Paging applies only
 * to list, where startPage comes before the query. Only the write endpoints carry @PreAuthorize
 * checks, and of those only add and the batch saveOrUpdate are also marked @RepeatSubmit.
 */
package com.melrelia.wms.controller.sys;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.SysSeqManaAddBo;
import com.melrelia.wms.bo.SysSeqManaEditBo;
import com.melrelia.wms.bo.SysSeqManaQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.vo.SysSeqManaVo;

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
 * 号码管理
 */
@RestController
@RequestMapping("/wms/seqMana")
public class SysSeqManaController extends BaseController {

    /**
     * The only dependency here; every endpoint delegates to it.
     */
    private final ISysSeqManaService iSysSeqManaService;


    /**
     * 号码管理列表
     */
    @GetMapping("/list")
    public TableDataInfo<SysSeqManaVo> list(SysSeqManaQueryBo bo) {
        // Paging is set up before the query so that getDataTable wraps one page; export does not
        // call it and writes whatever queryList returns.
        startPage();
        List<SysSeqManaVo> list = iSysSeqManaService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出号码管理数据
     *
     */
    @GetMapping("/export")
    public void export(HttpServletResponse response, SysSeqManaQueryBo bo) {
        List<SysSeqManaVo> list = iSysSeqManaService.queryList(bo);
        ExcelUtil<SysSeqManaVo> util = new ExcelUtil<>(SysSeqManaVo.class);
        util.exportExcel(response, list, "号码管理数据");
    }

    /**
     * 查询id
     *
     * @param id 主键
     */
    @GetMapping("/{id}")
    public Result<SysSeqManaVo> getInfo(@PathVariable("id") Long id) {
        return iSysSeqManaService.queryById(id);
    }



    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:seqMana:edit')")
    @Log(title = "新增或者修改号码", businessType = BusinessType.INSERT)
    @PostMapping("/saveOrUpdate")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateSeqMana(@Valid @RequestBody List<SysSeqManaEditBo> bo) {
        // The body is a JSON array of SysSeqManaEditBo handed to the service in a single call. The
        // log entry records INSERT whatever mix of new and existing rows the list holds.
        return iSysSeqManaService.saveOrUpdateSeqMana(bo);
    }


    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:seqMana:add')")
    @Log(title = "号码管理", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    @RepeatSubmit
    public Result<Boolean> add(@Valid @RequestBody SysSeqManaAddBo bo) {
        return iSysSeqManaService.insertByAddBo(bo);
    }

    /**
     * 保存
     *
     * @param bo 参数
     */
    @PreAuthorize("@ss.hasPermi('wms:seqMana:edit')")
    @Log(title = "号码管理", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody SysSeqManaEditBo bo) {
        return iSysSeqManaService.updateByEditBo(bo);
    }

    /**
     * 删除
     *
     * @param ids 主键ID
     */
    @PreAuthorize("@ss.hasPermi('wms:seqMana:remove')")
    @Log(title = "号码管理", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids come from the DELETE request body rather than the path, and true is passed
        // unchanged as the service's second argument.
        return iSysSeqManaService.deleteWithValidById(ids, true);
    }

    @GetMapping("/generator")
    public Result<String> generator() {
       // Asks for a code with the fixed arguments SP and 1 plus the current branch id from
       // SecurityUtils, so the branch comes from the logged-in session and not from the request.
       return iSysSeqManaService.generatorCode("SP","1", SecurityUtils.getCurrentBranchId());
    }

    /**
     * The service is injected through this constructor, which lets the field be final.
     */
    @Autowired
    public SysSeqManaController(ISysSeqManaService iSysSeqManaService) {
        this.iSysSeqManaService = iSysSeqManaService;
    }
}
