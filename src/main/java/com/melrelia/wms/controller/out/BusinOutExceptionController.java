/*
 * Exposes the outbound exception screens under /wms/exception. These cover lists of outbound
 * orders with exceptions, exception messages and stock exceptions per order, claim-stock lookup
 * and confirmation, and three handling actions. List endpoints build query objects and page
 * through BaseController's startPage and getDataTable. The write endpoints carry @Log for the
 * operation log, @RepeatSubmit and @Valid bodies. Order-header queries go to
 * IBusinOutOrderSService, stock and claim work to IBusinOutPickDTempService, and messages and
 * handling to IBusinOutExceptionService, all set by the constructor.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinOutConfirmClaimStockBo;
import com.melrelia.wms.bo.BusinOutExceptionQueryBo;
import com.melrelia.wms.bo.BusinOutExceptionStockQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.StockReissueBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.service.IBusinOutExceptionService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDTempService;
import com.melrelia.wms.vo.BusinOutClaimStockVo;
import com.melrelia.wms.vo.BusinOutExceptionVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutStockExceptionVo;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/exception")
public class BusinOutExceptionController extends BaseController {

    private final IBusinOutExceptionService iBusinOutExceptionService;

    private final IBusinOutPickDTempService businOutPickDTempService;

    private final IBusinOutOrderSService iBusinOutOrderSService;

    @GetMapping("/exceptionList")
    public Result<List<BusinOutOrderSVo>> exceptionList(BusinOutOrderSQueryBo bo) {
        // Both order-list endpoints call the same exceptionList query and differ only in the
        // filter. Here noType is forced to "2" and any type sent by the client is cleared. The
        // whole result is returned in one Result without paging.
        bo.setNoType("2");
        bo.setType(null);
        List<BusinOutOrderSVo> list = iBusinOutOrderSService.exceptionList(bo);
        return Result.ok().data(list);
    }

    @GetMapping("/exceptionOutStockList")
    public TableDataInfo<List<BusinOutOrderSVo>> exceptionOutStockList(BusinOutOrderSQueryBo bo) {
        startPage();
        // Uses the opposite filter to exceptionList: type is forced to "2" and noType is cleared,
        // with paging started first.
        bo.setType("2");
        bo.setNoType(null);
        List<BusinOutOrderSVo> list = iBusinOutOrderSService.exceptionList(bo);
        return getDataTable(list);
    }

    @GetMapping("/exceptionMsgByOrderNo")
    public TableDataInfo<BusinOutExceptionVo> exceptionMsgByOrderNo(BusinOutExceptionQueryBo bo) {
        // Paging starts before the message query, so only the requested page of exception messages
        // is returned.
        startPage();
        List<BusinOutExceptionVo> list = iBusinOutExceptionService.queryList(bo);
        return getDataTable(list);
    }

    @GetMapping("/stockExceptionByOrderNo")
    public TableDataInfo<BusinOutStockExceptionVo> stockExceptionByOrderNo(BusinOutExceptionStockQueryBo bo) {
        startPage();
        Result<List<BusinOutStockExceptionVo>> listResult = businOutPickDTempService.stockExceptionByOrderNo(bo);
        // A null or empty data list from the service is replaced with a new empty list, so
        // getDataTable always receives a list.
        return getDataTable(CollectionUtils.isEmpty(listResult.getData()) ? new ArrayList<>() : listResult.getData());
    }

    @GetMapping("/getClaimStockList/{id}")
    public Result<List<BusinOutClaimStockVo>> getClaimStockList(@PathVariable("id") Long id) {
        return businOutPickDTempService.getClaimStockList(id);
    }

    /**
     * The title and UPDATE type go to the operation log. The claim confirmation is delegated to
     * the pick-detail temp service, not the exception service.
     */
    @Log(title = "库存索取确认", businessType = BusinessType.UPDATE)
    @PostMapping("/confirmClaimStock")
    @RepeatSubmit
    public Result<Boolean> confirmClaimStock(@Valid @RequestBody BusinOutConfirmClaimStockBo bo) {
        return businOutPickDTempService.confirmClaimStock(bo);
    }

    /**
     * This write and the next two go to IBusinOutExceptionService. Restore and the data-exception
     * reissue need only an OrderNoBo, while the stock reissue takes a StockReissueBo.
     */
    @Log(title = "处理异常", businessType = BusinessType.UPDATE)
    @PostMapping("/restore")
    @RepeatSubmit
    public Result<Boolean> restore(@Valid @RequestBody OrderNoBo bo) {
        return iBusinOutExceptionService.restore(bo);
    }

    @Log(title = "资料异常补发", businessType = BusinessType.UPDATE)
    @PostMapping("/handleException")
    @RepeatSubmit
    public Result<Boolean> handleException(@Valid @RequestBody OrderNoBo bo) {
        return iBusinOutExceptionService.handleException(bo);
    }

    @Log(title = "库存异常补发", businessType = BusinessType.UPDATE)
    @PostMapping("/stockReissue")
    @RepeatSubmit
    public Result<Boolean> stockReissue(@Valid @RequestBody StockReissueBo bo) {
        return iBusinOutExceptionService.stockReissue(bo);
    }


    /**
     * The three final services are supplied here through constructor injection.
     */
    @Autowired
    public BusinOutExceptionController(IBusinOutExceptionService iBusinOutExceptionService, IBusinOutPickDTempService businOutPickDTempService, IBusinOutOrderSService iBusinOutOrderSService) {
        this.iBusinOutExceptionService = iBusinOutExceptionService;
        this.businOutPickDTempService = businOutPickDTempService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
    }
}
