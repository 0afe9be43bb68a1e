/*
 * REST endpoints under /wms/receiving/d for the detail lines of receiving notes: locking
 * quantities on lines of a note, splitting lines, deleting lines by id, paged listing, a
 * receiving-task query with an export of the same query, and inventory tracing. Handlers check
 * that the request carries something to work on, then delegate to IBusinInReceivingDService,
 * returning its Result or wrapping its list in a table page.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinInReceivingDEditBo;
import com.melrelia.wms.bo.BusinInReceivingDEditExtBo;
import com.melrelia.wms.bo.BusinInReceivingDQueryBo;
import com.melrelia.wms.bo.InventoryTrackingBo;
import com.melrelia.wms.bo.SelectReceivingTaskBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.enums.ExceptionTipsEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.ReceivingEnum;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.vo.BusinInReceivingDVo;
import com.melrelia.wms.vo.InventoryTrackingVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库收货-明细单
 *
 */
@RestController
@RequestMapping("/wms/receiving/d")
public class BusinInReceivingDController extends BaseController {
    private final IBusinInReceivingDService iBusinInReceivingDService;


    /**
     * 超长修改-锁定数量
     *
     * @param bo 有总单id则走超长修改
     * @return true：成功 ；false：失败
     */
    @PostMapping("/updateReceivingDlist")
    @RepeatSubmit
    public Result<Boolean> updateReceivingDlist(@Valid @RequestBody BusinInReceivingDEditExtBo bo) {
        // Both a note id (sid) and at least one line are required; otherwise the call ends with
        // the ORDER_MISTAKE_5 message without reaching the service.
        if (bo.getSid() != null && bo.getListBo().size() > 0) {
            return iBusinInReceivingDService.updateReceivingDlist(bo.getSid(), bo.getListBo());
        }
        return Result.err().msg(ExceptionTipsEnum.ORDER_MISTAKE_5.getDesc());
    }


    /**
     * 收货明细拆分
     */
    @PostMapping("/receivingDSplit")
    @RepeatSubmit
    public Result<List<BusinInReceivingDVo>> receivingDSplit(@Valid @RequestBody ValidList<BusinInReceivingDEditBo> listBo) {
        // Only a non-empty list reaches the service; an empty one returns the parameter-error
        // message.
        if (listBo.size() > 0) {
            return iBusinInReceivingDService.receivingDSplit(listBo);
        }
        return Result.err().msg("参数不正确！");
    }


    /**
     * 按id删除收货单明细
     *
     * @param ids
     * @return
     */
    @DeleteMapping("/remove")
    public Result<Boolean> remove(@Valid @RequestBody ValidList<Long> ids) {
        // The ids arrive as a JSON array in the DELETE body; the second argument is fixed to true
        // for every call from this endpoint.
        return iBusinInReceivingDService.deleteWithValidById(ids, true);
    }

    @GetMapping("/pageReceivingD")
    public TableDataInfo<BusinInReceivingDVo> pageReceivingD(@NotNull @Valid Long sId) {
        startPage();
        // The query is built here rather than bound from the request, so callers choose only sId:
        // lines are always limited to non-draft ones in the received status.
        BusinInReceivingDQueryBo bo = new BusinInReceivingDQueryBo();
        bo.setSid(sId);
        bo.setIsDraft(IsDraftEnum.NO_DRAFT.getValue());
        bo.setReceivingStatus(ReceivingEnum.RECEIVINGED.getValue());
        List<BusinInReceivingDVo> list = iBusinInReceivingDService.pageReceivingD(bo);
        return getDataTable(list);

    }

    /**
     * 入库收货查询
     *
     * @param bo /
     * @return TableDataInfo<SelectReceivingTaskVo>
     */
    @GetMapping("/selectReceivingTask")
    public TableDataInfo<SelectReceivingTaskVo> selectReceivingTask(SelectReceivingTaskBo bo) {
        startPage();
        List<SelectReceivingTaskVo> selectShelfTaskVOS = iBusinInReceivingDService.selectReceivingTask(bo);
        return getDataTable(selectShelfTaskVOS);
    }

    /**
     * 导出入库收货查询
     *
     * @param response
     */
    @PostMapping("/exportReceivingTask")
    public void exportReceivingTask(HttpServletResponse response, SelectReceivingTaskBo bo) {

        List<SelectReceivingTaskVo> queryQnventoryVos;

        // Same query as selectReceivingTask but without startPage(), so the exported sheet is not
        // cut to one page.
        queryQnventoryVos = iBusinInReceivingDService.selectReceivingTask(bo);
        ExcelUtil<SelectReceivingTaskVo> util = new ExcelUtil<>(SelectReceivingTaskVo.class);
        util.exportExcel(response, queryQnventoryVos, "入库收货任务数据");

    }

    /**
     * 溯源
     */
    @GetMapping("/InventoryTracking")
    public TableDataInfo<InventoryTrackingVo> InventoryTracking(InventoryTrackingBo bo) {
        startPage();
        List<InventoryTrackingVo> selectShelfTaskVOS = iBusinInReceivingDService.InventoryTracking(bo);
        return getDataTable(selectShelfTaskVOS);
    }

    @Autowired
    public BusinInReceivingDController(IBusinInReceivingDService iBusinInReceivingDService) {
        this.iBusinInReceivingDService = iBusinInReceivingDService;
    }
}
