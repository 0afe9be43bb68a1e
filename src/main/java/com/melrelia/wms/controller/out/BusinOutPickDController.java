/*
 * Exposes the outbound picking task endpoints under /wms/outPick/d. Each handler passes its bound
 * request to IBusinOutPickDService and returns that service's Result unchanged, except the user
 * lookup, which is wrapped into a Result here. The claiming endpoints (whole-case, loose-piece,
 * combined, and the order-print V2 variant) are each matched by a confirm endpoint that takes a
 * list of confirmations. relatePickTaskAndContainer links tasks to containers. The task search is
 * paged through the BaseController helpers, and the export runs the same search and writes the
 * rows to Excel.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.PickCasePieceTaskBo;
import com.melrelia.wms.bo.PickCasePieceTaskConfirmBo;
import com.melrelia.wms.bo.PickCasePieceTaskV2Bo;
import com.melrelia.wms.bo.PickCaseTaskBo;
import com.melrelia.wms.bo.PickCaseTaskConfirmBo;
import com.melrelia.wms.bo.PickPieceTaskBo;
import com.melrelia.wms.bo.PickPieceTaskConfirmBo;
import com.melrelia.wms.bo.RelatePickTaskContainerBo;
import com.melrelia.wms.bo.SelectOutPickTaskBo;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.vo.BusinOutPickDDetailVo;
import com.melrelia.wms.vo.BusinOutPickDTaskVo;
import com.melrelia.wms.vo.ListByPickOrderIdVo;
import com.melrelia.wms.vo.SelectOutPickTask;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 出库拣货-任务 controller
 */
@RestController
@RequestMapping("/wms/outPick/d")
public class BusinOutPickDController extends BaseController {

    /**
     * Used only by queryUser; all picking work goes through businOutPickDService.
     */
    private final ISysUserService userService;
    /**
     * Both services are set once by the constructor and held as final fields, so the controller
     * keeps no other state between requests.
     */
    private final IBusinOutPickDService businOutPickDService;

    /**
     * 查询用户
     *
     * @param userName 用户名称
     * @return 用户列表
     */
    @GetMapping("/queryUser")
    public Result<List<SysUser>> queryUser(String userName) {
        // userName comes from an optional query parameter, so a request without it passes null on;
        // the service's list is wrapped into a successful Result here rather than by the service.
        return Result.ok().data(userService.selectUserByUserNameLike(userName));
    }

    /**
     * 获取可选拣货区域
     *
     * @param type 类型
     * @return 拣货区域
     */
    @GetMapping("/getPickTaskArea")
    public Result<List<String>> getPickTaskArea(String type) {
        return businOutPickDService.getPickTaskArea(type);
    }

