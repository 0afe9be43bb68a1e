/*
 * Serves platform records through four endpoints: status switching, listing, batch save-or-update,
 * and single removal. Each method delegates to the platform service and returns its result. The
 * controller adds no logic of its own, apart from wrapping a single id into a list for removal. Of
 * the four endpoints, only the status switch declares a permission requirement and an operation
 * log entry.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BasePlatformQueryListBo;
import com.melrelia.wms.bo.BasePlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBasePlatformService;
import com.melrelia.wms.vo.BasePlatformVo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.access.prepost.PreAuthorize;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 平台Controller
 *
 */
@RestController
@RequestMapping("/wms/platform")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BasePlatformController extends BaseController {

    /**
     * The one dependency; every endpoint forwards its input here.
     */
    private final IBasePlatformService iBasePlatformService;


    /**
     * 切换平台状态
     */
    @PreAuthorize("@ss.hasPermi('wms:platform:edit')")
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchBasePlatformStatus")
    public Result<Boolean> switchBasePlatformStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // The whole validated switch request goes to the service, which decides the new status and
        // builds the Result.
        return iBasePlatformService.switchStatus(switchStatusEntity);

    }

    /**
     * 查询平台列表
     */
    @GetMapping("/queryBasePlatformList")
    public Result<List<BasePlatformVo>> queryBasePlatformList(BasePlatformQueryListBo bo) {
        // The query object is bound from request parameters, and the list comes back unpaged
        // inside an ok Result.
        List<BasePlatformVo> list = iBasePlatformService.queryBasePlatformList(bo);
        return Result.ok().data(list);
    }

    /**
     * 保存并更新平台列表
     */
    @PostMapping("/saveOrUpdatePlatforms")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdatePlatforms(@Valid @RequestBody ValidList<BasePlatformSaveOrUpdateBo> list) {
        // A single call both inserts and updates; which one applies to each element is left to the
        // service.
        return iBasePlatformService.saveOrUpdatePlatforms(list);
    }

    /**
     * 删除平台
     */
    @PostMapping("/removeBasePlatform")
    public Result<Boolean> removeBasePlatform(@NotNull Long id) {
        // The single id is wrapped in a one-element list so the list-based delete can be reused
        // with the same flag true that other controllers pass.
        List<Long> list = new ArrayList<>();
        list.add(id);
        return iBasePlatformService.deleteWithValidById(list, true);
    }
}
