/*
 * Provides one PDA endpoint that reports whether the DPS of a tunnel, taken from the URL path, is
 * closed. It delegates entirely to the outbound order service, which builds the Result.
 */
package com.melrelia.wms.controller.pda.pick;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.service.IBusinOutOrderSService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/wms/pda/dps")
public class BusinDpsCloseController extends BaseController {

    private final IBusinOutOrderSService iBusinOutOrderSService;

    /**
     * 校验巷道的DPS是否关闭
     */
    @GetMapping("/checkDpsClose/{tunnel}")
    public Result<Boolean> checkDpsClose(@PathVariable("tunnel") String tunnel) {
        // The tunnel path segment is forwarded unchanged. Its format is not checked here.
        return iBusinOutOrderSService.checkDpsClose(tunnel);


    }

    /**
     * The single service dependency is injected through this constructor into a final field.
     */
    @Autowired
    public BusinDpsCloseController(IBusinOutOrderSService iBusinOutOrderSService) {
        this.iBusinOutOrderSService = iBusinOutOrderSService;
    }
}
