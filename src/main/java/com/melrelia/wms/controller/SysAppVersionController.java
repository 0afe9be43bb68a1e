/*
 * Exposes REST endpoints for app version records: a paged list, lookup by id, adding a version,
 * and checking whether a client app needs an update. Only list and add carry @PreAuthorize;
 * getInfo and check run without a permission expression. The add endpoint is also logged through
 * @Log. The controller delegates every operation to one injected service and returns its Result
 * objects unchanged.
 */
package com.melrelia.wms.controller;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.SysAppVersionAddBo;
import com.melrelia.wms.bo.SysAppVersionBo;
import com.melrelia.wms.bo.SysAppVersionQueryBo;
import com.melrelia.wms.service.ISysAppVersionService;
import com.melrelia.wms.vo.SysAppVersionVo;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * app版本管理Controller
 */
@RestController
@RequestMapping("/wms/version")
@AllArgsConstructor(onConstructor = @__({@Autowired}))
public class SysAppVersionController extends BaseController {

    // Injected through the Lombok-generated constructor annotated with @Autowired.
    private final ISysAppVersionService iSysAppVersionService;

    /**
     * 查询app版本列表
     */
    @PreAuthorize("@ss.hasPermi('wms:version:list')")
    @GetMapping("/list")
    public TableDataInfo<SysAppVersionVo> list(SysAppVersionQueryBo bo) {
        // Must come directly before queryList so the request's paging applies to that query.
        startPage();
        List<SysAppVersionVo> list = iSysAppVersionService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 获取app版本详细信息
     */
    @GetMapping("/{id}")
    public Result<SysAppVersionVo> getInfo(@PathVariable("id") Long id) {
        // Unlike list and add, this endpoint declares no @PreAuthorize check.
        return iSysAppVersionService.queryById(id);
    }

    /**
     * 新增App版本
     */
    @PreAuthorize("@ss.hasPermi('wms:version:add')")
    @Log(title = "版本管理", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody SysAppVersionAddBo bo) {
        // The body is validated through @Valid before the service is reached.
        return iSysAppVersionService.insertByAddBo(bo);
    }

    /**
     * 检查app是否要更新
     * @param bo 携带当前app的版本码
     */
    @PostMapping("/check")
    public Result<SysAppVersionVo> checkAppNeedUpdate(@RequestBody SysAppVersionBo bo) {
        // Only the code field of the body is used; the body itself is required, but a body without
        // code passes null to the service.
        return iSysAppVersionService.checkAppNeedUpdate(bo.getCode());
    }

}
