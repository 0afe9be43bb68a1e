/*
 * REST endpoints under /wms/order/s for inbound order headers and their detail rows: paged
 * listing, deletion, turning an order into a receiving note, billing, template download and Excel
 * import. Each handler mostly validates or reshapes the request and hands it to
 * IBusinInOrderSService, IBusinInOrderDService or IBaseGoodsService. The two imports that store
 * data check every row first and call saveBatch only when no row failed, so a file is stored whole
 * or not at all. Detail rows are accepted only under headers already stored, so header files must
 * be imported before their details. importInOrderD only enriches rows with goods data and returns
 * them without saving.
 */
package com.melrelia.wms.controller.business;

import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinInOrderSDeleteBo;
import com.melrelia.wms.bo.BusinInOrderSQueryBo;
import com.melrelia.wms.bo.BusinInOrderSTakenBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.BusinInOrderSVo;
import com.melrelia.wms.vo.ImportGoodsVo;
import com.melrelia.wms.vo.OrderDListVo;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * 进仓订单-总单
 *
 */
@RestController
@RequestMapping("/wms/order/s")
public class BusinInOrderSController extends BaseController {
    private final IBusinInOrderSService iBusinInOrderSService;

    private final IBusinInOrderDService iBusinInOrderDService;

    private final IBusinOutOrderSService iBusinOutOrderSService;

    private final IBusinOutOrderSService iBusinOutOrderDService;


    private final IBaseGoodsService iBaseGoodsService;

    /**
     * 分页查询 总单 数据
     */
    @GetMapping("/pageOrderS")
    public TableDataInfo<BusinInOrderSVo> pageOrderS(BusinInOrderSQueryBo bo) {
        // startPage() is called before the service query so the list comes back paged before
        // getDataTable wraps it for the table.
        startPage();
        List<BusinInOrderSVo> list = iBusinInOrderSService.pageOrderS(bo);
        return getDataTable(list);
    }


    /**
     * 总订单删除
     */
    @PostMapping("/delOrderSandD")
    @RepeatSubmit
    public Result<Boolean> delOrderSandD(@Valid @RequestBody BusinInOrderSDeleteBo bo) {
        return iBusinInOrderSService.delOrderSandD(bo.getId(), bo.getDids());
    }


    /**
     * 总订单导入收货(生产收货单 并且修改总单状态)
     */
    @PostMapping("/takenOrderToReceiving")
    @RepeatSubmit
    public Result<Long> takenOrderToReceiving(@Valid @RequestBody BusinInOrderSTakenBo bo) {
        return iBusinInOrderSService.takenOrderToReceiving(bo.getId(), bo.getDids());
    }

