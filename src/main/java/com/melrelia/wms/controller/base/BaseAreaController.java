/*
 * Exposes /wms/area endpoints that read, save and delete cargo-area records, each handing its
 * request input straight to the area service. Read endpoints either wrap the service list in a
 * Result or page it through startPage and getDataTable. Write endpoints take a validated list
 * body, so several areas can be saved or removed in one request.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseAreaSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.vo.BaseAreaListVo;
import com.melrelia.wms.vo.BaseAreaNoOtherVo;
import com.melrelia.wms.vo.BaseAreaVoExt;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能 ：货区信息管理
 */
@RestController
@RequestMapping("/wms/area")
public class BaseAreaController extends BaseController {
    /**
     * Set once by the constructor; every endpoint in this controller delegates to it.
     */
    private final IBaseAreaService iBaseAreaService;
    private final IBaseStorageService iBaseStorageService;

    /**
     * 根据用户名查询货区信息
     * @param userName   用户名
     */
    @GetMapping("/queryBaseAreaByUserNo")
    public Result<BaseAreaVoExt> queryBaseAreaByUserNo(String userName) {
        // userName is bound from the query parameter of that name. The service already returns a
        // Result, so it is passed through unchanged.
        return iBaseAreaService.queryBaseAreaByUserNo(userName);
    }

    /**
     * 查询货区和货位的信息列表
     */
    @GetMapping("/queryBaseAreaAndStorageList")
    public  List<BaseAreaListVo> queryBaseAreaAndStorageList() {
        // Returned as a bare list rather than inside a Result, so the response body is the list
        // itself.
        return iBaseAreaService.queryBaseAreaAndStorageList();
    }

    /**
     * 查询货区列表
     */
    @GetMapping("/queryBaseAreaList")
    public Result<List<BaseAreaNoOtherVo>> queryBaseAreaList(BaseAreaQueryBo bo) {
        List<BaseAreaNoOtherVo> list = iBaseAreaService.queryBaseAreaList(bo);
        return Result.ok().data(list);
    }


    /**
     * 查询货区信息列表
     */
    @GetMapping("/queryBaseArea")
    public TableDataInfo<List<BaseAreaNoOtherVo>> queryBaseArea(BaseAreaQueryBo bo) {
        // Uses the same service query as queryBaseAreaList, but startPage runs first so the paging
        // it sets up is in place when the list is fetched. getDataTable then wraps the rows for
        // the table view.
        startPage();
        List<BaseAreaNoOtherVo> list = iBaseAreaService.queryBaseAreaList(bo);
        return getDataTable(list);
    }


    /**
     * 新增/更新货区
     */
    @PostMapping("/saveOrUpdateBaseAreas")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseAreas(@Valid @RequestBody ValidList<BaseAreaSaveOrUpdateBo> list) {
        return iBaseAreaService.saveOrUpdateBaseAreas(list);
    }

    /**
     * 删除货区信息
     */
    @PostMapping("/removeBaseArea")
    public Result<Boolean> removeBaseArea(@Valid @RequestBody ValidList<Long> ids) {
        // The whole id list goes to the service in one call, with true as the second argument,
        // just as in the check-platform remove endpoint.
        return iBaseAreaService.deleteWithValidById(ids, true);
    }


    @Autowired
    public BaseAreaController(IBaseAreaService iBaseAreaService, IBaseStorageService iBaseStorageService) {
        this.iBaseAreaService = iBaseAreaService;
        this.iBaseStorageService = iBaseStorageService;
    }
}
