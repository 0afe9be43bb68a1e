/*
 * Exposes one GET endpoint under /wms/stockLoc that returns the inventory summary built by the
 * stock-lot service. It takes no parameters and does no paging, and it adds no logic of its own
 * beyond delegating.
 */
package com.melrelia.wms.controller.sys;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.wms.bo.QueryQnventoryAllBo;
import com.melrelia.wms.service.IStockLotService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RequestMapping("/wms/stockLoc")
@RestController
public class BulletinBoardController extends BaseController {

    private final IStockLotService iStockLotService;

    @GetMapping(value = "/queryQnventoryAll")
    public QueryQnventoryAllBo queryQnventoryAll() {
        return iStockLotService.queryQnventoryAll();
    }

    /**
     * Constructor injection lets the service field stay final.
     */
    @Autowired
    public BulletinBoardController(IStockLotService iStockLotService) {
        this.iStockLotService = iStockLotService;
    }

}
