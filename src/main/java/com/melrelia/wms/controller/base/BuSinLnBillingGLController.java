/*
 * Exposes one GET endpoint at the root path that calls the billing service's getAllList and writes
 * no response body.
 */
package com.melrelia.wms.controller.base;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.wms.service.BuSinLnBillingGLService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class BuSinLnBillingGLController extends BaseController {



    /**
     * The field shares its type's name, so the call below goes through this injected instance.
     */
    @Autowired
    private BuSinLnBillingGLService BuSinLnBillingGLService;


    /**
     * This path sits outside any class-level prefix.
     */
    @GetMapping("/getAllBuSinLnBillingGL")
        public void getAllBuSinLnBillingGL(){
            BuSinLnBillingGLService.getAllList();
        }


}
