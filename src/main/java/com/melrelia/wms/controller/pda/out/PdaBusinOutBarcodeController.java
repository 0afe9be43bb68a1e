/*
 * Serves the PDA endpoints for the outbound outer-review flow: listing unfinished review tasks,
 * loading review details for a scanned barcode, confirming a review and clearing stomp. The task
 * list is the only endpoint that checks anything itself. It first loads the current user's review
 * records and rejects users who have none, then scopes and pages the query to that user. The other
 * endpoints hand their request bodies straight to the barcode service, or to the outbound order
 * service for clearing stomp, and return the Result those services build. Apart from the three
 * injected services, the controller holds no state.
 */
package com.melrelia.wms.controller.pda.out;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.exception.ServiceException;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckConfirmBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckDetailBo;
import com.melrelia.wms.domain.BusinReview;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinReviewService;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutVo;

import java.util.List;

import javax.validation.Valid;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * PDA出库条码外复核
 */
@RestController
@RequestMapping("/wms/pda/barcode")
public class PdaBusinOutBarcodeController extends BaseController {
    private static final Logger log = LoggerFactory.getLogger(PdaBusinOutBarcodeController.class);
    private final IBusinOutBarcodeService iBusinOutBarcodeService;
    private final IBusinReviewService businReviewService;
    private final IBusinOutOrderSService iBusinOutOrderSService;

    /**
     * 获取未完成出库外复核任务
     *
     * @throws Exception 异常
     */
    @GetMapping("/getNoEndOutCheckTask")
    public TableDataInfo<PdaBusinOutBarcodeOutVo> getNoEndOutCheckTask(PdaBusinOutOutCheckBo bo) throws Exception {
        //获取外复核权限
        List<BusinReview> businReviews = businReviewService.queryByUserId(SecurityUtils.getUserId());
        // CollectionUtils.isEmpty treats both null and an empty list as having no review
        // permission. In that case the user id is logged and a ServiceException is thrown, so the
        // task query never runs.
        if (CollectionUtils.isEmpty(businReviews)) {
            log.error("该人员没有外复核权限 = {}", SecurityUtils.getUserId());
            throw new ServiceException("该人员没有外复核权限");
        } else {
            // The userId on the bound query object is overwritten with the authenticated user's
            // id, so any userId the client sends is ignored.
            bo.setUserId(SecurityUtils.getUserId());
            // startPage is called immediately before the service query, with nothing in between.
            // getDataTable then wraps the returned list as the table response.
            startPage();
            return getDataTable(iBusinOutBarcodeService.getNoEndOutCheckTask(bo));
        }
    }

    /**
     * 根据条码获取外复核明细
     */
    @PostMapping("/getOutCheckDetailByBarCode")
    public Result<PdaBusinOutBarcodeOutDetailVo> getOutCheckDetailByBarCode(@Valid @RequestBody PdaBusinOutOutCheckDetailBo bo) {
        // @Valid on the request body makes Spring reject a body that fails its constraints before
        // the service is reached. The service builds the whole Result, including any failure
        // outcome.
        return iBusinOutBarcodeService.getOutCheckDetailByBarCode(bo);
    }

    /**
     * 外复核确认
     */
    @PostMapping("/outCheckConfirmById")
    public Result<Boolean> outCheckConfirmById(@Valid @RequestBody PdaBusinOutOutCheckConfirmBo bo) {
        // Confirmation is entirely the service's job. Only the body's validation happens here.
        return iBusinOutBarcodeService.outCheckConfirmById(bo);
    }

    /**
     * 清空stomp
     */
    @GetMapping("/emptyStomp")
    public Result<Boolean> emptyStomp() {
        // Takes no input and delegates to the outbound order service rather than the barcode
        // service.
        return iBusinOutOrderSService.emptyStomp();
    }

    /**
     * All three collaborators arrive through this constructor and are stored in final fields.
     */
    @Autowired
    public PdaBusinOutBarcodeController(IBusinOutBarcodeService iBusinOutBarcodeService, IBusinReviewService businReviewService, IBusinOutOrderSService iBusinOutOrderSService) {
        this.iBusinOutBarcodeService = iBusinOutBarcodeService;
        this.businReviewService = businReviewService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
    }
}
