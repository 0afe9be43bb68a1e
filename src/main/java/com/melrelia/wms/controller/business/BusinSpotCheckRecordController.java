/*
 * Endpoints under /wms/spotCheckRecord that query spot check records and save a batch of edits to
 * them through IBusinSpotCheckRecordService. Both are POST requests with JSON bodies, and neither
 * is paged.
 */
package com.melrelia.wms.controller.business;

import com.melrelia.common.annotation.RepeatSubmit;
import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinSpotCheckRecordBo;
import com.melrelia.wms.bo.BusinSpotCheckRecordEditBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.service.IBusinSpotCheckRecordService;
import com.melrelia.wms.vo.BusinSpotCheckRecordVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 抽检记录Controller
 */
@RestController
@RequestMapping("/wms/spotCheckRecord")
public class BusinSpotCheckRecordController extends BaseController {

    /**
     * Service that handles both endpoints, set once by the constructor.
     */
    private final IBusinSpotCheckRecordService iBusinSpotCheckRecordService;

    /**
     * Query filter arrives as a JSON body rather than as request parameters, and the full list
     * comes back in a Result.
     */
    @PostMapping("/querySpotCheckRecords")
    public Result<List<BusinSpotCheckRecordVo>> querySpotCheckRecords(@RequestBody BusinSpotCheckRecordBo bo) {
        return iBusinSpotCheckRecordService.querySpotCheckRecords(bo);
    }


    @PostMapping("/updSpotCheckRecords")
    @RepeatSubmit
    public Result<Boolean> updSpotCheckRecords(@Valid @RequestBody ValidList<BusinSpotCheckRecordEditBo> listBo) {
        // The service is called only when at least one record was posted.
        if (listBo.size() > 0) {
            return iBusinSpotCheckRecordService.saveOrUpdateSpotCheckRecordlist(listBo);
        }
        // An empty list returns an error Result without reaching the service.
        return Result.err();
    }

    /**
     * Constructor injection of the spot check service.
     */
    @Autowired
    public BusinSpotCheckRecordController(IBusinSpotCheckRecordService iBusinSpotCheckRecordService) {
        this.iBusinSpotCheckRecordService = iBusinSpotCheckRecordService;
    }

}
