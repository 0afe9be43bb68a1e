/*
 * REST endpoints under /wms/shelf/d for inbound shelving detail lines: paged lists and exports,
 * whole-pallet split, confirming or moving lines to abnormal, user lookup, location
 * recommendation, and ERP return-shelf queries, audit and write-back. Each handler binds its input
 * and hands it straight to one of two services. Nearly all calls go to IBusinInShelfDService;
 * IBusinInShelfSService serves only the ERP return-shelf detail query. Paged list handlers call
 * startPage before their single service query and wrap the result with getDataTable, while the
 * export handler skips startPage and writes the full query result to Excel.
 */
package com.melrelia.wms.controller.business;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.BusinInShelfDEditBo;
import com.melrelia.wms.bo.BusinInShelfDQueryBo;
import com.melrelia.wms.bo.ErpAuditBo;
import com.melrelia.wms.bo.ErpRewriteBo;
import com.melrelia.wms.bo.QueryShelfBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinInShelfDVo;
import com.melrelia.wms.vo.QueryReturnErpShelfsListVo;
import com.melrelia.wms.vo.QueryShelfVo;
import com.melrelia.wms.vo.pda.QueryShelfDsListVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.annotation.security.PermitAll;
import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 入库上架明细 前端控制器
 * </p>
 */
@Api("入库")
@RestController
@RequestMapping("/wms/shelf/d")
public class BusinInShelfDController extends BaseController {

    /**
     * Service behind every endpoint here except queryReturnErpShelf; it is set once by the
     * constructor.
     */
    private final IBusinInShelfDService iBusinInShelfDService;
    /**
     * Service used only by queryReturnErpShelf.
     */
    private final IBusinInShelfSService iBusinInShelfSService;


    /**
     * 查询上架明细列表
     */
    @GetMapping("/pageShelfD")
    public TableDataInfo<BusinInShelfDVo> queryShelfDsList(BusinInShelfDQueryBo bo) {
        // Called before the query so the request's paging applies to the shelf detail list that
        // follows.
        startPage();
        List<BusinInShelfDVo> list = iBusinInShelfDService.pageShelfD(bo);
        return getDataTable(list);
    }

    /**
     * 上架明细：整盘上架，拆分上架明细
     */
    @Log(title = "上架明细", businessType = BusinessType.UPDATE)
    @PostMapping("/shelfDSplit")
    @RepeatSubmit
    public Result<List<BusinInShelfDVo>> shelfDSplit(@Valid @RequestBody List<BusinInShelfDEditBo> listBo) {
        // Returns the service's Result unchanged; @RepeatSubmit on this endpoint guards against
        // repeated posts of the same split.
        return iBusinInShelfDService.shelfDSplit(listBo);
    }


    /**
     * 上架明细：确认上架
     */
    @PostMapping("/confirmShelfD")
    @RepeatSubmit
    public Result<Boolean> confirmShelfD(@Valid @RequestBody ValidList<BusinInShelfDEditBo> listBo) {
        // The body is a ValidList under @Valid, so the posted lines are validated before the
        // service confirms them.
        return iBusinInShelfDService.confirmShelfD(listBo);
    }

    /**
     * 上架明细：上架转异常
     */
    @PostMapping("/shelfToAdnormal")
    @RepeatSubmit
    public Result<Boolean> shelfToAdnormal(@Valid @RequestBody ValidList<Long> ids) {
        // Takes only detail ids and leaves the move to abnormal state entirely to the service.
        return iBusinInShelfDService.shelfToAdnormalByIds(ids);
    }


    /**
     * 查询用户
     */
    @GetMapping("/queryUser")
    @RepeatSubmit
    public Result<List<SysUser>> queryUser(String userName) {
        // userName comes from the query string and may be absent; any handling of a null or blank
        // name is up to the service.
        return iBusinInShelfDService.queryUser(userName);
    }

