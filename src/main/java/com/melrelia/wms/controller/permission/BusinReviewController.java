/*
 * Handles review records for the current user: a paged list, a batch save-or-update, and a batch
 * delete by ids. Each endpoint forwards its bound input to the review service in one call. The
 * save passes its list to saveOrUpdateBusinReviews, a plural name that differs from the singular
 * endpoint path. Only the save carries @RepeatSubmit.
 */
package com.melrelia.wms.controller.permission;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinReviewQueryListBo;
import com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinReviewService;
import com.melrelia.wms.vo.BusinReviewVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 复核管理  前端控制器
 */
@RestController
@RequestMapping("/wms/review")
public class BusinReviewController extends BaseController {

    private final IBusinReviewService iBusinReviewService;

    /**
     * 复核管理-分页列表
     */
    @GetMapping("/queryBusinReviewListByUser")
    public TableDataInfo<BusinReviewVo> queryBusinReviewListByUser(BusinReviewQueryListBo bo) {
        // Paging starts just before the review query, and getDataTable then wraps exactly that
        // query's list.
        startPage();
        List<BusinReviewVo> list = iBusinReviewService.queryBusinReviewListByUser(bo);
        return getDataTable(list);
    }

    /**
     * 新增或修改复核表
     */
    @PostMapping("/saveOrUpdateBusinReview")
    @RepeatSubmit
    public Result<Boolean> saveOrUpdateBusinReview(@Valid @RequestBody ValidList<BusinReviewSaveOrUpdateBo> list) {
        // The body must be a JSON array of review items, and @Valid is applied to the ValidList
        // before the service call.
        return iBusinReviewService.saveOrUpdateBusinReviews(list);
    }

    /**
     * 删除复核表
     */
    @PostMapping("/deleteBusinReviews")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        return iBusinReviewService.deleteWithValidById(ids);
    }

    @Autowired
    public BusinReviewController(IBusinReviewService iBusinReviewService) {
        this.iBusinReviewService = iBusinReviewService;
    }
}
