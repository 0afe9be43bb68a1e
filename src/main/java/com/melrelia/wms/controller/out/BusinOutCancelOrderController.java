/*
 * Serves the cancelled-outbound-order screens under /businOutCancelOrder: a paged list of
 * cancelled order headers, the detail of one order, return of goods to shelf and location
 * recommendation. Queries go to IBusinOutOrderSService and IBusinOutCancelOrderService, both
 * injected by @Resource. The controller only logs and delegates.
 */
package com.melrelia.wms.controller.out;

import com.alibaba.fastjson.JSON;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.ReturnToShelfBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinOutCancelOrderService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutCancelOrderSVo;
import com.melrelia.wms.vo.BusinOutCancelOrderVO;

import java.util.List;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/businOutCancelOrder")
public class BusinOutCancelOrderController extends BaseController {

    @Resource
    private IBusinOutCancelOrderService iBusinOutCancelOrderService;

    @Resource
    private IBusinOutOrderSService iBusinOutOrderSService;

    /**
     * 查询作业主表数据list
     */
    @GetMapping("listOrderS")
    public TableDataInfo<BusinOutCancelOrderSVo> listOrderS(BusinOutOrderSQueryBoV2 bo) {
        logger.info("orderS---->"+ bo);
        // startPage is called after logging and directly before queryCancelList, so the paging
        // applies to that query.
        startPage();
        return getDataTable(iBusinOutOrderSService.queryCancelList(bo));
    }

    @GetMapping("/list/{orderNo}")
    public Result<List<BusinOutCancelOrderVO>> list(@PathVariable String orderNo) {
        return iBusinOutCancelOrderService.queryList(orderNo);
    }

    @PostMapping("/returnToShelf")
    @RepeatSubmit
    public Result<Boolean> confirmShelfD(@Valid @RequestBody ValidList<ReturnToShelfBo> listBo) {
        logger.info("params======>" + JSON.toJSONString(listBo));
        return iBusinOutCancelOrderService.returnToShelf(listBo);
    }

    @PostMapping("/chooseLocation")
    public TableDataInfo<List<BaseLocationVo>> recommendLocations(@Valid @RequestBody BaseLocationRecommendBo bo) {
        logger.info("params======>" + JSON.toJSONString(bo));
        // No startPage is called here; the service builds and returns the TableDataInfo itself.
        return iBusinOutCancelOrderService.recommendLocations(bo);
    }

}
