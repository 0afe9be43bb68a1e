/*
 * Serves goods master data under /wms/goods: paged lists, Excel export and import, create, edit
 * and delete, status switching, package edits and billing lookups. Every endpoint except the two
 * template downloads forwards to IBaseGoodsService. The Excel import and its template both use
 * BaseGoodLogicDVo, so imported rows follow that class's columns, while importTemplateOrdeD builds
 * its template from the BaseGoods entity. Export decides whether to page from the query object's
 * allExport flag.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BaseGoodsAddBo;
import com.melrelia.wms.bo.BaseGoodsEditBo;
import com.melrelia.wms.bo.BaseGoodsFixEditBo;
import com.melrelia.wms.bo.BaseGoodsQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.YesAndNoEnum;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;
import com.melrelia.wms.vo.BaseGoodsBliingVo;
import com.melrelia.wms.vo.BaseGoodsFixVo;
import com.melrelia.wms.vo.BaseGoodsVo;
import com.melrelia.wms.vo.BillingVo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 商品资料
 * 前端访问路由地址为:/wms/goods
 */
@RestController
@RequestMapping("/wms/goods")
public class BaseGoodsController extends BaseController {

    /**
     * Service behind every endpoint except the template downloads.
     */
    private final IBaseGoodsService iBaseGoodsService;

    /**
     * 查询列表
     */
    @GetMapping("/list")
    public TableDataInfo<BaseGoodsVo> list(BaseGoodsQueryBo baseGoodsQueryBo) {
        // startPage directly precedes queryList, and getDataTable wraps the list it returns.
        startPage();
        List<BaseGoodsVo> baseGoodsVoList = iBaseGoodsService.queryList(baseGoodsQueryBo);
        return getDataTable(baseGoodsVoList);
    }


    /**
     * 根据逻辑限定查询商品列表
     */
    @GetMapping("/queryListForLogic")
    public TableDataInfo<List<BaseGoodsVo>> queryListForLogic(BaseGoodsQueryBo goodLogicQueryBaseGoodsBo) {
        // Uses the same startPage, query, getDataTable order as list, with queryListForLogic as
        // the query.
        startPage();
        List<BaseGoodsVo> baseGoodsVoList = iBaseGoodsService.queryListForLogic(goodLogicQueryBaseGoodsBo);
        return getDataTable(baseGoodsVoList);
    }



    /**
     * 导出列表
     */
    @GetMapping("/export")
    public void export(HttpServletResponse response, BaseGoodsQueryBo bo) {
        // allExport is compared with the YES value through Objects.equals, so a null flag counts
        // as not YES. A null or any other value calls startPage and exports only one page; the YES
        // value skips paging and exports every matching row.
        if ((!Objects.equals(bo.getAllExport(), Integer.valueOf(YesAndNoEnum.YES.getValue())))){
            startPage();
        }
        // The stock flag is forced to false on every export, whatever the caller sent, before the
        // same queryList used by list runs.
        bo.setForStockFlag(false);
        List<BaseGoodsVo> list = iBaseGoodsService.queryList(bo);
        ExcelUtil<BaseGoodsVo> util = new ExcelUtil<>(BaseGoodsVo.class);
        // The rows are written into the response under a fixed sheet title.
        util.exportExcel(response, list, "商品资料数据");
    }


    /**
     * 导入数据
     */
    @PostMapping("/importData")
    public AjaxResult importData(MultipartFile file) throws Exception {
        // The upload is read as BaseGoodLogicDVo rows. Because the method declares throws
        // Exception, a failure while reading the stream propagates out of it.
        ExcelUtil<BaseGoodLogicDVo> util = new ExcelUtil<>(BaseGoodLogicDVo.class);
        List<BaseGoodLogicDVo> baseGoodLogicDList = util.importExcel(file.getInputStream());
        // The service's message string becomes the success payload, whatever that message reports.
        String message = iBaseGoodsService.importData(baseGoodLogicDList);
        return AjaxResult.success(message);
    }

