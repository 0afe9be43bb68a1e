/*
 * Backs the handheld (PDA) receiving-bookkeeping screens under /wms/billing/pda. Its endpoints
 * list receipts, show one receipt with its details, list the containers waiting to be booked,
 * confirm a booking and close out a single detail. Listing, detail reads and confirmation go
 * through the two receiving services, while closing a detail goes through the billing detail
 * service. Each call returns the service's Result or a table built from its list.
 */
package com.melrelia.wms.controller.pda.in;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.BaseEntity;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInReceivingSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSdTransBo;
import com.melrelia.wms.bo.pda.BillingToAdnormalBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.vo.BillingTaskVo;
import com.melrelia.wms.vo.BusinInReceivingDetailVo;
import com.melrelia.wms.vo.BusinInReceivingSDlListVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 收货记账 controller
 *
 */
@RestController
@RequestMapping("/wms/billing/pda")
public class BusinInBillingController extends BaseController {
    /**
     * Header-level receiving service, used for the receipt list, the receipt detail and the
     * booking confirmation.
     */
    private final IBusinInReceivingSService iBusinInReceivingSService;
    /**
     * Detail-level receiving service, used only for the container task list.
     */
    private final IBusinInReceivingDService iBusinInReceivingDService;
    /**
     * Billing detail service, used only to close out a detail.
     */
    private final IBusinInBillingDService iBusinInBillingDService;

    /**
     * 查询未记账的收货
     *
     * @param businInReceivingSQueryBo 查询条件
     * @return TableDataInfo<BusinInReceivingSDlListVo>
     */
    @GetMapping("/pageReceiving")
    public TableDataInfo<BusinInReceivingSDlListVo> pageReceiving(BusinInReceivingSForPdaQueryBo businInReceivingSQueryBo) {
        // No startPage call precedes this query, so getDataTable builds the table from the whole
        // list that pageReceivingForPda returns.
        List<BusinInReceivingSDlListVo> list = iBusinInReceivingSService.pageReceivingForPda(businInReceivingSQueryBo);
        return getDataTable(list);
    }

    /**
     * 获取收货单详情
     *
     * @return Result<BusinInReceivingDetailVo>
     */
    @GetMapping("/getReceiving")
    public Result<BusinInReceivingDetailVo> getReceiving(BusinInReceivingSDetailForPdaQueryBo receivingSQueryBo) {
        return iBusinInReceivingSService.getReceiving(receivingSQueryBo);

    }

    /**
     * 获取要记账的container列表
     *
     * @param bo 查询条件
     * @return Result<List < BillingTaskVo>>
     */
    @GetMapping("/queryContainerTask")
    public Result<List<BillingTaskVo>> queryContainerTask(BaseEntity bo) {
        // Query parameters bind onto a plain BaseEntity, so only fields that type declares can be
        // supplied as filters.
        return iBusinInReceivingDService.queryContainerTask(bo);
    }

    /**
     * 确认记账
     *
     * @param businInReceivingSdTransBo BusinInReceivingSdTransBo
     * @return Result<Boolean>
     */
    @PostMapping("/confirmBilling")
    @RepeatSubmit
    public Result<Boolean> confirmBilling(@Valid @RequestBody BusinInReceivingSdTransBo businInReceivingSdTransBo) {
        // The body is validated with @Valid first, so a transfer object that breaks its
        // constraints is rejected without reaching confirmBilling.
        return iBusinInReceivingSService.confirmBilling(businInReceivingSdTransBo);
    }

    /**
     * 完结任务
     *
     * @param adnormalBo BillingToAdnormalBo
     * @return Result<Boolean>
     */
    @PostMapping("/billingToAdnormal")
    @RepeatSubmit
    public Result<Boolean> billingToAdnormal(@Valid @RequestBody BillingToAdnormalBo adnormalBo) {
        // billingToAdnormalByIds takes a list of ids, so the single detail id from the request is
        // wrapped in a one-element ValidList; each request therefore closes one detail.
        ValidList<Long> list = new ValidList<>();
        list.add(adnormalBo.getDetailId());
        return iBusinInBillingDService.billingToAdnormalByIds(list);
    }

    /**
     * Constructor injection fills the three final service fields.
     */
    @Autowired
    public BusinInBillingController(IBusinInReceivingSService iBusinInReceivingSService, IBusinInReceivingDService iBusinInReceivingDService, IBusinInBillingDService iBusinInBillingDService) {
        this.iBusinInReceivingSService = iBusinInReceivingSService;
        this.iBusinInReceivingDService = iBusinInReceivingDService;
        this.iBusinInBillingDService = iBusinInBillingDService;
    }
}
