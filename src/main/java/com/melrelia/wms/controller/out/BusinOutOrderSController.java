/*
 * Exposes the outbound order endpoints under /wms/outOrder/s. These cover paged order, detail and
 * in-order lists, statistics, red reversal of whole orders or lines, wave grouping, removal,
 * cancelling and distribution, replenishment, location choice, stock release, Excel import and
 * template download. Most handlers pass their input to one of four injected services and return
 * its Result unchanged; paged ones call startPage before the query and getDataTable after it. The
 * import handlers hold their own row-by-row logic. The two order imports save a batch only when no
 * row failed, while importOrderD only fills in goods fields and returns the rows.
 */
package com.melrelia.wms.controller.out;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.Log;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.bo.ChooseLocationBo;
import com.melrelia.wms.bo.NeedSupplementOrderListBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.WaveDeleteOrderBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinOutExceptionService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderSVoV2;
import com.melrelia.wms.vo.BusinOutOrderStatisticsVo;
import com.melrelia.wms.vo.BusinOutWaveVo;
import com.melrelia.wms.vo.ImportGoodsVo;
import com.melrelia.wms.vo.IssueVo;
import com.melrelia.wms.vo.OrderDListVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * <p>
 * 出库任务单主表 前端控制器
 * </p>
 */
@RestController
@RequestMapping("/wms/outOrder/s")
public class BusinOutOrderSController extends BaseController {
    /**
     * Used only by chooseLocation and restore; every other write goes through
     * iBusinOutOrderSService.
     */
    private final IBusinOutExceptionService iBusinOutExceptionService;
    private final IBusinOutOrderSService iBusinOutOrderSService;
    /**
     * Used for detail lists, the getListByOrderNo lookup and the saveBatch of imported detail
     * rows.
     */
    private final IBusinOutOrderDService iBusinOutOrderDService;
    /**
     * Used only by importOrderD to look up goods.
     */
    private final IBaseGoodsService iBaseGoodsService;

    @GetMapping("/list")
    public TableDataInfo<BusinOutOrderSVoV2> list(BusinOutOrderSQueryBoV2 bo) {
        startPage();
        List<BusinOutOrderSVoV2> businOutOrderSVoV2s = iBusinOutOrderSService.queryListV2(bo);
        return getDataTable(businOutOrderSVoV2s);
    }


    @GetMapping("/getOrderStatistics")
    public Result<BusinOutOrderStatisticsVo> getOrderStatistics(BusinOutOrderSQueryBoV2 bo) {
        // The V2 statistics call takes the same query object as list, so the statistics match the
        // same filter fields.
        return iBusinOutOrderSService.getOrderStatisticsV2(bo);
    }


    @GetMapping("/getListByOrderNo/{orderNo}")
    public TableDataInfo<BusinOutOrderDVo> getListByOrderNo(@PathVariable("orderNo") String orderNo, BusinOutOrderSQueryBoV2 bo) {
        startPage();
        Result<List<BusinOutOrderDVo>> listByOrderNo = iBusinOutOrderDService.getListByOrderNo(orderNo);
        // When the service Result has null or empty data, an empty ArrayList is passed instead, so
        // getDataTable always receives a list.
        return getDataTable(CollectionUtils.isEmpty(listByOrderNo.getData()) ? new ArrayList<>() : listByOrderNo.getData());
    }

    @GetMapping("/getInfoSByOrderNo/{orderNo}")
    public Result<BusinOutOrderS> getInfoSByOrderNo(@PathVariable("orderNo") String orderNo) {
        return iBusinOutOrderSService.getInfoSByOrderNo(orderNo);
    }


    /**
     * The Log annotation tags this handler with a title and BusinessType.UPDATE; the reversal
     * itself is done entirely by the service.
     */
    @Log(title = "整单冲红", businessType = BusinessType.UPDATE)
    @PostMapping("/wholeOrderRed")
    public Result<Boolean> wholeOrderRed(@Valid @RequestBody OrderNoBo bo) {
        return iBusinOutOrderSService.wholeOrderRed(bo);
    }

