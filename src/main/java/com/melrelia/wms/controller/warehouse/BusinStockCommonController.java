/*
 * Serves shared stock lookups for other warehouse screens: goods with their locations, target
 * locations for early removal from shelves, the areas of one warehouse, and a workload count. Most
 * list endpoints call startPage before the query and wrap the list with getDataTable.
 * queryTargetLocation and listAreaByStorage instead return a Result, built by the service in the
 * first case and here in the second. Three services arrive through the constructor and are kept in
 * final fields, and no other state is held.
 */
package com.melrelia.wms.controller.warehouse;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseLocationUrgentBo;
import com.melrelia.wms.bo.BusinUrgentReplenishQueryBo;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.BaseAreaVo;
import com.melrelia.wms.vo.BaseLocationDetailVo;
import com.melrelia.wms.vo.StockLocationGoodsAreaStorageVo;
import com.melrelia.wms.vo.WorkloadVo;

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
 * 库存通用查询控制器
 */
@RestController
@RequestMapping("/wms/stock/common")
public class BusinStockCommonController extends BaseController {

    /**
     * Serves goods-with-location lookups and target-location queries.
     */
    private final IStockLotService stockLotService;
    /**
     * Serves only the area drop-down.
     */
    private final IBaseAreaService  baseAreaService;
    /**
     * Serves only the workload statistics.
     */
    private final IBusinInReceivingDService iBusinInReceivingDService;

    /**
     * 查询当前商品与各货位信息
     *
     * @return TableDataInfo<各货位信息V>
     */
    @GetMapping("/queryGoodsAndLocation")
    public TableDataInfo<StockLocationGoodsAreaStorageVo> queryGoodsAndLocation(BusinUrgentReplenishQueryBo bo) {
        startPage();
        List<StockLocationGoodsAreaStorageVo> list = stockLotService.queryGoodsAndLocation(bo);
        return getDataTable(list);
    }

    /**
     * 提前下架 -> 目标货位列表查询
     *
     * @param bo 要提前下架的商品批次信息/货位推荐信息
     * @return Result<List < BaseLocationDetailVo>>
     */
    @PostMapping("/queryTargetLocation")
    public Result<List<BaseLocationDetailVo>> queryTargetLocation(@Valid @RequestBody BaseLocationUrgentBo bo) {
        // The service's Result is returned as it is, not wrapped by getDataTable, unlike
        // queryTargetLocationV2, which takes the same body.
        startPage();
        return stockLotService.queryTargetLocation(bo);

    }

    /**
     * 提前下架 -> 目标货位列表查询
     *
     * @param bo 要提前下架的商品批次信息/货位推荐信息
     * @return TableDataInfo<BaseLocationDetailVo>
     */
    @PostMapping("/queryTargetLocationV2")
    public TableDataInfo<BaseLocationDetailVo> queryTargetLocationV2(@Valid @RequestBody BaseLocationUrgentBo bo) {
        // Takes the same validated body as queryTargetLocation but gets a plain list and builds
        // the paged table here.
        startPage();
        List<BaseLocationDetailVo> list = stockLotService.queryTargetLocationV2(bo);
        return getDataTable(list);

    }

    /**
     * 下拉获取当前仓库下的库区信息
     *
     * @param storageId 仓库id
     * @return Result<List < BaseAreaVo>>
     */
    @GetMapping("/listAreaByStorage/{storageId}")
    public Result<List<BaseAreaVo>> listAreaByStorage(@PathVariable("storageId") Long storageId) {
        // Only the warehouse id is set on a fresh query object, so the area list is filtered by
        // that id alone. It is returned without paging, suited to a drop-down.
        BaseAreaQueryBo bo = new BaseAreaQueryBo();
        bo.setStorageId(storageId);
        List<BaseAreaVo> baseAreaVos = baseAreaService.queryList(bo);
        return Result.ok().data(baseAreaVos);
    }

    /**
     * 作业量统计
     * */
    @GetMapping("/workload")
    public TableDataInfo<WorkloadVo> workload(){
        // Takes no filter parameters; the workload list comes from the receiving detail service
        // and is paged like the other lists.
        startPage();
        List<WorkloadVo> workload = iBusinInReceivingDService.workload();
        return getDataTable(workload);
    }

    /**
     * Spring injects all three services here, the only place the final fields are set.
     */
    @Autowired
    public BusinStockCommonController(IStockLotService stockLotService, IBaseAreaService baseAreaService, IBusinInReceivingDService iBusinInReceivingDService) {
        this.stockLotService = stockLotService;
        this.baseAreaService = baseAreaService;
        this.iBusinInReceivingDService = iBusinInReceivingDService;
    }
}