    /**
     * 针对通用模块导入入库订单总单列表，入库订单号不能重复。
     */
    @PostMapping("/importInOrderS")
    @RepeatSubmit
    public Result<Boolean> importInOrderS(MultipartFile file) throws Exception {
        //解析excel数据
        ExcelUtil<BusinInOrderS> util = new ExcelUtil<BusinInOrderS>(BusinInOrderS.class);
        // Each sheet row becomes a BusinInOrderS; an empty list (no readable rows) ends the import
        // with an error before any lookup.
        List<BusinInOrderS> list= util.importExcel(file.getInputStream());
        if(CollectionUtils.isEmpty(list)){
            return Result.err().msg("文件格式不正确");
        }
        //定义存在失败提示
        StringBuilder failureMsg = new StringBuilder();
        // Each message starts with a line break tag, then the running failure count, then the
        // 1-based sheet row from i + 1, so the second failure, found on the fifth row, is numbered
        // 2 and cites row 5.
        int failureNum = 0;
        for (int i = 0; i < list.size(); i++) {
            BusinInOrderS orderS = list.get(i);
            if (orderS == null) {
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i + 1) + "数据格式不正确");
                continue;
            } else if (StrUtil.isBlank(orderS.getOrderNo())) {
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i + 1) + "行订单 " + orderS.getOrderNo() + " 不存在");
                continue;
            }
            //查看订单号是否存在
            BusinInOrderS businInOrderS = iBusinInOrderSService.queryByOrderNo(orderS.getOrderNo());
            if (businInOrderS != null) {
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i + 1) + "行订单 " + orderS.getOrderNo() + " 已存在");
                continue;
            }
            // Only rows that passed every check get the current user's branch and the initial
            // status; failed rows stay untouched, since any failure stops the save anyway.
            orderS.setBranchId(SecurityUtils.getCurrentBranchId());
            orderS.setOrderStatus(OutOrderStatusEnum.INIT.getValue());
        }
        // saveBatch runs only when no message was collected, so one bad row keeps every row of the
        // file out of the database; the response is ok either way and the message text carries the
        // outcome.
        if(StrUtil.isBlank(failureMsg)){
            failureMsg.append("导入成功");
            iBusinInOrderSService.saveBatch(list);
        }
        return Result.ok().msg(failureMsg.toString());
    }

    /**
     * 明细单模板导入
     * @param file
     * @return
     * @throws Exception
     */
    @PostMapping("/importInOrderDV2")
    @RepeatSubmit
    public Result<Boolean> importInOrderDV2(MultipartFile file) throws Exception {
        //解析excel数据
        ExcelUtil<BusinInOrderD> util = new ExcelUtil<BusinInOrderD>(BusinInOrderD.class);
        List<BusinInOrderD> list = util.importExcel(file.getInputStream());
        //定义存在失败提示
        StringBuilder failureMsg = new StringBuilder();
        int failureNum = 0;
        if(CollectionUtils.isEmpty(list)){
            return Result.err().msg("文件格式不正确");
        }
        for (int i = 0; i < list.size(); i++) {
            BusinInOrderD orderD = list.get(i);
            if(orderD==null){
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i+1) + "数据格式不正确");
                continue;
            }
            else if (StrUtil.isBlank(orderD.getOrderNo())) {
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i+1) + "行订单 " + orderD.getOrderNo() + " 不存在");
                continue;
            }
            //判断订单号是否存在
            BusinInOrderS businInOrderS = iBusinInOrderSService.queryByOrderNo(orderD.getOrderNo());
            if (businInOrderS == null) {
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i+1) + "行订单 " + orderD.getOrderNo() + " 不存在");
                continue;
            }else if(orderD.getQty() == null || orderD.getQty().compareTo(BigDecimal.ZERO)<1){
                failureMsg.append("<br/>" + ++failureNum + "、" + "第" + (i+1) + "行订单 " + orderD.getOrderNo() + " 数量异常");
                continue;
            }
            orderD.setSId(businInOrderS.getId());
            orderD.setBranchId(SecurityUtils.getCurrentBranchId());
        }
        // Same all-or-nothing rule as the header import: details are batch-saved only when every
        // row passed.
        if(StrUtil.isBlank(failureMsg)){
            failureMsg.append("导入成功");
            iBusinInOrderDService.saveBatch(list);
        }
        return Result.ok().msg(failureMsg.toString());
    }



    /**
     * 明细导入
     *
     * @param file
     * @return
     */
    @PostMapping ("/importInOrderD")
    @RepeatSubmit
    public Result<Boolean> importInOrderD(MultipartFile file) throws Exception {
        ExcelUtil<ImportGoodsVo> util = new ExcelUtil<ImportGoodsVo>(ImportGoodsVo.class);
        List<ImportGoodsVo> importGoodsVos;
        importGoodsVos = util.importExcel(file.getInputStream());

        BaseGoods one;
        if ((CollectionUtils.isEmpty(importGoodsVos))) {
            return Result.err().msg("文件格式不正确");
        }
      // The production date is expected as year/month/day with slashes and is rewritten below as
      // epoch milliseconds in text form; the JVM default time zone decides which instant that
      // midnight maps to.
      SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        int count = 1;
        for (ImportGoodsVo importGoodsVo : importGoodsVos) {
           // A goods record must match goods number, version and figure number together; the first
           // unmatched row aborts the whole request, and count gives its 1-based position among
           // the parsed rows.
           one = iBaseGoodsService.getOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNum, importGoodsVo.getGoodNum()).eq(BaseGoods::getVersion, importGoodsVo.getVersion()).eq(BaseGoods::getFigureNumber,importGoodsVo.getFigureNumber()));
           if(one ==null){
               return Result.err().msg("行号为："+count +"没有此商品");
           }else {
               importGoodsVo.setGoodName(one.getGoodName());
               importGoodsVo.setGoodNo(one.getGoodNo());
               if(null!=importGoodsVo.getProductionDate()){
                   // Date text not in that pattern makes parse throw ParseException, which leaves
                   // the method as an exception rather than a Result.
                   Date date = simpleDateFormat.parse(importGoodsVo.getProductionDate());
                   long ts = date.getTime();
                   importGoodsVo.setProductionDate(String.valueOf(ts));
               }
           }
           count++;
       }
        // Nothing is stored here: the enriched rows, with goods name, goods number and converted
        // date filled in, go back to the caller as the result data.
        return Result.ok().data(importGoodsVos).msg("导入成功");
    }



    /**
     * Streams an import template for the header columns into the response under the given sheet
     * title; no request data is read.
     */
    @PostMapping(value = "/importTemplateOrderS")
    public void importTemplateOrderS(HttpServletResponse response){
        ExcelUtil<BusinInOrderS> util = new ExcelUtil<BusinInOrderS>(BusinInOrderS.class);
        util.importTemplateExcel(response,"入库总单数据");
    }


    @PostMapping(value = "/importTemplateOrdeD")
    public void importTemplateOrdeD(HttpServletResponse response){
        ExcelUtil<BusinInOrderD> util = new ExcelUtil<BusinInOrderD>(BusinInOrderD.class);
        util.importTemplateExcel(response,"入库订单明细数据");
    }


    /**
     * 开始计费
     *
     * @param billingVo
     * @return
     */
    @PostMapping("/billing")
    public Result<Boolean> billing(@RequestBody @Valid BillingVo billingVo) {
        // Logs the whole request as JSON before handing it to the service, which alone decides the
        // result.
        logger.info("param" + JSON.toJSONString(billingVo));
        return iBusinInOrderSService.billing(billingVo);

    }


    /**
     * 分页查询出库订单列表
     *
     * @param orderDListQueryBo
     * @return
     */
    @GetMapping("/pageOutOrderList")
    public TableDataInfo<OrderDListVo> pageOutOrderList(OrderDListQueryBo orderDListQueryBo) {
        startPage();
        List<OrderDListVo> list = iBusinInOrderSService.queryOutOrderList(orderDListQueryBo);
        return getDataTable(list);
    }


    /**
     * Constructor injection fills the final fields, so every service is in place before any
     * handler runs.
     */
    @Autowired
    public BusinInOrderSController(IBusinInOrderSService iBusinInOrderSService, IBusinInOrderDService iBusinInOrderDService, IBusinOutOrderSService iBusinOutOrderSService, IBusinOutOrderSService iBusinOutOrderDService, IBaseGoodsService iBaseGoodsService) {
        this.iBusinInOrderSService = iBusinInOrderSService;
        this.iBusinInOrderDService = iBusinInOrderDService;
        this.iBusinOutOrderSService = iBusinOutOrderSService;
        this.iBusinOutOrderDService = iBusinOutOrderDService;
        this.iBaseGoodsService = iBaseGoodsService;
    }
}
