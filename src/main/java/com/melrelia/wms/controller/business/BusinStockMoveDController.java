/*
 * Endpoints under /wms/kunene that list and export stock move tasks and goods location
 * adjustments, all built on IBusinStockMoveDService.moveTheLibrary. The move task list and its
 * export replace CREATE and END status values with their descriptions before returning or writing
 * them. The location adjustment list and export set the bo extend field to HWTZ first, which
 * narrows the same query, and return statuses as stored. List endpoints page through startPage,
 * while exports fetch every matching row.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinStockMoveDBo;
import com.melrelia.wms.enums.MoveDStatusEnum;
import com.melrelia.wms.service.IBusinStockMoveDService;
import com.melrelia.wms.vo.BusinStockMoveDFLVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移库
 */
@RestController
@RequestMapping("/wms/kunene")
public class BusinStockMoveDController extends BaseController {

    /**
     * The one service behind all four endpoints, set by the constructor.
     */
    private final IBusinStockMoveDService iBusinStockMoveDService;

    /**
     * 查询移库任务数据，状态值转为描述
     */
    @GetMapping("/selectReceivingTask")
    public TableDataInfo<SelectReceivingTaskVo> selectReceivingTask(BusinStockMoveDBo bo) {
        // Paging is set up before moveTheLibrary so it applies to that query.
        startPage();
        // No extend value is set here, so the query runs with whatever filter the caller bound.
        List<BusinStockMoveDFLVo> businStockMoveDFLVos = iBusinStockMoveDService.moveTheLibrary(bo);
        // Entries are changed in place instead of being mapped to a new list, so getDataTable gets
        // the same list object the query returned. A status equal to the CREATE value becomes the
        // CREATE description, one equal to the END value becomes the END description, and any
        // other status, null included, is left as it is.
        businStockMoveDFLVos.forEach(q -> {
            if (StringUtils.equals(MoveDStatusEnum.CREATE.getValue(), q.getMoveStatus())) {
                q.setMoveStatus(MoveDStatusEnum.CREATE.getDesc());
            } else if (StringUtils.equals(MoveDStatusEnum.END.getValue(), q.getMoveStatus())) {
                q.setMoveStatus(MoveDStatusEnum.END.getDesc());
            }
        });
        return getDataTable(businStockMoveDFLVos);
    }


    /**
     * 移库数据导出
     *
     * @param bo wms移库dto
     */
    @PostMapping("/exportReceivingTask")
    public void exportOutboundTask(HttpServletResponse response, BusinStockMoveDBo bo) {
        List<BusinStockMoveDFLVo> queryQnventoryVos = iBusinStockMoveDService.moveTheLibrary(bo);
        // Same status replacement as selectReceivingTask, so the exported sheet shows descriptions
        // instead of raw values.
        queryQnventoryVos.forEach(q -> {
                    if (StringUtils.equals(MoveDStatusEnum.CREATE.getValue(), q.getMoveStatus())) {
                        q.setMoveStatus(MoveDStatusEnum.CREATE.getDesc());
                    } else if (StringUtils.equals(MoveDStatusEnum.END.getValue(), q.getMoveStatus())) {
                        q.setMoveStatus(MoveDStatusEnum.END.getDesc());
                    }
                }
        );
        ExcelUtil<BusinStockMoveDFLVo> util = new ExcelUtil<>(BusinStockMoveDFLVo.class);
        util.exportExcel(response, queryQnventoryVos, "移库数据");
    }

    /**
     * 货位调整
     */
    @GetMapping("/sargoSpace")
    public TableDataInfo<SelectReceivingTaskVo> sargoSpace(BusinStockMoveDBo bo) {
        startPage();
        // Overwrites any extend value bound from the request with HWTZ, so this endpoint always
        // queries with that code.
        bo.setExtend("HWTZ");
        List<BusinStockMoveDFLVo> businStockMoveDFLVos = iBusinStockMoveDService.moveTheLibrary(bo);
        return getDataTable(businStockMoveDFLVos);
    }

    /**
     * 货位调整数据导出
     */
    @PostMapping("/exportSargoSpace")
    public void exportSargoSpace(HttpServletResponse response, BusinStockMoveDBo bo) {
        // Set before the query, as in sargoSpace; no startPage, so the export holds every matching
        // row with raw statuses.
        bo.setExtend("HWTZ");
        List<BusinStockMoveDFLVo> queryQnventoryVos = iBusinStockMoveDService.moveTheLibrary(bo);
        ExcelUtil<BusinStockMoveDFLVo> util = new ExcelUtil<>(BusinStockMoveDFLVo.class);
        util.exportExcel(response, queryQnventoryVos, "货位调整");
    }

    /**
     * Constructor injection of the stock move service.
     */
    @Autowired
    public BusinStockMoveDController(IBusinStockMoveDService iBusinStockMoveDService) {
        this.iBusinStockMoveDService = iBusinStockMoveDService;
    }

}