    /**
     * 导入数据模板
     */
    @PostMapping("/importTemplate")
    public void exportTemplate(HttpServletResponse response) {
        ExcelUtil<BaseGoodLogicDVo> util = new ExcelUtil<>(BaseGoodLogicDVo.class);
        List<BaseGoodLogicDVo> list = new ArrayList<>();
        // A single default-constructed row is exported, so the template carries the same
        // BaseGoodLogicDVo columns that importData reads back.
        list.add(new BaseGoodLogicDVo());
        util.exportExcel(response, list, "逻辑区域与商品限定数据");
    }

    /**
     * 获取详细信息
     */
    @GetMapping(value = "/{id}")
    public Result<BaseGoodsVo> getInfo(@PathVariable("id") Long id) {
        return iBaseGoodsService.queryById(id);
    }

    /**
     * 新增商品资料
     */
    @Log(title = "商品资料", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    @RepeatSubmit
    public Result<Boolean> add(@Valid @RequestBody BaseGoodsAddBo baseGoodsAddBo) {
        // The body is checked by @Valid before insertByAddBo is called.
        return iBaseGoodsService.insertByAddBo(baseGoodsAddBo);
    }

    /**
     * 下载模板
     */
    @PostMapping("/importTemplateOrdeD")
    public void importTemplateOrdeD(HttpServletResponse response) {
        // This template is built from the BaseGoods entity with importTemplateExcel, not from
        // BaseGoodLogicDVo like importTemplate.
        ExcelUtil<BaseGoods> util = new ExcelUtil<>(BaseGoods.class);
        util.importTemplateExcel(response, "商品资料数据");
    }

    /**
     * 修改商品资料
     */
    @Log(title = "修改商品资料", businessType = BusinessType.UPDATE)
    @PostMapping("/edit")
    @RepeatSubmit
    public Result<Boolean> edit(@Valid @RequestBody BaseGoodsEditBo baseGoodsEditBo) {
        return iBaseGoodsService.updateByEditBo(baseGoodsEditBo);
    }

    /**
     * 删除商品资料
     *
     * @param ids 主键串
     */
    @Log(title = "商品资料", businessType = BusinessType.DELETE)
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids come as a JSON array in a DELETE body, for example [2, 5], and are passed on
        // with the true flag.
        return iBaseGoodsService.deleteWithValidById(ids, true);
    }

    /**
     * 切换状态
     */
    @Log(title = "切换状态", businessType = BusinessType.UPDATE)
    @PostMapping("/switchStatus")
    public Result<Boolean> switchStatus(@Valid @RequestBody SwitchStatusEntity switchStatusEntity) {
        // The SwitchStatusEntity body is checked by @Valid before the service changes the status.
        return iBaseGoodsService.switchStatus(switchStatusEntity);
    }

    /**
     * 修改商品包装信息
     */
    @PostMapping("/editGoodsPackage")
    @RepeatSubmit
    public Result<BasePackage> editGoodsPackage(@RequestBody BaseGoodsFixEditBo baseGoodsFixEditBo) {
        // This body has no @Valid, so it reaches the service without bean validation. The result
        // carries a BasePackage.
        return iBaseGoodsService.editGoodsPackage(baseGoodsFixEditBo);
    }

    /**
     * 获取商品包装详细信息
     */
    @GetMapping(value = "/getGoodsIdAndPackageId")
    public Result<BaseGoodsFixVo> getGoodsIdAndPackageId(@NotNull Long goodId,@NotNull Long packageId) {
        // Both ids are read from the request parameters named goodId and packageId.
        return iBaseGoodsService.getGoodsIdAndPackageId(goodId, packageId);
    }

    /**
     * 计费查询 查询所有的商品
     */
    @GetMapping(value = "/listALl")
    public Result<List<BaseGoodsBliingVo>> listAll() {
        // The whole listAll result is wrapped in a success Result without paging.
        return Result.ok().data(iBaseGoodsService.listAll());
    }


    /**
     * 计费查询 按条件查询批次
     */
    @PostMapping(value = "/listALls")
    public Result<List<SysBatch>> listAlls(@RequestBody BillingVo vo) {
        // BillingVo carries the filter conditions in the POST body, and the matching batches are
        // returned unpaged.
        return Result.ok().data(iBaseGoodsService.listAlls(vo));
    }

    /**
     * Constructor injection fills the final service field.
     */
    @Autowired
    public BaseGoodsController(IBaseGoodsService iBaseGoodsService) {
        this.iBaseGoodsService = iBaseGoodsService;
    }
}