    @Log(title = "明细冲红", businessType = BusinessType.UPDATE)
    @PostMapping("/orderDetailRed")
    public Result<Boolean> orderDetailRed(@Valid @RequestBody ValidList<BusinOutRedAddBo> bo) {
        return iBusinOutOrderSService.orderDetailRed(bo);
    }


    @GetMapping("/waveOrderList")
    public TableDataInfo<BusinOutWaveVo> waveOrderList(BusinOutOutCheckBo bo) {
        startPage();
        Result<List<BusinOutWaveVo>> listResult = iBusinOutOrderSService.waveOrderList(bo);
        // getDataTable builds the page from the returned list, and its total is then replaced by
        // the service's own total from listResult.
        TableDataInfo dataTable = getDataTable(listResult.getData());
        dataTable.setTotal(listResult.getTotal());
        return dataTable;
    }


    @Log(title = "选择订单进行波次下发（分组）", businessType = BusinessType.UPDATE)
    @PostMapping("/waveSetGroup")
    public Result<Boolean> waveSetGroup(@Valid @RequestBody ValidList<Long> ids) {
        return iBusinOutOrderSService.waveSetGroup(ids);
    }


    @Log(title = "选择订单明细进行波次下发（分组）", businessType = BusinessType.UPDATE)
    @PostMapping("/recombinationGroup")
    public Result<Boolean> recombinationGroup(@Valid @RequestBody ValidList<Long> ids) {
        return iBusinOutOrderSService.recombinationGroup(ids);
    }

    @Log(title = "波次里面剔除订单", businessType = BusinessType.UPDATE)
    @PostMapping("/waveDeleteOrder")
    public Result<Boolean> waveDeleteOrder(@Valid @RequestBody WaveDeleteOrderBo bo) {
        return iBusinOutOrderSService.waveDeleteOrder(bo);
    }


    @Log(title = "波次取消", businessType = BusinessType.UPDATE)
    @PostMapping("/waveCancel/{waveCode}")
    public Result<Boolean> waveCancel(@PathVariable("waveCode") String waveCode) {
        return iBusinOutOrderSService.waveCancel(waveCode);
    }


    @PostMapping("/needSupplementOrderList")
    public Result<List<BusinOutOrderDSupplementVo>> needSupplementOrderList(@RequestBody NeedSupplementOrderListBo bo) {
        // rollBack is forced to true whatever the client sent, so callers of this endpoint cannot
        // turn it off.
        bo.setRollBack(true);
        return iBusinOutOrderSService.needSupplementOrderList(bo);
    }


    @Log(title = "选择某一波次进行波次下发产生出库任务", businessType = BusinessType.UPDATE)
    @PostMapping("/waveDistribution/{waveCode}")
    public Result<Boolean> waveDistribution(@PathVariable("waveCode") String waveCode) {
        // The route is waveDistribution, but the service method called is waveDistributionFl.
        return iBusinOutOrderSService.waveDistributionFl(waveCode);
    }


    @Log(title = "选择商品明细生成补货单通知单", businessType = BusinessType.UPDATE)
    @PostMapping("/waveSupplement")
    public Result<Boolean> waveSupplement(@Valid @RequestBody ValidList<Long> ids) {
        return iBusinOutOrderSService.waveSupplement(ids);
    }


    @GetMapping("/chooseLocationOrderList/{id}")
    public Result<List<BusinOutOrderSVo>> chooseLocationOrderList(@PathVariable("id") Long id) {
        return iBusinOutOrderSService.chooseLocationOrderList(id);
    }


    @PostMapping("/chooseLocation")
    @Log(title = "选择明细指定货位下发", businessType = BusinessType.UPDATE)
    public Result<Boolean> chooseLocation(@Valid @RequestBody ChooseLocationBo bo) {
        return iBusinOutExceptionService.chooseLocation(bo);
    }


    @Log(title = "释放占用库存", businessType = BusinessType.UPDATE)
    @PostMapping("/restore")
    @RepeatSubmit
    public Result<Boolean> restore(@Valid @RequestBody OrderNoBo bo) {
        return iBusinOutExceptionService.restore(bo);
    }


