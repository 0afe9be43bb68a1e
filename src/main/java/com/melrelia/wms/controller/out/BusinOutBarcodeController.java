/*
 * Exposes outbound barcode check operations as POST endpoints under /wms/barcode. Each endpoint
 * reads a JSON body and returns what IBusinOutBarcodeService produces. Two endpoints serve
 * ERP-side callers: one pages the check detail, and the other confirms it.
 */
package com.melrelia.wms.controller.out;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutPickOutCheckBo;
import com.melrelia.wms.bo.OutCheckConfirmBo;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.vo.BusinOutBarcodeOutVo;

import java.util.List;

import javax.validation.Valid;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/barcode")
public class BusinOutBarcodeController extends BaseController {

    private final IBusinOutBarcodeService iBusinOutBarcodeService;

    @PostMapping("/getOutCheckTask")
    public Result<List<BusinOutBarcodeOutVo>> getOutCheckTask(@Valid @RequestBody BusinOutOutCheckBo bo) {
        return iBusinOutBarcodeService.getOutCheckTask(bo);
    }

    @PostMapping("/toPickOutTask")
    public Result<Boolean> toPickOutTask(@Valid @RequestBody List<BusinOutPickOutCheckBo> bos) {
        return iBusinOutBarcodeService.toPickOutTask(bos);
    }

    @PostMapping("/getOutCheckDetail")
    public Result<List<BusinOutBarcodeOutVo>> getOutCheckDetail(@Valid @RequestBody BusinOutOutCheckBo bo) {
        return iBusinOutBarcodeService.getOutCheckDetail(bo);
    }

    @PostMapping("/outCheckConfirm")
    public Result<Boolean> outCheckConfirm(@RequestBody List<OutCheckConfirmBo> bo) {
        return iBusinOutBarcodeService.outCheckConfirm(bo,true);
    }


    @PostMapping("/getOutCheckDetailToErp")
    public TableDataInfo<BusinOutBarcodeOutVo> getOutCheckDetailToErp(@Valid @RequestBody BusinOutOutCheckBo bo) {
        // startPage comes before the service call so that the paging it sets up applies to that
        // query. Only the data list inside the returned Result goes to getDataTable.
        startPage();
        Result<List<BusinOutBarcodeOutVo>> detail = iBusinOutBarcodeService.getOutCheckDetailToErp(bo);
        return getDataTable(detail.getData());
    }

    @PostMapping("/outCheckConfirmToErp")
    public Result<Boolean> outCheckConfirmToErp(@RequestBody List<OutCheckConfirmBo> bo) {
        return iBusinOutBarcodeService.outCheckConfirmToErp(bo);
    }

    /**
     * Constructor injection fills the single final service field.
     */
    @Autowired
    public BusinOutBarcodeController(IBusinOutBarcodeService iBusinOutBarcodeService) {
        this.iBusinOutBarcodeService = iBusinOutBarcodeService;
    }
}
