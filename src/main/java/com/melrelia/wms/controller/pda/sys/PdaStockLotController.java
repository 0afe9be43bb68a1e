/*
 * Serves a PDA GET query for goods stock: a request whose content is blank gets an error asking
 * for a goods barcode or location, and any other request passes the whole bound query object to
 * the stock lot service, whose Result is returned unchanged.
 */
package com.melrelia.wms.controller.pda.sys;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.pda.QueryGoodsStockBo;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.vo.pda.PdaStockLotVo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 批次库存表前端控制器
 * </p>
 */
@RestController
@RequestMapping("/wms/pda/stockLot")
public class PdaStockLotController extends BaseController {

    private final IStockLotService iStockLotService;

    /**
     * PDA端 - 查询商品库存
     */
    @GetMapping(value = "queryGoodsStock")
    public Result<PdaStockLotVo> queryGoodsStock(QueryGoodsStockBo bo) {
        // Blank content returns early, so the service is never asked to search with an empty
        // barcode or location.
        if (StringUtils.isBlank(bo.getContent())) {
            return Result.err().msg("请输入商品条码或者货位信息");
        }
        return iStockLotService.queryGoodsStock(bo);
    }

    @Autowired
    public PdaStockLotController(IStockLotService iStockLotService) {
        this.iStockLotService = iStockLotService;
    }
}
