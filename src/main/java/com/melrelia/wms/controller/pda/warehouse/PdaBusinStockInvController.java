/*
 * Provides PDA endpoints for stock-count orders. A paged GET lists count orders grouped by order
 * number, and a GET checks a chosen count order by its number. A POST looks up detail stock for
 * counting, and a logged POST saves the counted entries. Every endpoint delegates to the
 * stock-count service and returns its result, and only the order-number lookup does its own input
 * check first.
 */
package com.melrelia.wms.controller.pda.warehouse;

import com.melrelia.common.annotation.Log;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.enums.BusinessType;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BusinStockInvEditBo;
import com.melrelia.wms.bo.BusinStockInvQueryBo;
import com.melrelia.wms.bo.pda.PdaBusinStockInvDetailBo;
import com.melrelia.wms.service.IBusinStockInvService;
import com.melrelia.wms.vo.pda.PdaBusinStockInvVo;
import com.melrelia.wms.vo.pda.PdaStockLotInvVo;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 盘点管理-盘点单 前端控制器
 */
@RestController
@RequestMapping("/wms/pda/stock/inv")
public class PdaBusinStockInvController extends BaseController {

    private final IBusinStockInvService iBusinStockInvService;

    private final RedisCache redisCache;

    @GetMapping("/listStockInvGroupNo")
    public TableDataInfo<PdaBusinStockInvVo> listStockInvGroupNo(BusinStockInvQueryBo bo) {
        // Paging is started right before the service query, and that query's list is what
        // getDataTable turns into the table response.
        startPage();
        return getDataTable(iBusinStockInvService.listStockInvGroupNo(bo));
    }

    /**
     * PDA端 - 查看可选盘点单
     */
    @GetMapping(value = "/optionByInvOrderNo/{invOrderNo}")
    public Result<String> optionByInvOrderNo(@PathVariable(value = "invOrderNo") String invOrderNo) {
        // A blank order number, such as one made only of spaces, is answered with an error asking
        // for the count order number, and the service is not called.
        if (StringUtils.isBlank(invOrderNo)) {
            return Result.err().msg("请输入盘点单号");
        }
        return iBusinStockInvService.optionByInvOrderNo(invOrderNo);
    }

    /**
     * PDA端 - 查询盘点明细库存
     */
    @PostMapping(value = "/queryDetailStockInv")
    public Result<PdaStockLotInvVo> queryDetailStockInv(@Valid @RequestBody PdaBusinStockInvDetailBo bo) {
        return iBusinStockInvService.queryDetailStockInv(bo);
    }

    /**
     * PDA端 - 盘点录入保存
     */
    @Log(title = "盘点录入保存", businessType = BusinessType.UPDATE)
    @PostMapping("/pdaEntrySave")
    public Result<Boolean> pdaEntrySave(@Valid @RequestBody BusinStockInvEditBo bo) {
        // The body is validated by @Valid before this runs, and the save is recorded through @Log
        // as an update operation.
        return iBusinStockInvService.pdaEntrySave(bo);
    }

    @Autowired
    public PdaBusinStockInvController(IBusinStockInvService iBusinStockInvService, RedisCache redisCache) {
        this.iBusinStockInvService = iBusinStockInvService;
        this.redisCache = redisCache;
    }
}
