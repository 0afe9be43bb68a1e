/*
 * Handles special outbound records for the current user: a paged list, a batch save-or-update, and
 * a batch delete by ids. All three endpoints delegate to the special outbound service with no
 * extra checks. List filters are bound from query parameters, while save and delete read a
 * validated JSON array from the request body. Only the save is annotated with @RepeatSubmit.
 */
package com.melrelia.wms.controller.permission;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinSpecialQueryListBo;
import com.melrelia.wms.bo.BusinSpecialSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinSpecialService;
import com.melrelia.wms.vo.BusinSpecialVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 特殊出库管理  前端控制器
 */
@RestController
@RequestMapping("/wms/special")
public class BusinSpecialController extends BaseController {

    private final IBusinSpecialService iBusinSpecialService;

    /**
     * 特殊出库-分页列表
     */
    @GetMapping("/queryBusinSpecialListByUser")
    public TableDataInfo<BusinSpecialVo> queryBusinSpecialListByUser(BusinSpecialQueryListBo bo) {
        // startPage() comes first, and the list returned by the special outbound query is the one
        // getDataTable turns into the paged response.
        startPage();
        List<BusinSpecialVo> list = iBusinSpecialService.queryBusinSpecialListByUser(bo);
        return getDataTable(list);
    }

    /**
     * 新增或修改特殊出库表
     */
    @PostMapping("/saveOrUpdateBusinSpecials")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinSpecials(@Valid @RequestBody ValidList<BusinSpecialSaveOrUpdateBo> list) {
        return iBusinSpecialService.saveOrUpdateBusinSpecials(list);
    }

    /**
     * 删除特殊出库表
     */
    @PostMapping("/deleteBusinSpecials")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Ids are removed through deleteWithValidById, and its Result, success or failure, goes
        // back unchanged.
        return iBusinSpecialService.deleteWithValidById(ids);
    }

    @Autowired
    public BusinSpecialController(IBusinSpecialService iBusinSpecialService) {
        this.iBusinSpecialService = iBusinSpecialService;
    }
}
