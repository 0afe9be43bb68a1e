/*
 * Serves stock locking. It lists lock records in two ways, takes applications to lock a product,
 * lot or lot location, locks or unlocks an application, and lists or exports the current lock
 * status. Every call goes to one lock service. The class-level @Validated lets Spring apply
 * method-level constraint checks alongside @Valid on request bodies. Paged lists call startPage
 * before querying, while the export fetches all matching rows.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinStockLockAddBo;
import com.melrelia.wms.bo.BusinStockLockEditBo;
import com.melrelia.wms.bo.BusinStockLockQueryBo;
import com.melrelia.wms.bo.InventoryLockBo;
import com.melrelia.wms.service.IBusinStockLockService;
import com.melrelia.wms.vo.BusinStockLockVo;
import com.melrelia.wms.vo.InventoryLockVo;
import com.melrelia.wms.vo.SelectReceivingTaskVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 库存锁定控制器
 */
@Validated
@RestController
@RequestMapping("/wms/stock/lock")
public class BusinStockLockController extends BaseController {

    /**
     * The only service; it serves every endpoint in this controller.
     */
    private final IBusinStockLockService iBusinStockLockService;

    /**
     * 查询库存锁定列表
     *
     * @param bo 查询条件
     * @return 库存锁定列表数据
     */
    @GetMapping("/listLock")
    public TableDataInfo<BusinStockLockVo> listLock(BusinStockLockQueryBo bo) {
        startPage();
        // listLock and list take the same query object but call different service methods,
        // listLock and queryList.
        List<BusinStockLockVo> list = iBusinStockLockService.listLock(bo);
        return getDataTable(list);
    }

    /**
     * 查询库存锁定列表
     *
     * @param bo 查询条件
     * @return 库存锁定列表数据
     */
    @GetMapping("/list")
    public TableDataInfo<BusinStockLockVo> list(BusinStockLockQueryBo bo) {
        startPage();
        List<BusinStockLockVo> list = iBusinStockLockService.queryList(bo);
        return getDataTable(list);
    }


    /**
     * @param bo 要锁定或者解锁的货位/品牌/批次信息
     */
    @Log(title = "产品、批号/批号货位申请", businessType = BusinessType.INSERT)
    @PostMapping("/add")
    public Result<Boolean> add(@Valid @RequestBody List<BusinStockLockAddBo> bo) {

        // The whole list of lock applications is validated and saved in one call, logged as an
        // insert.
        return iBusinStockLockService.insertByAddBo(bo);
    }

    /**
     * 库存锁定（解锁）
     *
     * @param bo 要进行锁定或者解锁的单据id
     */
    @Log(title = "库存锁定或者解锁", businessType = BusinessType.UPDATE)
    @PostMapping("/lockOrUnLock")
    public Result<Boolean> lockOrUnLock(@Valid @RequestBody BusinStockLockEditBo bo) {
        // Locking and unlocking share this endpoint; the body decides which one happens, and the
        // service does the work.
        return iBusinStockLockService.lockOrUnLock(bo);
    }

    /**
     * 查询锁定状态列表
     *
     * @param bo 查询条件
     * @return 锁定状态列表数据
     */
    @GetMapping("/LockedList")
    public TableDataInfo<SelectReceivingTaskVo> LockedList(InventoryLockBo bo) {
        // The service returns InventoryLockVo rows, and getDataTable wraps them as the paged
        // response.
        startPage();
        List<InventoryLockVo> inventoryLockVos= iBusinStockLockService.InventoryLock(bo);
        return getDataTable(inventoryLockVos);
    }


    /**
     * 导出锁定状态报表
     *
     * @param bo                查询条件
     * @param response          响应
     */
    @PostMapping("/exportLockedList")
    public void exportLockedList(HttpServletResponse response, InventoryLockBo bo) {
        // The query object has no @RequestBody, so even on this POST it is bound from request
        // parameters. With no startPage call, every matching row is exported.
        List<InventoryLockVo> queryQnventoryVos = iBusinStockLockService.InventoryLock(bo);
        ExcelUtil<InventoryLockVo> util = new ExcelUtil<InventoryLockVo>(InventoryLockVo.class);
        util.exportExcel(response, queryQnventoryVos, "锁定状态报表");
    }

    /**
     * Spring injects the service here, the only place the final field is set.
     */
    @Autowired
    public BusinStockLockController(IBusinStockLockService iBusinStockLockService) {
        this.iBusinStockLockService = iBusinStockLockService;
    }
}
