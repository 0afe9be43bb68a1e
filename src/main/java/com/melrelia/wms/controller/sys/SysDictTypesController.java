/*
 * Exposes GET /selectSysDictType at the application root, with no class-level path prefix. It
 * returns the full list of dictionary type records from the injected service without paging or
 * filtering.
 */
package com.melrelia.wms.controller.sys;

import com.melrelia.common.core.controller.BaseController;
import com.melrelia.wms.domain.SysDictTypes;
import com.melrelia.wms.service.SysDictTypeServices;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SysDictTypesController extends BaseController {


    /**
     * The field shares its type's name, so the call below resolves to this injected instance.
     */
    @Autowired
    private SysDictTypeServices SysDictTypeServices;

    @GetMapping("/selectSysDictType")
    public List<SysDictTypes> getAllBuSinLnBillingGL() {
        return SysDictTypeServices.getAllList();
    }

}
