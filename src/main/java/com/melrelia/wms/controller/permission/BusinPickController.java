/*
 * Handles pick management records for the current user: a paged list, a batch save-or-update, and
 * a batch delete. The list endpoint binds query parameters into BusinPickQueryListBo. The two POST
 * endpoints read a validated list from the JSON body and pass it whole to the pick service, whose
 * Result is returned unchanged.
 */
package com.melrelia.wms.controller.permission;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinPickQueryListBo;
import com.melrelia.wms.bo.BusinPickSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinPickService;
import com.melrelia.wms.vo.BusinPickFindByUserVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 拣货管理表（po）管理
 */
@RestController
@RequestMapping("/wms/pick")
public class BusinPickController extends BaseController {

    private final IBusinPickService iBusinPickService;

    /**
     * 拣货管理-分页列表
     */
    @GetMapping("/queryBusinPickListByUser")
    public TableDataInfo<BusinPickFindByUserVo> queryBusinPickListByUser(BusinPickQueryListBo bo) {
        // startPage() must stay right before the query whose list is passed to getDataTable, which
        // builds the paged table response.
        startPage();
        List<BusinPickFindByUserVo> list = iBusinPickService.queryBusinPickListByUser(bo);
        return getDataTable(list);
    }

    /**
     * 新增或修改拣货管理表（po）
     */
    @PostMapping("/saveOrUpdateBusinPicks")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinPicks(@Valid @RequestBody ValidList<BusinPickSaveOrUpdateBo> list) {
        return iBusinPickService.saveOrUpdateBusinPicks(list);
    }

    /**
     * 删除拣货管理表（po）
     */
    @PostMapping("/deleteBusinPicks")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // No check on the ids is made here beyond @Valid, and the service's Result is returned
        // directly.
        return iBusinPickService.deleteWithValidById(ids);
    }

    @Autowired
    public BusinPickController(IBusinPickService iBusinPickService) {
        this.iBusinPickService = iBusinPickService;
    }
}
