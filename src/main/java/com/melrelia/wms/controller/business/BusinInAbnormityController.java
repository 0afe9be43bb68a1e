/*
 * Serves inbound exception records. It offers a paged list, a single-record fetch by id, and a
 * status change. Each call is handed to the exception service. The single fetch returns the view
 * object bare, while the change returns the service's Result.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInAbnormityChangeBo;
import com.melrelia.wms.bo.BusinInAbnormityQueryBo;
import com.melrelia.wms.service.IBusinInAbnormityService;
import com.melrelia.wms.vo.BusinInAbnormityVo;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库异常信息Controller
 */
@RestController
@RequestMapping("/wms/abnormity")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BusinInAbnormityController extends BaseController {

    /**
     * Provides the paged query, the single lookup and the status change.
     */
    private final IBusinInAbnormityService iBusinInAbnormityService;

    /**
     * 查询入库异常信息列表
     */
    @GetMapping("/pageAbnormity")
    public TableDataInfo<BusinInAbnormityVo> list(BusinInAbnormityQueryBo bo) {
        // Paging is started right before the query so it applies to that query.
        startPage();

        // The query object is bound from request parameters, and filtering is left entirely to the
        // service.
        List<BusinInAbnormityVo> list = iBusinInAbnormityService.pageAbnormity(bo);
        return getDataTable(list);
    }

    /**
     * 获取异常信息
     */
    @GetMapping("/getAbnormity")
    public BusinInAbnormityVo getInAbnormity(@RequestParam Long id) {
        // The id is a required request parameter, so a request without it is rejected before this
        // method runs; the view is returned unwrapped.
        return iBusinInAbnormityService.getInAbnormity(id);
    }

    /**
     * 变更异常状态
     */
    @PostMapping("/changeAbnormity")
    @RepeatSubmit
    public Result<Boolean> changeAbnormity(@Valid @RequestBody BusinInAbnormityChangeBo bo) {
        // The validated change request is passed whole, and the service's Result is returned
        // unchanged.
        return iBusinInAbnormityService.changeAbnormity(bo);
    }

}
