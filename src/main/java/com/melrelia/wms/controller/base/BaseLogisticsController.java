/*
 * Returns every logistics record at /baseLogistics/list with no filter or paging, wrapping the
 * service's list in an AjaxResult success response.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.wms.domain.BaseLogistics;
import com.melrelia.wms.service.IBaseLogisticsService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/baseLogistics")
public class BaseLogisticsController extends BaseController {

    @Resource
    private IBaseLogisticsService baseLogisticsService;

    /**
     * 查询物流列表
     */
    @GetMapping("/list")
    public AjaxResult<BaseLogistics> list() {
        // list() takes no arguments, so all records are loaded in one call.
        List<BaseLogistics> list = baseLogisticsService.list();
        return AjaxResult.success(list);
    }
}
