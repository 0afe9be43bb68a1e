/*
 * Handles receiving acceptance records: a listing for the current user, a batch save-or-update,
 * and a batch delete. The list endpoint returns all matching records in one Result without paging,
 * unlike the list endpoints of the other controllers in this package. Save and delete take a
 * validated list in the request body and return the service's Result directly. Only the save
 * carries @RepeatSubmit.
 */
package com.melrelia.wms.controller.permission;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinAcceptanceQueryBo;
import com.melrelia.wms.bo.BusinAcceptanceSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinAcceptanceService;
import com.melrelia.wms.vo.BusinAcceptanceVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 收货验收表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/wms/acceptance")
public class BusinAcceptanceController extends BaseController {

    private final IBusinAcceptanceService iBusinAcceptanceService;

    /**
     * 验收单-列表
     */
    @GetMapping("/queryBusinAcceptanceListByUser")
    public Result<List<BusinAcceptanceVo>> queryBusinAcceptanceListByUser(BusinAcceptanceQueryBo bo) {
        // There is no startPage() call here, so the service's whole list is wrapped in a success
        // Result as its data.
        List<BusinAcceptanceVo> list = iBusinAcceptanceService.queryBusinAcceptanceListByUser(bo);
        return Result.ok().data(list);
    }

    /**
     * 新增或修改收货验收表
     */
    @PostMapping("/saveOrUpdateBusinAcceptances")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinAcceptances(@Valid @RequestBody ValidList<BusinAcceptanceSaveOrUpdateBo> list) {
        return iBusinAcceptanceService.saveOrUpdateBusinAcceptances(list);
    }

    /**
     * 删除收货验收表
     */
    @PostMapping("/deleteBusinAcceptances")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Ids arrive as a JSON array of numbers, and deletion and any checks on them are left to
        // deleteWithValidById.
        return iBusinAcceptanceService.deleteWithValidById(ids);
    }

    @Autowired
    public BusinAcceptanceController(IBusinAcceptanceService iBusinAcceptanceService) {
        this.iBusinAcceptanceService = iBusinAcceptanceService;
    }
}
