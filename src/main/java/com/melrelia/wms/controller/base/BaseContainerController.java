/*
 * Exposes container endpoints under /wms/container, each of which passes its request object
 * straight to IBaseContainerService and returns that service's result without adding logic of its
 * own. The two list endpoints follow one order: startPage first, then the service query, then
 * getDataTable on the returned list. The other endpoints return the service's Result directly. The
 * batch endpoints take JSON bodies marked @Valid, so those bodies are checked before the service
 * is reached.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseContainerManySaveBo;
import com.melrelia.wms.bo.BaseContainerQueryListBo;
import com.melrelia.wms.bo.BaseContainerSaveOrUpdateBo;
import com.melrelia.wms.bo.CheckContainerBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.vo.BaseContainerHoldingVo;
import com.melrelia.wms.vo.BaseContainerVo;

import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @DESCRIPTION: 载具表 前端控制器
 */
@RestController
@RequestMapping("/wms/container")
public class BaseContainerController extends BaseController {

    /**
     * Service that carries out every container operation exposed here.
     */
    private final IBaseContainerService iBaseContainerService;
    private final IBaseGoodsService baseGoodsService;

    /**
     * 校验载具信息
     */
    @GetMapping("/checkBaseContainer")
    public Result<BaseContainerVo> checkBaseContainer(@NotNull String containerCode) {
        // The code is read from the request parameter of the same name. The service's Result,
        // including any failure it reports, is returned as is.
        return iBaseContainerService.checkBaseContainer(containerCode);
    }

    /**
     * 出库校验载具信息
     */
    @PostMapping("/checkContainer")
    public Result<BaseContainerVo> checkContainer(@Valid @RequestBody CheckContainerBo checkBaseContainerBo) {
        // @Valid checks the posted CheckContainerBo against its constraints before this call runs.
        return iBaseContainerService.checkContainer(checkBaseContainerBo);
    }


    /**
     * 查询容器类型列表
     *
     * @param baseContainerQueryListBo 请求体
     * @return List<BaseContainerVo> 容器类型列表
     */
    @GetMapping("/queryBaseContainerList")
    public TableDataInfo<BaseContainerVo> queryBaseContainerList(BaseContainerQueryListBo baseContainerQueryListBo) {
        // startPage is called directly before the query so that any paging state it sets up is in
        // place when the list is fetched. getDataTable then wraps that same list for the table
        // response.
        startPage();
        List<BaseContainerVo> baseContainerVoList = iBaseContainerService.queryBaseContainerList(baseContainerQueryListBo);
        return getDataTable(baseContainerVoList);
    }


    /**
     * 批量新增或修改载具表
     *
     * @param baseContainerSaveOrUpdateBos 请求体
     * @return Result
     */
    @PostMapping("/saveOrUpdateBaseContainers")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseContainers(@Valid @RequestBody ValidList<BaseContainerSaveOrUpdateBo> baseContainerSaveOrUpdateBos) {
        // The whole posted list goes to the service in one call, and a single Result comes back
        // for the batch.
        return iBaseContainerService.saveOrUpdateBaseContainers(baseContainerSaveOrUpdateBos);
    }


    /**
     * 批量删除容器类型
     *
     * @param containerTypeId 请求体-数组id
     * @return Result
     */
    @PostMapping("/removeBaseContainers")
    public Result<Boolean> removeBaseContainers(@Valid @RequestBody ValidList<Long> containerTypeId) {
        // The body is a JSON array of ids, for example [3, 7]. It is passed as one list to
        // removeBaseContainers.
        return iBaseContainerService.removeBaseContainers(containerTypeId);
    }


    /**
     * 批量新增载具
     */
    @PostMapping("/saveManyBaseContainers")
    @RepeatSubmit
    public Result<Boolean> saveManyBaseContainers(@Valid @RequestBody BaseContainerManySaveBo baseContainerManySaveBo) {
        // A single BaseContainerManySaveBo describes the whole batch of new containers, unlike
        // saveOrUpdateBaseContainers, which takes a list of individual records.
        return iBaseContainerService.saveManyBaseContainers(baseContainerManySaveBo);
    }

    /**
     * 查询具有商品的载具列表
     */
    @GetMapping("/holdingContainers")
    public TableDataInfo<BaseContainerHoldingVo> holdingContainers(BaseContainerQueryListBo baseContainerQueryListBo) {
        // Uses the same startPage, query, getDataTable order as queryBaseContainerList and the
        // same query object type, but fetches BaseContainerHoldingVo rows.
        startPage();
        List<BaseContainerHoldingVo> baseContainerHoldingVoList = iBaseContainerService.holdingContainers(baseContainerQueryListBo);
        return getDataTable(baseContainerHoldingVoList);
    }

    /**
     * Constructor injection fills both final fields, so the controller cannot be built without
     * both services.
     */
    @Autowired
    public BaseContainerController(IBaseContainerService iBaseContainerService, IBaseGoodsService baseGoodsService) {
        this.iBaseContainerService = iBaseContainerService;
        this.baseGoodsService = baseGoodsService;
    }

}
