/*
 * Serves /wms/rule endpoints for replenishment rules: a paged list, an Excel export, lookup by id,
 * add, edit and remove. Each method is guarded by a Spring Security PreAuthorize expression that
 * calls hasPermi on the bean named ss with a wms:rule permission string. The method runs only if
 * that expression is true. All data work is delegated to the rule service set by the constructor.
 * list and export share the same queryList call, and only list pages it.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BaseAreaReplenishRuleAddBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleEditBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseAreaReplenishRuleService;
import com.melrelia.wms.vo.BaseAreaReplenishRuleVo;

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
 * 补货规则资料
 * 前端访问路由地址为:/wms/rule
 *
 */
@RestController
@RequestMapping("/wms/rule")
public class BaseAreaReplenishRuleController extends BaseController {

    private final IBaseAreaReplenishRuleService iBaseAreaReplenishRuleService;

    /**
     * 查询补货规则资料列表
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:list')")
    @GetMapping("/list")
    public TableDataInfo<BaseAreaReplenishRuleVo> list(BaseAreaReplenishRuleQueryBo bo) {
        // startPage is called before queryList so that the paging it sets up applies to that
        // query. getDataTable then wraps the rows into the table response.
        startPage();
        List<BaseAreaReplenishRuleVo> list = iBaseAreaReplenishRuleService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * 导出补货规则资料列表
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:export')")
    @GetMapping("/export")
    public void export(HttpServletResponse response, BaseAreaReplenishRuleQueryBo bo) {
        // No startPage precedes this query, so every row matching bo is handed to ExcelUtil. The
        // sheet goes out through response, which is why the method returns nothing.
        List<BaseAreaReplenishRuleVo> list = iBaseAreaReplenishRuleService.queryList(bo);
        ExcelUtil<BaseAreaReplenishRuleVo> util = new ExcelUtil<>(BaseAreaReplenishRuleVo.class);
        util.exportExcel(response, list, "补货规则资料数据");
    }

    /**
     * 获取补货规则资料详细信息
     *
     * @param id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:query')")
    @GetMapping("/{id}")
    public Result<BaseAreaReplenishRuleVo> getInfo(@PathVariable("id") Long id) {
        // id comes from the path segment, so GET /wms/rule/5 asks for rule 5. The service's Result
        // is returned as is.
        return iBaseAreaReplenishRuleService.queryById(id);
    }

    /**
     * 新增补货规则资料
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:add')")
    @Log(title = "补货规则资料", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody BaseAreaReplenishRuleAddBo bo) {
        // Add and edit use separate Bo types, each checked by @Valid before the service is called.
        return iBaseAreaReplenishRuleService.insertByAddBo(bo);
    }

    /**
     * 修改补货规则资料
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:edit')")
    @Log(title = "补货规则资料", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    public Result<Boolean> edit(@Valid @RequestBody BaseAreaReplenishRuleEditBo bo) {
        return iBaseAreaReplenishRuleService.updateByEditBo(bo);
    }

    /**
     * 删除补货规则资料
     * <p>
     * id 主键
     */
    @PreAuthorize("@ss.hasPermi('wms:rule:remove')")
    @Log(title = "补货规则资料", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Mapped to HTTP DELETE yet reads the ids from the request body, so a client must send a
        // body with the DELETE request.
        return iBaseAreaReplenishRuleService.deleteWithValidById(ids, true);
    }


    /**
     * Spring supplies the rule service through this constructor, and the final field is never
     * reassigned.
     */
    @Autowired
    public BaseAreaReplenishRuleController(IBaseAreaReplenishRuleService iBaseAreaReplenishRuleService) {
        this.iBaseAreaReplenishRuleService = iBaseAreaReplenishRuleService;
    }
}
