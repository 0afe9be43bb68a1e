/*
 * Handles count/move records for the current user: a paged list, a batch save-or-update, and a
 * batch delete by ids. Each endpoint delegates to the inventory service. The two POSTs take a
 * validated list in the request body, and only the save carries @RepeatSubmit.
 */
package com.melrelia.wms.controller.permission;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInventoryQueryBo;
import com.melrelia.wms.bo.BusinInventorySaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinInventoryService;
import com.melrelia.wms.vo.BusinInventoryVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 盘点/移库（po）管理
 */
@RestController
@RequestMapping("/wms/inventory")
public class BusinInventoryController extends BaseController {

    private final IBusinInventoryService iBusinInventoryService;

    /**
     * 盘点/移库（po）-分页列表
     */
    @GetMapping("/queryBusinInventoryListByUser")
    public TableDataInfo<BusinInventoryVo> queryBusinInventoryListByUser(BusinInventoryQueryBo bo) {
        // Paging begins immediately before the user-scoped query, and getDataTable then converts
        // the returned list into the table response, so the two calls must stay in this order
        // around the query.
        startPage();
        List<BusinInventoryVo> list = iBusinInventoryService.queryBusinInventoryListByUser(bo);
        return getDataTable(list);
    }

    /**
     * 新增或修改盘点/移库（po）
     */
    @PostMapping("/saveOrUpdateBusinInventorys")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinInventorys(@Valid @RequestBody ValidList<BusinInventorySaveOrUpdateBo> list) {
        // The whole validated list goes to the service in a single call, and its Result is
        // returned as is.
        return iBusinInventoryService.saveOrUpdateBusinInventorys(list);
    }

    /**
     * 删除盘点/移库（po）
     */
    @PostMapping("/deleteBusinInventorys")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        return iBusinInventoryService.deleteWithValidById(ids);
    }

    @Autowired
    public BusinInventoryController(IBusinInventoryService iBusinInventoryService) {
        this.iBusinInventoryService = iBusinInventoryService;
    }
}
