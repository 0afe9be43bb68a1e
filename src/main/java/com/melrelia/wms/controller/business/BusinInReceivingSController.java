/*
 * REST endpoints under /wms/receiving/s for receiving note headers: fetching one note with its
 * lines, paged listing, and passing a note on to billing. Each handler unpacks the request and
 * delegates to IBusinInReceivingSService.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinInReceivingSEditBo;
import com.melrelia.wms.bo.BusinInReceivingSPullQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSQueryBo;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.vo.BusinInReceivingSVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 入库收货-总单
 *
 */
@RestController
@RequestMapping("/wms/receiving/s")
public class BusinInReceivingSController extends BaseController {
    private final IBusinInReceivingSService iBusinInReceivingSService;


    @GetMapping("/queryReceivingSAndDList")
    public Result<BusinInReceivingSVo> queryReceivingSAndDList(BusinInReceivingSQueryBo bo) {
        // Only the id from the query object is used; whatever the service returns is wrapped in an
        // ok result.
        return Result.ok().data(iBusinInReceivingSService.queryReceivingSAndDList(bo.getId()));

    }

    @GetMapping("/pageReceivingS")
    public TableDataInfo<BusinInReceivingSVo> pageReceivingS(BusinInReceivingSPullQueryBo bo) {
        // startPage() comes first so the service's list is returned one page at a time.
        startPage();
        List<BusinInReceivingSVo> list = iBusinInReceivingSService.pageReceivingS(bo);
        return getDataTable(list);
    }

    /**
     * 收货单转入计费
     */
    @PostMapping("/takenReceivingToBilling")
    @RepeatSubmit
    public Result<Long> takenReceivingToBilling(@Valid @RequestBody BusinInReceivingSEditBo bo) {
        // The note id and the selected detail ids are passed on; the Long result and any error
        // come from the service unchanged.
        return iBusinInReceivingSService.takenReceivingToBilling(bo.getId(), bo.getDids());
    }


    @Autowired
    public BusinInReceivingSController(IBusinInReceivingSService iBusinInReceivingSService) {
        this.iBusinInReceivingSService = iBusinInReceivingSService;
    }
}