    @PostMapping("/importOrderS")
    public Result<Boolean> importOrderS(MultipartFile file) throws Exception {
        ExcelUtil<BusinOutOrderS> util = new ExcelUtil<BusinOutOrderS>(BusinOutOrderS.class);
        List<BusinOutOrderS> list = util.importExcel(file.getInputStream());
        StringBuilder failureMsg = new StringBuilder();
        int failureNum = 0;
        // Rows are checked only against stored orders. Two rows in the same file with one order
        // number are not compared with each other, so both can pass this loop.
        for (BusinOutOrderS orderS : list) {
            // indexOf returns the first equal element, so the reported row (i + 1) is 1-based and
            // refers to the first matching entry. For example, a bad third row is reported as row
            // 3.
            int i = list.indexOf(orderS);
            if (orderS == null) {
                // Every failure adds a <br/>-prefixed entry with a running count. Failures in rows
                // 2 and 5 produce entries numbered 1 and 2 that name rows 2 and 5.
                failureMsg.append("<br/>" + (++failureNum) + "、" + "第" + (i + 1) + "数据格式不正确");
                continue;
            }
            BusinOutOrderS businOutOrderS = iBusinOutOrderSService.queryByOrderNo(orderS.getOrderNo());
            if (businOutOrderS != null) {
                failureMsg.append("<br/>" + (++failureNum) + "、" + "第" + (i + 1) + "行订单 " + orderS.getOrderNo() + " 已存在");
                continue;
            }
            // Each accepted row is tied to the caller's current branch and starts in the INIT
            // status.
            orderS.setBranchId(SecurityUtils.getCurrentBranchId())
                    .setOrderStatus(OutOrderStatusEnum.INIT.getValue());
            if (StrUtil.isBlank(orderS.getCompanyRemark())) {
                orderS.setCompanyRemark("无");
            }
        }
        // Saving happens only when no message was collected. One bad row means nothing is saved,
        // and the collected messages are still returned through Result.ok. A file with no rows
        // saves an empty batch and reports success. Null rows always add a failure, so saveBatch
        // never gets a null row.
        if (StrUtil.isBlank(failureMsg)) {
            failureMsg.append("导入成功");
            iBusinOutOrderSService.saveBatch(list);
        }
        return Result.ok().msg(failureMsg.toString());
    }


    @PostMapping("/importOrderDV2")
    public Result<Boolean> importOrderDV2(MultipartFile file) throws Exception {
        ExcelUtil<BusinOutOrderD> util = new ExcelUtil<BusinOutOrderD>(BusinOutOrderD.class);

        List<BusinOutOrderD> list = util.importExcel(file.getInputStream());
        // An empty or unreadable sheet stops here with an error before any row is checked.
        if (CollectionUtils.isEmpty(list)) {
            return Result.err().msg("文件格式不正确");
        }
        StringBuilder failureMsg = new StringBuilder();
        int failureNum = 0;
        // Each row names the existing order it belongs to and keeps that order number.
        for (BusinOutOrderD orderD : list) {
            int i = list.indexOf(orderD);
            if (orderD == null) {
                failureMsg.append("<br/>" + (++failureNum) + "、" + "第" + (i + 1) + "数据格式不正确");
                continue;
            }
            BusinOutOrderS businOutOrderS = iBusinOutOrderSService.queryByOrderNo(orderD.getOrderNo());
            if (businOutOrderS == null) {
                failureMsg.append("<br/>" + (++failureNum) + "、" + "第" + (i + 1) + "行订单 " + orderD.getOrderNo() + " 不存在");
                continue;
            }
            // compareTo(BigDecimal.ZERO) < 1 means at most zero. A quantity of 0 gives 0 and is
            // flagged, and 0.5 gives 1 and passes. A flagged row still falls through and gets its
            // sId and branch set.
            if (orderD.getActualQty() == null || orderD.getActualQty().compareTo(BigDecimal.ZERO) < 1) {
                failureMsg.append("<br/>" + (++failureNum) + "、" + "第" + (i + 1) + "行订单 " + orderD.getOrderNo() + " 数量异常");
            }
            // sId links the detail row to the stored header found by its order number.
            orderD.setSId(businOutOrderS.getId());
            orderD.setBranchId(SecurityUtils.getCurrentBranchId());
        }
        // As in importOrderS, the batch is saved only when there are no messages. The list,
        // including any rows with messages, is returned as data either way.
        if (StrUtil.isBlank(failureMsg)) {
            failureMsg.append("导入成功");
            iBusinOutOrderDService.saveBatch(list);
        }
        return Result.ok().data(list).msg(failureMsg.toString());
    }

