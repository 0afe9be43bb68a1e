/*
 * Exposes the inner-check (review picking) endpoints under /wms/inner/check and passes every
 * request to the single injected IBusinOutInnerCheckService. Each handler hands its bound
 * parameters or validated body to a service method and returns that method's Result unchanged.
 * Only checkPickCodeAndUserName tests its inputs in the method body, and only ReviewTheReport
 * builds a paged table response. Apart from the service reference set by the constructor, the
 * controller keeps no state.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BusinOutInnerCheckBo;
import com.melrelia.wms.bo.BusinOutInnerCheckConfirmBo;
import com.melrelia.wms.bo.BusinOutInnerCheckPickBo;
import com.melrelia.wms.bo.BusinOutInnerCheckSplitBo;
import com.melrelia.wms.bo.BusinOutInnerCheckViewTaskBo;
import com.melrelia.wms.bo.DelCaseNumSeqBo;
import com.melrelia.wms.bo.ReviewTheReportBo;
import com.melrelia.wms.bo.UpdBarCodeBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.vo.BusinOutBarcodeOrderVo;
import com.melrelia.wms.vo.BusinOutInnerCheckVo;
import com.melrelia.wms.vo.ReviewTheReportVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/inner/check")
public class BusinOutInnerCheckController extends BaseController {

    /**
     * Set once by the constructor and shared by every handler; it is the controller's only state.
     */
    private final IBusinOutInnerCheckService iBusinOutInnerCheckService;

    @GetMapping("/checkPickCodeAndUserName")
    public Result<Boolean> checkPickCodeAndUserName(String pickCode,Long userId) {
        // The parameters carry no binding annotations, so Spring treats them as optional request
        // parameters and a missing one arrives as null. A blank pickCode or a null userId is
        // therefore answered here with an error Result, and the service is never called.
        if(StringUtils.isBlank(pickCode) || userId == null) {
            return Result.err().msg("参数不得为空");
        }
        return iBusinOutInnerCheckService.checkPickCodeAndUserName(pickCode,userId);
    }

    /**
     * 盘点任务领取
     *
     * @return
     */
    @PostMapping("/getInnerCheckPickTask")
    public Result<List<BusinOutInnerCheckVo>> getInnerCheckPickTask(@Valid @RequestBody BusinOutInnerCheckBo bo) {
        // Because of @Valid, a body that breaks its bean-validation constraints is rejected while
        // arguments are bound, so this line only sees bodies that passed them.
        return iBusinOutInnerCheckService.getInnerCheckPickTask(bo);
    }

    /**
     * 查看待盘点任务
     *
     * @return
     */
    @PostMapping("/viewCheckPickTask")
    public Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTask(@Valid @RequestBody BusinOutInnerCheckViewTaskBo bo) {
        // The /getTask handler below reuses this method name as a Java overload. It takes a
        // BusinOutInnerCheckPickBo and calls viewCheckPickTaskByOrder instead.
        return iBusinOutInnerCheckService.viewCheckPickTask(bo);
    }
    /**
     * 筐箱编号附带序号
     *
     * @return
     */
    @PostMapping("/addCaseNumSeq")
    public Result<Integer> addCaseNumSeq(@Valid @RequestBody OrderNoBo bo) {
        return iBusinOutInnerCheckService.addCaseNumSeq(bo);
    }

    /**
     * 筐箱编号序列删除
     *
     * @return
     */
    @PostMapping("/delCaseNumSeq")
    public Result<Boolean> delCaseNumSeq(@Valid @RequestBody DelCaseNumSeqBo bo){
        return iBusinOutInnerCheckService.delCaseNumSeq(bo);
    }

    /**
     * 更新条码
     *
     * @return
     */
    @PostMapping("/updBarCode")
    public Result<Boolean> updBarCode(@Valid @RequestBody UpdBarCodeBo bo){
        return iBusinOutInnerCheckService.updBarCode(bo);
    }

    /**
     * 分包
     *
     * @return
     */
    @PostMapping("/splitPackage")
    public Result<List<BusinOutInnerCheckVo>> splitPackage(@Valid @RequestBody List<BusinOutInnerCheckSplitBo> bos){
        // The whole list of split requests goes to the service in one call, and the service's list
        // of check records is returned as it is.
        return iBusinOutInnerCheckService.splitPackage(bos);
    }

    /**
     * 复核拣货确认
     *
     * @return
     */
    @PostMapping("/checkPickConfirm")
    public Result<Boolean> checkPickConfirm(@Valid @RequestBody List<BusinOutInnerCheckConfirmBo> bo){
        return iBusinOutInnerCheckService.checkPickConfirm(bo);
    }

    /**
     * 查看待办任务
     * @param order
     * @return
     */
    @PostMapping("/getTask")
    public Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTask(@Valid @RequestBody BusinOutInnerCheckPickBo order)
    {return iBusinOutInnerCheckService.viewCheckPickTaskByOrder(order);}

    /**
     * Both values come from path segments, so a request that lacks either segment does not match
     * this route at all.
     */
    @GetMapping("/picking/{orderNo}/{goodNo}")
    public Result<Boolean> picking(@PathVariable String orderNo, @PathVariable String goodNo)
    {return iBusinOutInnerCheckService.picking(orderNo,goodNo);}

    /**
     * 查看复盘记录(分页)
     * @param bo
     * @return
     */
    @GetMapping("/ReviewTheReport")
    public TableDataInfo<ReviewTheReportVo> ReviewTheReport(ReviewTheReportBo bo)
    {
        // startPage is called before the service query, and getDataTable then wraps the returned
        // list. This gives the paged TableDataInfo shape that no other handler in this controller
        // uses.
        startPage();
        List<ReviewTheReportVo> list = iBusinOutInnerCheckService.ReviewTheReport(bo);
        return getDataTable(list);}

    @Autowired
    public BusinOutInnerCheckController(IBusinOutInnerCheckService iBusinOutInnerCheckService) {
        this.iBusinOutInnerCheckService = iBusinOutInnerCheckService;
    }
}
