/*
 * Offers /wms/checkPlatform endpoints that toggle a check platform's status, list platforms, save
 * or update several at once and delete by ids. Every method forwards its input to the
 * check-platform service. Only the list endpoint builds its own Result; the others return the
 * service's Result unchanged.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BaseCheckPlatformQueryBo;
import com.melrelia.wms.bo.BaseCheckPlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseCheckPlatformService;
import com.melrelia.wms.vo.BaseCheckPlatformVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能 ：复核台基础信息
 */
@RestController
@RequestMapping("/wms/checkPlatform")
public class BaseCheckPlatformController extends BaseController {
    private final IBaseCheckPlatformService iBaseCheckPlatformService;


    /**
     * 切换状态
     */
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // The requested status change arrives as a SwitchStatusEntity, checked by @Valid before
        // the service sees it.
        return iBaseCheckPlatformService.switchStatus(switchStatusEntity);
    }



    /**
     * 查询复核台基础信息列表
     */
    @GetMapping("/queryCheckPlatformlList")
    public Result<List<BaseCheckPlatformVo>> queryCheckPlatformlList(BaseCheckPlatformQueryBo bo) {
        // Not paged: no startPage call precedes the query, so the whole filtered list is wrapped
        // in Result.ok().
        return Result.ok().data(iBaseCheckPlatformService.queryCheckPlatformlList(bo));
    }

    /**
     * 新增/更新复核台
     */
    @PostMapping("/saveOrUpdateCheckPlatforms")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateCheckPlatforms(@Valid @RequestBody ValidList<BaseCheckPlatformSaveOrUpdateBo> list) {
        // A validated list body lets one request carry several platforms to save or update
        // together.
        return iBaseCheckPlatformService.saveOrUpdateCheckPlatforms(list);
    }

    /**
     * 删除复核台基础信息
     */
    @PostMapping("/removeCheckPlatform")
    public Result<Boolean> removeCheckPlatform(@Valid @RequestBody ValidList<Long> ids) {
        // The whole id list goes to the service in one call, with true as the second argument.
        return iBaseCheckPlatformService.deleteWithValidById(ids, true);
    }

    /**
     * Assigned once by Spring through constructor injection.
     */
    @Autowired
    public BaseCheckPlatformController(IBaseCheckPlatformService iBaseCheckPlatformService) {
        this.iBaseCheckPlatformService = iBaseCheckPlatformService;
    }
}