    /**
     * 整件任务索取
     *
     * @param bo 入参
     * @return java.util.List<BusinOutPickDTaskVo>
     */
    @PostMapping("/pickCaseTask")
    @Log(title = "整件任务索取", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pickCaseTask(@Valid @RequestBody PickCaseTaskBo bo) {
        // @Valid runs bean validation on the body before this call, so a body that fails its
        // constraints never reaches the service.
        return businOutPickDService.pickCaseTask(bo);
    }

    /**
     * 整件确认存盘
     *
     * @param bos 入参
     * @return {true/false}
     */
    @PostMapping("/pickCaseTaskConfirm")
    @Log(title = "整件确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pickCaseTaskConfirm(@Valid @RequestBody List<PickCaseTaskConfirmBo> bos) {
        // The whole list of confirmations is handed over in one call, so the service sees every
        // item of the request together.
        return businOutPickDService.pickCaseTaskConfirm(bos);
    }

    /**
     * 零货索取任务
     *
     * @param bo 入参
     * @return List<BusinOutPickDTaskVo>
     */
    @PostMapping("/pickPieceTask")
    @Log(title = "零货任务索取", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pickPieceTask(@Valid @RequestBody PickPieceTaskBo bo) {
        return businOutPickDService.pickPieceTask(bo);
    }

    /**
     * 零货确认存盘
     *
     * @param bos List<PickPieceTaskConfirmBo>
     * @return true/false
     */
    @PostMapping("/pickPieceTaskConfirm")
    @Log(title = "零货确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pickPieceTaskConfirm(@Valid @RequestBody List<PickPieceTaskConfirmBo> bos) {
        return businOutPickDService.pickPieceTaskConfirm(bos);
    }

    /**
     * 拣货任务把关联存货容器
     *
     * @param bos List<RelatePickTaskContainerBo> bos
     * @return true/false
     */
    @PostMapping("/relatePickTaskAndContainer")
    public Result<Boolean> relatePickTaskAndContainer(@Valid @RequestBody List<RelatePickTaskContainerBo> bos) {
        // Unlike the other write endpoints in this controller, this one carries no @Log
        // annotation.
        return businOutPickDService.relatePickTaskAndContainer(bos);
    }

    /**
     * （特殊任务）索取
     *
     * @param bo 入参
     * @return java.util.List<BusinOutPickDTaskVo>
     */
    @PostMapping("/pickCasePieceTask")
    @Log(title = "特殊任务索取（整散合一任务）", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pickCasePieceTask(@Valid @RequestBody PickCasePieceTaskBo bo) {
        return businOutPickDService.pickCasePieceTask(bo);
    }

    /**
     * 订单打印界面索取任务
     *
     * @param bo com.melrelia.wms.bo.PickCasePieceTaskV2Bo
     * @return java.util.List<com.melrelia.wms.vo.BusinOutPickDTaskVo>
     */
    @PostMapping("/pickCasePieceTaskV2")
    @Log(title = "订单打印界面索取任务", businessType = BusinessType.UPDATE)
    public Result<List<BusinOutPickDTaskVo>> pickCasePieceTaskV2(@Valid @RequestBody PickCasePieceTaskV2Bo bo) throws Exception {
        // Any checked exception from the service propagates out of the handler to Spring's
        // exception handling rather than being turned into a Result here.
        return businOutPickDService.pickCasePieceTaskV2(bo);
    }

    @GetMapping("/listByPickOrderId/{pickOrderId}")
    @Log(title = "订单打印界面任务明细", businessType = BusinessType.UPDATE)
    public Result<List<ListByPickOrderIdVo>> listByPickOrderId(@PathVariable String pickOrderId) {
        // The path variable is bound by parameter name, so pickOrderId must keep matching the
        // {pickOrderId} segment of the route.
        return businOutPickDService.listByPickOrderId(pickOrderId);
    }

    @GetMapping("/getListByOrderNo/{orderNo}")
    public Result<List<BusinOutPickDDetailVo>> getListByOrderNo(@PathVariable("orderNo") String orderNo) {
        // Here the variable name is given explicitly, so the binding does not depend on the Java
        // parameter name.
        return businOutPickDService.getListByOrderNo(orderNo);
    }

    /**
     * 特殊任务确认存盘
     *
     * @param bos List<PickCasePieceTaskConfirmBo> bos
     * @return true/false
     */
    @PostMapping("/pickCasePieceTaskConfirm")
    @Log(title = "特殊任务确认存盘", businessType = BusinessType.UPDATE)
    public Result<Boolean> pickCasePieceTaskConfirm(@Valid @RequestBody List<PickCasePieceTaskConfirmBo> bos) {
        return businOutPickDService.pickCasePieceTaskConfirm(bos);
    }

    /**
     * 根据id打印pdf
     *
     * @param id id
     * @return Result<Boolean>
     */
    @GetMapping("/printPdf/{id}")
    public Result<Boolean> printPdf(@PathVariable Long id) {
        // Spring converts id from the path to Long, so a non-numeric id is rejected before this
        // method runs.
        return businOutPickDService.printPdf(id);
    }

    /**
     * Query parameters are bound into SelectOutPickTaskBo field by field; the same bo type drives
     * the export below.
     */
    @GetMapping("/selectOutboundTask")
    public TableDataInfo<SelectOutPickTask> selectOutboundTask(SelectOutPickTaskBo bo) {
        // startPage is called right before the service query, and getDataTable then turns the
        // returned list into the table response.
        startPage();
        List<SelectOutPickTask> selectOutboundTaskVos = businOutPickDService.selectOutboundTask(bo);
        return getDataTable(selectOutboundTaskVos);
    }

    /**
     * 导出出库拣货任务查询
     *
     * @param response 请求response
     * @param bo 查询条件
     */
    @PostMapping("/exportOutboundTask")
    public void exportOutboundTask(HttpServletResponse response, SelectOutPickTaskBo bo) {
        // No startPage call precedes this query, so the export takes the list the service returns
        // for the filter rather than one page of it.
        List<SelectOutPickTask> queryQnventoryVos = businOutPickDService.selectOutboundTask(bo);
        ExcelUtil<SelectOutPickTask> util = new ExcelUtil<>(SelectOutPickTask.class);
        // The rows are written through the response object, which is why the method itself returns
        // nothing.
        util.exportExcel(response, queryQnventoryVos, "出库数据");
    }

    /**
     * Constructor injection fills both final fields; Spring supplies the service beans when it
     * creates the controller.
     */
    @Autowired
    public BusinOutPickDController(ISysUserService userService, IBusinOutPickDService businOutPickDService) {
        this.userService = userService;
        this.businOutPickDService = businOutPickDService;
    }
}
