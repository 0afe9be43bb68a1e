/*
 * Serves the PDA endpoints for outbound picking. They cover claiming piece, case and combined
 * case-piece tasks, linking tasks to containers, confirming and reversing pick results, finding
 * containers with their review platforms, confirming a login, and looking up tasks by container or
 * order number or by id. The piece and case-piece claim endpoints copy only the fields they need
 * into a new service-level object and stamp the authenticated user's id on it. Most other
 * endpoints forward their validated body unchanged, and the service returns the finished Result.
 * checkOutPick does no lookup at all.
 */
package com.melrelia.wms.controller.pda.pick;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.model.LoginBody;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.enums.HttpStatus;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.PickCasePieceTaskBo;
import com.melrelia.wms.bo.PickCaseTaskBo;
import com.melrelia.wms.bo.PickPieceTaskBo;
import com.melrelia.wms.bo.pda.CheckPlatformBo;
import com.melrelia.wms.bo.pda.PdaBusinOutPickDRedBo;
import com.melrelia.wms.bo.pda.PdaPickCasePieceTaskBo;
import com.melrelia.wms.bo.pda.PdaPickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickCaseTaskConfirmBo;
import com.melrelia.wms.bo.pda.PdaPickPieceTaskBo;
import com.melrelia.wms.bo.pda.PdaPickPieceTaskConfirmBo;
import com.melrelia.wms.bo.pda.PickCheckOutBo;
import com.melrelia.wms.bo.pda.RelatePickTaskContainerPdaBo;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.vo.BusinOutPickDTaskForCheckVo;
import com.melrelia.wms.vo.BusinOutPickDTaskVo;
import com.melrelia.wms.vo.pda.PdaContainerAndCheckPlatFormVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 拣货任务
 *
 */
@RestController
@RequestMapping("/wms/pick/pda")
public class PdaBusinOutPickController extends BaseController {

    private final IBusinOutPickDService iBusinOutPickDService;

    private final IBusinOutOrderSService iBusinOutOrderSService;
    /**
     * 检验工单拣货状态，固定返回成功类型
     */
    @GetMapping("/checkOutPick")
    public Result<BusinOutPickDTaskForCheckVo> checkOutPick(PickCheckOutBo bo) {
        // The bound PickCheckOutBo is never read. Each call gets a fresh object whose pickType is
        // the success code, so this check passes whatever the client sends.
        BusinOutPickDTaskForCheckVo businOutPickDTaskForCheckVo = new BusinOutPickDTaskForCheckVo();
        businOutPickDTaskForCheckVo.setPickType(HttpStatus.SUCCESS.getCode());
        return Result.ok().data(businOutPickDTaskForCheckVo);

    }

    /**
     * 一次拣货任务关联容器
     */
    @PostMapping("/pdaRelatePickTaskAndContainer")
    public Result<Boolean> pdaRelatePickTaskAndContainer(@Valid @RequestBody List<RelatePickTaskContainerPdaBo> bos) {
        // The whole list is forwarded as one call. Relating the tasks to containers and reporting
        // the outcome are left to the service.
        return iBusinOutPickDService.pdaRelatePickTaskAndContainer(bos);
    }


