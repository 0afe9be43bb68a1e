/*
 * Serves inbound acceptance detail lines. It can split lines, move lines to exception, confirm
 * receipt of a header with its lines, and list or export detail rows. Write operations are guarded
 * against repeat submission and passed to the detail service. Listing is paged, while export runs
 * the same query without paging and streams a spreadsheet.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.poi.ExcelUtil;
import com.melrelia.wms.bo.BusinInBillingDEditBo;
import com.melrelia.wms.bo.BusinInBillingDEditExtBo;
import com.melrelia.wms.bo.QueryBillingDetailBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.QueryBillingDetailVo;

import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库验收明细Controller
 *
 */
@RestController
@RequestMapping("/wms/billing/d")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BusinInBillingDController extends BaseController {

    /**
     * Backs every endpoint, including the detail query shared by listing and export.
     */
    private final IBusinInBillingDService iBusinInBillingDService;

    /**
     * 入库验收拆分
     */
    @PostMapping("/billingDSplit")
    @RepeatSubmit
    public Result<List<BusinInBillingDVo>> billingDSplit(@Valid @RequestBody List<BusinInBillingDEditBo> listBo) {
        // An empty list is answered with a parameter error without reaching the service.
        if(listBo.size() > 0 ) {
            return iBusinInBillingDService.billingDSplit(listBo);
        }
        // The error Result carries no data.
        return Result.err().msg("参数不正确！");
    }

    /**
     * 转异常
     */
    @PostMapping("/billingToAdnormal")
    @RepeatSubmit
    public Result<Boolean> billingToAdnormal(@Valid @RequestBody ValidList<Long> ids) {
        // The ids are passed as a validated list, and the service handles each record.
        return iBusinInBillingDService.billingToAdnormalByIds(ids);
    }

    /**
     * 确认入库
     */
    @PostMapping("/confirmBilling")
    @RepeatSubmit
    public Result<Boolean> confirmBilling(@Valid @RequestBody BusinInBillingDEditExtBo bo) {
        // The body bundles a header id with its detail lines; both go to the service together.
        return iBusinInBillingDService.confirmBilling(bo.getSid(), bo.getListBo());
    }

    /**
     * 入库明细列表
     */
    @GetMapping("/queryBillingDetail")
    public TableDataInfo<QueryBillingDetailVo> queryBillingDetail(QueryBillingDetailBo queryBillingDetailBo) {
        // Paging precedes the query, so only the requested page is returned.
        startPage();
        List<QueryBillingDetailVo> resultList = iBusinInBillingDService.queryBillingDetail(queryBillingDetailBo);
        return getDataTable(resultList);
    }

    /**
     * 入库明细导出
     */
    @PostMapping("/exportBillingDetail")
    public void exportBillingDetail(HttpServletResponse response, QueryBillingDetailBo bo) {
        // No paging is started here, so every row the query matches goes into the export.
        List<QueryBillingDetailVo> queryQnventoryVos = iBusinInBillingDService.queryBillingDetail(bo);
        // The export columns are taken from the row view's class.
        ExcelUtil<QueryBillingDetailVo> util = new ExcelUtil<>(QueryBillingDetailVo.class);
        util.exportExcel(response, queryQnventoryVos, "入库验收");
    }
}
