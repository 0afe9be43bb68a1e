/*
 * Handles move orders: saving a move request, listing move orders, showing the lines of one order,
 * and confirming orders by id. All work goes to the stock move service, held in a final field set
 * by the constructor. The list and detail endpoints are paged with startPage and getDataTable.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.wms.bo.BusinStockMoveDAddBo;
import com.melrelia.wms.bo.BusinStockMoveSQueryBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinStockMoveSService;
import com.melrelia.wms.vo.BusinStockMoveDVo;
import com.melrelia.wms.vo.BusinStockMoveSVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 移库记录
 */
@RestController
@RequestMapping("/wms/stock/move")
public class BusinStockMoveSController extends BaseController {

    private final IBusinStockMoveSService iBusinStockMoveSService;

    /**
     * 移库申请保存
     *
     * @param bo 移库申请信息
     */
    @Log(title = "移库申请保存", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody ValidList<BusinStockMoveDAddBo> bo) {
        // The validated move lines are passed to the service, and its Result goes back unchanged.
        return iBusinStockMoveSService.add(bo);
    }


    /**
     * 查询移库单列表
     *
     * @param bo 要查询的信息
     * @return 移库单列表
     */
    @GetMapping("/list")
    public TableDataInfo<BusinStockMoveSVo> list(BusinStockMoveSQueryBo bo) {
        // Filters come from request parameters, and the list is returned one page at a time.
        startPage();
        List<BusinStockMoveSVo> list = iBusinStockMoveSService.queryList(bo);
        return getDataTable(list);
    }


    /**
     * 移库单详情
     *
     * @param orderNo 移库单号
     * @return TableDataInfo<BusinStockMoveDVo>
     */
    @GetMapping("/getDetail/{orderNo}")
    public TableDataInfo<BusinStockMoveDVo> getDetail(@PathVariable("orderNo") String orderNo, Integer pageSize, Integer pageNum) {
        // The service returns the lines inside a Result; only its data list reaches getDataTable,
        // so any message carried in that Result is not passed on.
        startPage();
        Result<List<BusinStockMoveDVo>> detail = iBusinStockMoveSService.getDetail(orderNo);
        return getDataTable(detail.getData());
    }

    /**
     * 移库确认
     *
     * @param ids 移库单id
     */
    @Log(title = "移库确认", businessType = BusinessType.UPDATE)
    @PostMapping("/confirm")
    public Result<Boolean> confirm(@Valid @RequestBody List<Long> ids) {
        // The ids come in the JSON body, and the service confirms every listed move order in one
        // call.
        return iBusinStockMoveSService.confirm(ids);
    }

    /**
     * Spring injects the service here, the only place the final field is set.
     */
    @Autowired
    public BusinStockMoveSController(IBusinStockMoveSService iBusinStockMoveSService) {
        this.iBusinStockMoveSService = iBusinStockMoveSService;
    }
}