    /**
     * 上架模块推荐库位
     */
    @PostMapping("/recommendLocations")
    public TableDataInfo<List<BaseLocationVo>> recommendLocations(@Valid @RequestBody BaseLocationRecommendBo bo) {
        // The service builds the paged TableDataInfo itself, so this handler does not call
        // startPage.
        return iBusinInShelfDService.recommendLocations(bo);
    }


    /**
     * 查询上架任务：查询上架明细
     */
    @GetMapping("/queryQnventoryList")
    public TableDataInfo<QueryShelfVo> queryQnventoryList(QueryShelfBo bo) {
        // Same paged query as the export below, which uses the same QueryShelfBo filter but is not
        // paged.
        startPage();
        List<QueryShelfVo> queryQnventoryVos = iBusinInShelfDService.queryShelfDList(bo);
        return getDataTable(queryQnventoryVos);
    }

    /**
     * 查询上架任务：导出上架任务数据
     */
    @PostMapping("/exportQnventoryList")
    public void exportQnventoryList(HttpServletResponse response, QueryShelfBo bo) {
        // No startPage here, so every row matching the filter is exported, not just one page.
        List<QueryShelfVo> queryQnventoryVos = iBusinInShelfDService.queryShelfDList(bo);
        ExcelUtil<QueryShelfVo> util = new ExcelUtil<QueryShelfVo>(QueryShelfVo.class);
        util.exportExcel(response, queryQnventoryVos, "上架任务数据");
    }


    /**
     * 查询ERP退货上架明细
     */
    @GetMapping("/queryReturnErpShelf")
    public TableDataInfo<QueryShelfDsListVo> queryReturnErpShelf(ErpAuditBo bo) {
        // The only call to the S service; the rest of the paging pattern matches the other list
        // endpoints.
        startPage();
        List<QueryShelfDsListVo> list = iBusinInShelfSService.queryReturnErpShelf(bo);
        return getDataTable(list);
    }

    /**
     * 查询ERP退货上架单列表
     */
    @GetMapping("/queryReturnErpShelfsList")
    public TableDataInfo<QueryReturnErpShelfsListVo> queryReturnErpShelfsList(ErpAuditBo bo) {
        // Writes the bound ErpAuditBo to standard output as JSON before paging starts.
        System.out.println("param - >" + JSON.toJSONString(bo));
        startPage();
        // Served by the D service, while the detail query above uses the S service, even though
        // both take an ErpAuditBo.
        List<QueryReturnErpShelfsListVo> list = iBusinInShelfDService.queryReturnErpShelfsList(bo);
        return getDataTable(list);
    }

    /**
     * erp入库单审核
     *
     * @param dId 明细id列表
     */
    @PostMapping("/erpAudit")
    @RepeatSubmit
    public Result<Boolean> erpAudit(@RequestBody List<Long> dId) {
        // The body is a plain JSON array of detail ids with no @Valid, so checks on the ids happen
        // in the service.
        return iBusinInShelfDService.erpAudit(dId);
    }

    @ApiOperation(value = "回写入库单")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dIds", value = "明细id", dataType = "Long", dataTypeClass = Long.class),
            @ApiImplicitParam(name = "autoSub", value = "自动提交", dataType = "boolean", dataTypeClass = boolean.class)
    })
    @PostMapping("/erpRewrite")
    @RepeatSubmit
    @PermitAll
    public Result<Boolean> erpRewrite(@RequestBody ErpRewriteBo bo) {
        // ErpRewriteBo carries the detail ids and the autoSub flag listed in the API annotations
        // above.
        return iBusinInShelfDService.erpRewrite(bo);
    }


    /**
     * Constructor injection fills both final service fields.
     */
    @Autowired
    public BusinInShelfDController(IBusinInShelfDService iBusinInShelfDService, IBusinInShelfSService iBusinInShelfSService) {
        this.iBusinInShelfDService = iBusinInShelfDService;
        this.iBusinInShelfSService = iBusinInShelfSService;
    }

}
