/*
 * Serves one read endpoint that loads an acceptance header together with its detail lines by id
 * and returns them in an ok Result.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.vo.BusinInBillingSVo;

import lombok.RequiredArgsConstructor;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库验收Controller
 */
@RestController
@RequestMapping("/wms/billing/s")
@RequiredArgsConstructor(onConstructor_ = @Autowired)
public class BusinInBillingSController extends BaseController {

    /**
     * The only dependency, used for the combined header and detail lookup.
     */
    private final IBusinInBillingSService iBusinInBillingSService;

    /**
     * 查询入库验收
     */
    @GetMapping("/queryBillingSAndDlist")
    public Result<BusinInBillingSVo> queryBillingSAndDlist(@RequestParam Long id) {
        // The id is a required request parameter; the service assembles the header and its lines
        // into one view, and it is wrapped without any null check.
        BusinInBillingSVo list = iBusinInBillingSService.queryBillingSAndDlist(id);
        return Result.ok().data(list);
    }
}