    /**
     * 拣货任务索取（零货任务）
     *
     */
    @PostMapping("/pdaPickPieceTask")
    @Log(title = "零货任务索取", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pdaPickPieceTask(@Valid @RequestBody PdaPickPieceTaskBo bo) {
        // Only oncePickTaskNumber is copied from the request. The user id comes from the security
        // context, so no other client field reaches the service.
        PickPieceTaskBo pickPieceTaskBo = new PickPieceTaskBo();
        pickPieceTaskBo.setOncePickTaskNumber(bo.getOncePickTaskNumber());
        pickPieceTaskBo.setUserId(SecurityUtils.getUserId());
        return iBusinOutPickDService.pickPieceTask(pickPieceTaskBo);

    }


    /**
     * 拣货任务索取（整散合一任务）
     *
     */
    @PostMapping("/pdaPickCasePieceTask")
    @Log(title = "特殊任务索取（整散合一任务）", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pdaPickCasePieceTask(@Valid @RequestBody PdaPickCasePieceTaskBo bo) {
        // Copies both oncePickTaskNumber and tunnel, unlike the piece-task claim, and again takes
        // the user from the security context.
        PickCasePieceTaskBo pickCasePieceTaskBo = new PickCasePieceTaskBo();
        pickCasePieceTaskBo.setOncePickTaskNumber(bo.getOncePickTaskNumber());
        pickCasePieceTaskBo.setTunnel(bo.getTunnel());
        pickCasePieceTaskBo.setUserId(SecurityUtils.getUserId());

        return iBusinOutPickDService.pickCasePieceTask(pickCasePieceTaskBo);

    }

    /**
     * 拣货任务索取（整件任务）
     *
     */
    @PostMapping("/pdaPickCaseTask")
    public Result<List<BusinOutPickDTaskVo>> pdaPickCaseTask(@RequestBody PickCaseTaskBo pickCaseTaskBo) {
        // This body is bound directly to the service object, without @Valid. Only userId is
        // overwritten, so every other field the client sends reaches the service as given.
        pickCaseTaskBo.setUserId(SecurityUtils.getUserId());
        return iBusinOutPickDService.pickCaseTask(pickCaseTaskBo);

    }

    /**
     * 整件任务确认存盘
     */
    @PostMapping("/pdaPickCaseTaskConfirm")
    @Log(title = "pda整件确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pdaPickCaseTaskConfirm(@Valid @RequestBody PdaPickCaseTaskConfirmBo bo) {
        // Forwards the validated case confirmation as is.
        return iBusinOutPickDService.pdaPickCaseTaskConfirm(bo);

    }


    /**
     * 零货任务确认存盘
     */
    @PostMapping("/pdaPickPieceTaskConfirm")
    @Log(title = "pda零货确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pdaPickPieceTaskConfirm(@Valid @RequestBody PdaPickPieceTaskConfirmBo bo) {
        // Forwards the validated piece confirmation as is.
        return iBusinOutPickDService.pdaPickPieceTaskConfirm(bo);

    }
    /**
     * pda查询容器及复核平台
     */
    @GetMapping("/pdaCheckPlatform")
    public Result<List<PdaContainerAndCheckPlatFormVo>> pdaCheckPlatformBo(CheckPlatformBo bo) {
        return iBusinOutPickDService.pdaCheckPlatformBo(bo);
    }

    /**
     * The same confirm object type is also accepted by pdaPickContainerOrOrderNoTask, which calls
     * a different service method.
     */
    @PostMapping("/pdaPickCasePieceTaskConfirm")
    @Log(title = "pda特殊任务确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pdaPickCasePieceTaskConfirm(@Valid @RequestBody PdaPickCasePieceTaskConfirmBo bo) {
        return iBusinOutPickDService.pdaPickCasePieceTaskConfirm(bo);
    }

    /**
     * The validated reversal request goes straight to the service, which performs the red reversal
     * and reports the outcome.
     */
    @PostMapping("/pdaPickTaskRed")
    @Log(title = "pda确认冲红", businessType = BusinessType.UPDATE)
    public Result<Boolean> pdaPickTaskRed(@Valid @RequestBody PdaBusinOutPickDRedBo bo) {
        return iBusinOutPickDService.pdaPickTaskRed(bo);
    }
    /**
     * pda登入确认
     *
     * @param loginBody 登入对象
     * @return 是否登入成功
     */
    @PostMapping("/loginConfirm")
    public AjaxResult loginConfirm(@RequestBody LoginBody loginBody) {
        // The body is not validated here. Unlike the other endpoints, the service returns an
        // AjaxResult rather than a Result.
        return iBusinOutPickDService.loginConfirm(loginBody);
    }

    @GetMapping("/getContainerOrOrderNo")
    public Result<List<BusinOutPickDTaskVo>> getContainerOrOrderNo(String containerCodeRoOrderNo) {
        // The one query parameter may hold a container code or an order number, and it is placed
        // into orderNo either way. For example, containerCodeRoOrderNo=ABC gives orderNo "ABC"
        // with id left unset, and the service decides how to match it.
        PickCaseTaskBo pickCaseTaskBo = new PickCaseTaskBo();
        pickCaseTaskBo.setOrderNo(containerCodeRoOrderNo);
        return iBusinOutPickDService.getContainerOrOrderNo(pickCaseTaskBo);
    }

    /**
     * 按容器或单号确认拣货任务
     */
    @PostMapping("/pdaPickContainerOrOrderNoTaskConfirm")
    public Result<Boolean> pdaPickContainerOrOrderNoTask(@Valid @RequestBody PdaPickCasePieceTaskConfirmBo bo) {
        return iBusinOutPickDService.pdaPickContainerOrOrderNoTask(bo);

    }

    @GetMapping("/getPickById")
    public Result<List<BusinOutPickDTaskVo>> getPickById(Long id) {
        // Reuses the same service method as getContainerOrOrderNo but with the fields reversed.
        // orderNo is explicitly null and only id is filled.
        PickCaseTaskBo pickCaseTaskBo = new PickCaseTaskBo();
        pickCaseTaskBo.setOrderNo(null);
        pickCaseTaskBo.setId(id);
        return iBusinOutPickDService.getContainerOrOrderNo(pickCaseTaskBo);
    }

    /**
     * Both services are injected through this constructor into final fields.
     */
    @Autowired
    public PdaBusinOutPickController(IBusinOutPickDService iBusinOutPickDService, IBusinOutOrderSService iBusinOutOrderSService) {
        this.iBusinOutPickDService = iBusinOutPickDService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
    }
}
