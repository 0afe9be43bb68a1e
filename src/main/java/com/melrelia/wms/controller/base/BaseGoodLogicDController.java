/*
 * Provides listing, export, lookup, add, edit and delete for logic-restriction detail rows under
 * /wms/logic/d. Every endpoint is guarded by a PreAuthorize expression naming its own permission
 * string. Listing and export share queryList and the same query object, but only the listing is
 * paged, while export writes its rows into an Excel response. Add, edit and delete take bodies
 * marked @Valid, carry a Log annotation of the matching business type, and return the service's
 * Result directly.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BaseGoodLogicDQueryBo;
import com.melrelia.wms.bo.BaseGoodLogicSaveAndUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;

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
 * 商品逻辑限定明细
 * 前端访问路由地址为:/wms/logic/d
 */
@RestController
@RequestMapping("/wms/logic/d")
public class BaseGoodLogicDController extends BaseController {

    /**
     * Sole service behind every endpoint in this controller.
     */
    private final IBaseGoodLogicDService iBaseGoodLogicDService;

    /**
     * 查询列表
     */
    @PreAuthorize("@ss.hasPermi('wms:d:list')")
    @GetMapping("/list")
    public TableDataInfo<BaseGoodLogicDVo> list(BaseGoodLogicDQueryBo bo) {
        // startPage runs directly before queryList so that the paging it sets up applies to that
        // query. getDataTable then wraps the result.
        startPage();
        List<BaseGoodLogicDVo> list = iBaseGoodLogicDService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出列表
     */
    @PreAuthorize("@ss.hasPermi('wms:d:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, BaseGoodLogicDQueryBo bo) {
        // No startPage call is made here, so the export covers every row matching the filter
        // rather than a single page.
        List<BaseGoodLogicDVo> list = iBaseGoodLogicDService.queryList(bo);
        ExcelUtil<BaseGoodLogicDVo> util = new ExcelUtil<>(BaseGoodLogicDVo.class);
        // The workbook is written into the response under a fixed sheet title, which is why the
        // method itself returns nothing.
        util.exportExcel(response, list, "商品逻辑限定明细数据");
    }

    /**
     * 获取详细信息
     */
    @PreAuthorize("@ss.hasPermi('wms:d:query')")
    @GetMapping(value = "/{id}")
    public Result<BaseGoodLogicDVo> getInfo(@PathVariable("id") Long id) {
        // The id comes from the URL path, and the service's Result is passed through unchanged.
        return iBaseGoodLogicDService.queryById(id);
    }

    /**
     * 新增商品逻辑限定明细
     */
    @PreAuthorize("@ss.hasPermi('wms:d:add')")
    @Log(title = "商品逻辑限定明细", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody BaseGoodLogicSaveAndUpdateBo bo) {
        // Add and edit accept the same BaseGoodLogicSaveAndUpdateBo type. Only the path decides
        // whether insertByAddBo or updateByEditBo runs.
        return iBaseGoodLogicDService.insertByAddBo(bo);
    }

    /**
     * 修改商品逻辑限定明细
     */
    @PreAuthorize("@ss.hasPermi('wms:d:edit')")
    @Log(title = "商品逻辑限定明细", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody BaseGoodLogicSaveAndUpdateBo bo) {
        return iBaseGoodLogicDService.updateByEditBo(bo);
    }

    /**
     * 删除商品逻辑限定明细
     *
     * @param ids 主键串
     */
    @PreAuthorize("@ss.hasPermi('wms:d:remove')")
    @Log(title = "商品逻辑限定明细", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids are read from the body of a DELETE request as a JSON array, for example [4, 9],
        // and passed on with the true flag.
        return iBaseGoodLogicDService.deleteWithValidById(ids, true);
    }

    /**
     * Constructor injection fills the final service field.
     */
    @Autowired
    public BaseGoodLogicDController(IBaseGoodLogicDService iBaseGoodLogicDService) {
        this.iBaseGoodLogicDService = iBaseGoodLogicDService;
    }
}