    @PostMapping("/importOrderD")
    public Result<Boolean> importOrderD(MultipartFile file) throws Exception {
        ExcelUtil<ImportGoodsVo> util = new ExcelUtil<ImportGoodsVo>(ImportGoodsVo.class);

        List<ImportGoodsVo> list = util.importExcel(file.getInputStream());
        if (CollectionUtils.isEmpty(list)) {
            return Result.err().msg("文件格式不正确");
        }
        // count is the 1-based row number of the current entry and goes up only after a row's
        // goods lookup succeeds.
        int count = 1;
        for (ImportGoodsVo importGoodsVo : list) {
            // A goods row must match goodNum, version and figureNumber all together. MyBatis-Plus
            // getOne with this wrapper throws when more than one row matches.
            BaseGoods one = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>()
                    .eq(BaseGoods::getGoodNum, importGoodsVo.getGoodNum())
                    .eq(BaseGoods::getVersion, importGoodsVo.getVersion())
                    .eq(BaseGoods::getFigureNumber, importGoodsVo.getFigureNumber()));
            if (one == null) {
                // The first unmatched row ends the whole import. Rows before it have been filled
                // in, but none are saved, since this handler never persists anything.
                return Result.err().msg("行号为：" + count + "没有此商品");
            }
            importGoodsVo.setGoodName(one.getGoodName());
            importGoodsVo.setGoodNo(one.getGoodNo());
            count++;

        }
        // The rows come back with goodName and goodNo taken from the matched goods, for the caller
        // to use.
        return Result.ok().data(list).msg("导入成功");
    }


    @PostMapping("/importTemplateOrderS")
    public void importTemplateOrderS(HttpServletResponse response) {
        ExcelUtil<BusinOutOrderS> util = new ExcelUtil<BusinOutOrderS>(BusinOutOrderS.class);
        // Nothing is returned, because the template is written straight to the response under the
        // given sheet name.
        util.importTemplateExcel(response, "出库总单数据");
    }


    @PostMapping("/importTemplateOrderD")
    public void importTemplateOrderD(HttpServletResponse response) {
        ExcelUtil<BusinOutOrderD> util = new ExcelUtil<BusinOutOrderD>(BusinOutOrderD.class);
        util.importTemplateExcel(response, "出库订单明细数据");
    }


    @PostMapping("/issue")
    public Result<Boolean> issue(@RequestBody IssueVo vo) {
        // The whole request body is logged as JSON at info level before it reaches the service.
        logger.info("param" + JSON.toJSONString(vo));
        return iBusinOutOrderSService.issue(vo);

    }

    /**
     * 入库订单列表（分页）
     *
     * @param bo
     * @return
     */
    @GetMapping("/pageInOrderList")
    public TableDataInfo<OrderDListVo> pageInOrderList(OrderDListQueryBo bo) {
        // This in-order list is served by the S-order service, while the outbound detail list
        // below uses the D-order service.
        startPage();
        List<OrderDListVo> list = iBusinOutOrderSService.queryInOrderList(bo);
        return getDataTable(list);
    }

    /**
     * 获取出库明细列表
     * @param bo
     * @return
     */
    @GetMapping("/outOrderDList")
    public TableDataInfo<OrderDListVo> getOutOrderDList(OrderDListQueryBo bo) {
        startPage();
        List<OrderDListVo> list = iBusinOutOrderDService.getOutOrderDList(bo);
        return getDataTable(list);
    }


    /**
     * All four services are injected here, so each field stays final and is set once.
     */
    @Autowired
    public BusinOutOrderSController(IBusinOutExceptionService iBusinOutExceptionService,
                                    IBusinOutOrderSService iBusinOutOrderSService,
                                    IBusinOutOrderDService iBusinOutOrderDService,
                                    IBaseGoodsService iBaseGoodsService) {
        this.iBusinOutExceptionService = iBusinOutExceptionService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
        this.iBusinOutOrderDService = iBusinOutOrderDService;
        this.iBaseGoodsService = iBaseGoodsService;
    }


}
