/*
 * Exposes HTTP endpoints under /wms/address for address records: listing, Excel export, lookup by
 * id, adding, editing, deleting and switching status. Each handler hands its request data to a
 * single IBaseAddressService call and returns that call's result. Beyond that call, only list and
 * export do anything of their own: list wraps the query in startPage and getDataTable, and export
 * writes an Excel file. Write endpoints carry @Log annotations and @Valid request bodies. Every
 * endpoint except list checks a permission string through the ss bean before it runs.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BaseAddressQueryBo;
import com.melrelia.wms.bo.BaseAddressSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseAddressService;
import com.melrelia.wms.vo.BaseAddressVo;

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
 * 地址信息
 * 前端访问路由地址为:/wms/address
 *
 */
@RestController
@RequestMapping("/wms/address")
public class BaseAddressController extends BaseController {

    /**
     * Set once by the constructor and shared by every handler; being final, it cannot be swapped
     * after injection.
     */
    private final IBaseAddressService iBaseAddressService;


    /**
     * 查询地址信息列表
     */
    @GetMapping("/list")
    public TableDataInfo<BaseAddressVo> list(BaseAddressQueryBo bo) {
        // startPage, inherited from BaseController, runs right before the query with nothing in
        // between; export skips this step, so its query runs without it.
        startPage();
        List<BaseAddressVo> list = iBaseAddressService.queryList(bo);
        // getDataTable wraps the returned list in the TableDataInfo response type.
        return getDataTable(list);
    }

    /**
     * 导出地址信息列表
     */
    @PreAuthorize("@ss.hasPermi('wms:address:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, BaseAddressQueryBo bo) {
        List<BaseAddressVo> list = iBaseAddressService.queryList(bo);
        // Typed to BaseAddressVo, the same element type queryList returns.
        ExcelUtil<BaseAddressVo> util = new ExcelUtil<>(BaseAddressVo.class);
        // Writes straight into the servlet response, which is why this method returns void instead
        // of a Result.
        util.exportExcel(response, list, "地址数据");
    }

    /**
     * 获取地址信息详细信息
     *
     * @param id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:address:query')")
    @GetMapping("/{id}")
    public Result<BaseAddressVo> getInfo(@PathVariable("id") Long id) {
        return iBaseAddressService.queryById(id);
    }

    /**
     * 新增地址信息
     */
    @PreAuthorize("@ss.hasPermi('wms:address:add')")
    @Log(title = "地址", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody BaseAddressSaveOrUpdateBo bo) {
        // add and edit share BaseAddressSaveOrUpdateBo, and the @Valid constraints on it are
        // checked before the service call.
        return iBaseAddressService.insertByAddBo(bo);
    }

    /**
     * 修改地址信息
     */
    @PreAuthorize("@ss.hasPermi('wms:address:edit')")
    @Log(title = "地址", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody BaseAddressSaveOrUpdateBo bo) {
        return iBaseAddressService.updateByEditBo(bo);
    }

    /**
     * 删除地址信息
     * <p>
     * id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:address:remove')")
    @Log(title = "地址", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids come from the JSON body of a DELETE request, and this endpoint always passes
        // true as the second argument.
        return iBaseAddressService.deleteWithValidById(ids, true);
    }

    /**
     * 切换状态
     */
    @PreAuthorize("@ss.hasPermi('wms:address:edit')")
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // Guarded by the edit permission rather than one of its own, so any user allowed to edit
        // addresses can also switch their status.
        return iBaseAddressService.switchStatus(switchStatusEntity);
    }

    /**
     * Spring supplies the service bean through this constructor.
     */
    @Autowired
    public BaseAddressController(IBaseAddressService iBaseAddressService) {
        this.iBaseAddressService = iBaseAddressService;
    }
}
