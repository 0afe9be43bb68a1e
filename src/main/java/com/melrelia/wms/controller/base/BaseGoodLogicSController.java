/*
 * Offers one paged listing of logic-restriction master records under /wms/logic/s. It calls
 * startPage before the service query and wraps the result with getDataTable.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseGoodLogicSQueryBo;
import com.melrelia.wms.service.IBaseGoodLogicSService;
import com.melrelia.wms.vo.BaseGoodLogicSVo;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 商品逻辑限定主
 * 前端访问路由地址为:/wms/logic/s
 */
@RestController
@RequestMapping("/wms/logic/s")
public class BaseGoodLogicSController extends BaseController {

    private final IBaseGoodLogicSService iBaseGoodLogicSService;

    /**
     * 查询商品逻辑限定主列表
     */
    @GetMapping("/list")
    public TableDataInfo<BaseGoodLogicSVo> list(BaseGoodLogicSQueryBo bo) {
        // startPage must stay immediately before queryList so that any paging state it prepares
        // applies to this query and not to some other call.
        startPage();
        List<BaseGoodLogicSVo> list = iBaseGoodLogicSService.queryList(bo);
        return getDataTable(list);
    }

    /**
     * Constructor injection fills the final service field.
     */
    @Autowired
    public BaseGoodLogicSController(IBaseGoodLogicSService iBaseGoodLogicSService) {
        this.iBaseGoodLogicSService = iBaseGoodLogicSService;
    }

}
