/*
 * Handles storage-location endpoints under /wms/location: a paged list, a tunnel list, batch
 * save-or-update, bulk creation and deletion, all delegating to IBaseLocationService. The paged
 * list also logs, in milliseconds, how long paging setup plus the query took.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseLocationManyBo;
import com.melrelia.wms.bo.BaseLocationQueryPageBo;
import com.melrelia.wms.bo.BaseLocationSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.vo.BaseLocationVo;

import java.util.List;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @DESCRIPTION: 库位表
 */

@RestController
@RequestMapping("/wms/location")
public class BaseLocationController extends BaseController {

    /**
     * Logger used here only for the timing line in pageBaseLocation.
     */
    private static final Logger log = LoggerFactory.getLogger(BaseLocationController.class);
    /**
     * Service behind every endpoint in this controller.
     */
    private final IBaseLocationService iBaseLocationService;


    /**
     * 分页查询库位列表
     *
     * @param baseLocationQueryPageBo 请求体
     * @return TableDataInfo<BaseLocationVo> 库位列表
     */
    @GetMapping("/pageBaseLocation")
    public TableDataInfo<BaseLocationVo> pageBaseLocation(BaseLocationQueryPageBo baseLocationQueryPageBo) {
        // The start time is taken before startPage, so the measured span covers paging setup and
        // the service query but not getDataTable.
        long start = System.currentTimeMillis();
        startPage();
        List<BaseLocationVo> baseLocationVo = iBaseLocationService.queryBaseLocationList(baseLocationQueryPageBo);
        long end = System.currentTimeMillis();
        // Logged at info level on every request. For example, a start of 1000 and an end of 1250
        // logs 250.
        log.info("执行时间--》" + (end - start));
        return getDataTable(baseLocationVo);
    }

    /**
     * 查询库位巷道列表
     *
     * @param baseLocationQueryListBo 请求体
     * @return List<String> 巷道列表
     */
    @GetMapping("/queryBaseLocationTunnelList")
    public Result<List<String>> queryBaseLocationTunnelList(BaseLocationQueryPageBo baseLocationQueryListBo) {
        // Takes the same query object type as the paged list but calls no startPage, and returns
        // the tunnel values as strings.
        List<String> baseLocationList = iBaseLocationService.queryBaseLocationTunnelList(baseLocationQueryListBo);
        return Result.ok().data(baseLocationList);
    }


    /**
     * 批量新增或修改库位信息表
     *
     * @param baseLocationSaveOrUpdateBos 请求体
     * @return Result
     */
    @PostMapping("/saveOrUpdateBaseLocations")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBaseLocations(@Valid @RequestBody ValidList<BaseLocationSaveOrUpdateBo> baseLocationSaveOrUpdateBos) {
        // The whole posted list goes to the service in one call, and a single Result comes back
        // for the batch.
        return iBaseLocationService.saveOrUpdateBaseLocations(baseLocationSaveOrUpdateBos);
    }


    /**
     * 批量新增库位
     */
    @PostMapping("/saveBaseLocationMany")
    @RepeatSubmit
    public Result<Boolean> saveBaseLocationMany(@Valid @RequestBody BaseLocationManyBo baseLocationManyBo) {
        // One BaseLocationManyBo describes the whole batch of new locations.
        return iBaseLocationService.saveBaseLocationMany(baseLocationManyBo);
    }
    /**
     * 删除库位
     *
     * @param ids 请求体-数组id
     * @return Result
     */
    @PostMapping("/removeBaseLocation")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // Mapped as a POST to /removeBaseLocation rather than a DELETE. The body is a JSON array
        // of ids, passed on with the true flag.
        return iBaseLocationService.deleteWithValidById(ids, true);
    }

    /**
     * Constructor injection fills the final service field.
     */
    @Autowired
    public BaseLocationController(IBaseLocationService iBaseLocationService) {
        this.iBaseLocationService = iBaseLocationService;
    }

}
