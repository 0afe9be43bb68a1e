/*
 * Backs the handheld receiving screens under /wms/receiving/pda. Its endpoints provide a paged
 * list of inbound orders, one order's details, the package specifications of a good, receipt
 * confirmation and a call for an empty tray by container code. All work is delegated to
 * IBusinInOrderSService, except the specification lookup, which uses IBasePackageService and is
 * wrapped into a Result here.
 */
package com.melrelia.wms.controller.pda.in;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BasePackageChooseBo;
import com.melrelia.wms.bo.BusinInOrderSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSdTransBo;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.vo.BasePackageVo;
import com.melrelia.wms.vo.BusinInOrderDetailVo;
import com.melrelia.wms.vo.BusinInOrderSDListVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 到货 controller
 *
 */
@RestController
@RequestMapping("/wms/receiving/pda")
public class BusinInReceivingController extends BaseController {
    /**
     * Handles order lists, order details, receipt confirmation and the empty-tray call.
     */
    private final IBusinInOrderSService iBusinInOrderSService;

    /**
     * Used only for the specification lookup by good id.
     */
    private final IBasePackageService iBasePackageService;
    private final IBaseContainerService containerService;

    /**
     * 查询未收货的入库单
     *
     * @param businInOrderSQueryBo business in order s query bo
     * @return TableDataInfo<BusinInOrderSDListVo>
     */
    @GetMapping("/pageOrder")
    public TableDataInfo<BusinInOrderSDListVo> pageOrder(BusinInOrderSForPdaQueryBo businInOrderSQueryBo) {
        // startPage runs immediately before pageOrderSForPda, and getDataTable turns that list
        // into the table response.
        startPage();
        List<BusinInOrderSDListVo> list = iBusinInOrderSService.pageOrderSForPda(businInOrderSQueryBo);
        return getDataTable(list);

    }

    /**
     * 获取入库单详情
     *
     * @return Result<BusinInOrderDetailVo>
     */
    @GetMapping("/getOrder")
    public Result<BusinInOrderDetailVo> getOrder(BusinInOrderSDetailForPdaQueryBo orderSQueryBo) {
        return iBusinInOrderSService.getOrder(orderSQueryBo);
    }

    /**
     * 查询规格
     *
     * @param bo BasePackageChooseBo
     * @return Result<List < BasePackageVo>>
     */
    @GetMapping("/queryBasPackageByGoodId")
    public Result<List<BasePackageVo>> list(BasePackageChooseBo bo) {
        // Only goodId is read from the bound BasePackageChooseBo, so a request without it passes
        // null to queryByGoodId; clients reach this handler by the route /queryBasPackageByGoodId,
        // not by the Java method name.
        List<BasePackageVo> list = iBasePackageService.queryByGoodId(bo.getGoodId());
        return Result.ok().data(list);
    }

    /**
     * 确认收货
     *
     * @return Result<Boolean>
     */
    @PostMapping("/confirmReceiving")
    public Result<Boolean> confirmReceiving(@Valid @RequestBody BusinInOrderSdTransBo orderSdDetail) {
        // @Valid on the body means a BusinInOrderSdTransBo that fails its constraints is rejected
        // before confirmReceiving runs.
        return iBusinInOrderSService.confirmReceiving(orderSdDetail);
    }

    /**
     * 到货空托呼叫
     */
    @GetMapping("/callTheHollowStomp")
    public Result<Boolean> callTheHollowStomp(String containerCode) {
        // containerCode is an optional query parameter and may reach the service as null.
        return iBusinInOrderSService.callTheHollowStomp(containerCode);
    }

    /**
     * Constructor injection fills the three final fields.
     */
    @Autowired
    public BusinInReceivingController(IBusinInOrderSService iBusinInOrderSService, IBasePackageService iBasePackageService, IBaseContainerService containerService) {
        this.iBusinInOrderSService = iBusinInOrderSService;
        this.iBasePackageService = iBasePackageService;
        this.containerService = containerService;
    }
}
