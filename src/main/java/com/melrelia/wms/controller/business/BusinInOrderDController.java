/*
 * Serves inbound order detail lines. It provides two paged queries, a batch update, and a quantity
 * total over the inventory query. It can also mark lines as printed and overwrite a line's
 * quantity. The printing and quantity endpoints read each record by id, change fields on it, and
 * write it back with a fresh update time. Two methods share the name storageSummary but differ in
 * parameters and path.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInOrderDListQueryBo;
import com.melrelia.wms.bo.BusinInOrderDQueryBo;
import com.melrelia.wms.bo.WarehousingQueryBo;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.enums.PrintStateEnum;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.vo.BusinInOrderDListVo;
import com.melrelia.wms.vo.BusinInOrderDVo;
import com.melrelia.wms.vo.QueryQnventoryListVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库订单明细Controller
 */
@RestController
@RequestMapping("/wms/order/d")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BusinInOrderDController extends BaseController {

    /**
     * Provides the queries, the batch update, and the generic by-id read and update used below.
     */
    private final IBusinInOrderDService iBusinInOrderDService ;

    /**
     * 查询入库订单明细列表
     */
    @GetMapping("/pageOrderD")
    public TableDataInfo<BusinInOrderDVo> pageOrderD(BusinInOrderDQueryBo bo) {
        // The flag is forced to false before the query, whatever the request sent.
        bo.setBoolValue(false);
        startPage();
        List<BusinInOrderDVo> list = iBusinInOrderDService.queryOrderD(bo);
        return getDataTable(list);
    }

    /**
     * Paged list of detail rows, filtered by the list query object.
     */
    @GetMapping("/orderDList")
    public TableDataInfo<BusinInOrderDListVo> orderDList(BusinInOrderDListQueryBo bo) {
        startPage();
        List<BusinInOrderDListVo> list = iBusinInOrderDService.queryOrderDList(bo);
        return getDataTable(list);
    }

    /**
     * The edited rows go to the service, and its result is returned unchanged.
     */
    @PostMapping("/updateOrderDList")
    public AjaxResult<Boolean> updateOrderDList(@RequestBody List<BusinInOrderDListVo> vo) {
        return iBusinInOrderDService.updateOrderDList(vo);
    }

    /**
     * Returns a plain number rather than a Result.
     */
    @GetMapping("/storageSummary")
    public Integer storageSummary(WarehousingQueryBo bo) {
        List<QueryQnventoryListVo> list = iBusinInOrderDService.queryQnventoryList(bo);
        // Quantities of every matching row are added together without paging; rows with quantities
        // 3 and 5 give 8, and no rows give 0.
        return list.stream().mapToInt(QueryQnventoryListVo::getQty).sum();
    }

    /**
     * 将明细标记为已打印
     */
    @PostMapping("/changePrintState")
    public AjaxResult storageSummary(@RequestBody List<Integer> ids) {
        // One read and one update per id; an empty list changes nothing and still reports success.
        for (Integer id : ids) {
            // Records are loaded and saved one at a time, so lines earlier in the list are already
            // updated when a later one is reached.
            BusinInOrderD byId = iBusinInOrderDService.getById(id);
            byId.setPrintState(PrintStateEnum.PRINTED.getValue());
            byId.setUpdateTime(new Date());
            iBusinInOrderDService.updateById(byId);
        }
        return AjaxResult.success("修改成功");
    }


    @GetMapping("/changeQty/{id}/{qty}")
    public AjaxResult changeQty(@PathVariable Integer id,@PathVariable Integer qty) {
            // Quantity and case quantity both receive the same path value, so after the call they
            // are equal.
            BusinInOrderD byId = iBusinInOrderDService.getById(id);
            byId.setQty(BigDecimal.valueOf(qty));
            byId.setCaseQty(BigDecimal.valueOf(qty));
            byId.setUpdateTime(new Date());
            iBusinInOrderDService.updateById(byId);
        return AjaxResult.success("修改成功");
    }
}
