/*
 * REST endpoints under /wms/region for listing, saving and deleting regions, each passing straight
 * through to IBusinRegionService. The list is returned whole inside a Result rather than as a
 * paged table.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinRegionQueryListBo;
import com.melrelia.wms.bo.BusinRegionSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinRegionService;
import com.melrelia.wms.vo.BusinRegionVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 区域相关接口
 */
@RestController
@RequestMapping("/wms/region")
public class BusinRegionController extends BaseController {

    /**
     * Region service that handles every endpoint, injected through the constructor.
     */
    private final IBusinRegionService iBusinRegionService;

    /**
     * 查询区域列表
     */
    @GetMapping("/queryBusinRegionList")
    public Result<List<BusinRegionVo>> queryBusinRegionList(BusinRegionQueryListBo bo) {
        // No startPage here; every region matching the filter comes back at once.
        List<BusinRegionVo> list = iBusinRegionService.queryBusinRegionList(bo);
        // Wraps the list in a success Result with the list as its data.
        return Result.ok().data(list);
    }

    /**
     * 保存或者修改区域
     */
    @PostMapping("/saveOrUpdateBusinRegions")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinRegions(@Valid @RequestBody ValidList<BusinRegionSaveOrUpdateBo> list) {
        // One call saves new regions and updates existing ones; how each entry is classified is up
        // to the service.
        return iBusinRegionService.saveOrUpdateBusinRegions(list);
    }

    /**
     * 删除区域
     */
    @PostMapping("/removeBusinRegions")
    public Result<Boolean> removeBusinRegions(@Valid @RequestBody ValidList<Long> ids) {
        // Passes true as the second argument, as the remove endpoints for rejection records and
        // upload details also do.
        return iBusinRegionService.deleteWithValidById(ids, true);
    }


    /**
     * Constructor injection of the region service.
     */
    @Autowired
    public BusinRegionController(IBusinRegionService iBusinRegionService) {
        this.iBusinRegionService = iBusinRegionService;
    }

}
