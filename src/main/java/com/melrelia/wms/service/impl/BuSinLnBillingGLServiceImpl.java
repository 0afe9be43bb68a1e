/*
 * Gives the billing GL service operations by forwarding each call to the matching parameterless
 * mapper method; every method returns void, so the mapper's result, including the rows from the
 * select, is not returned to the caller.
 */
package com.melrelia.wms.service.impl;

import com.melrelia.wms.mapper.BuSinLnBillingGLMapper;
import com.melrelia.wms.service.BuSinLnBillingGLService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class BuSinLnBillingGLServiceImpl implements BuSinLnBillingGLService {

    @Autowired
    private BuSinLnBillingGLMapper mapper;

    @Override
    public void getAllList() {
        mapper.selectBuSinLnBillingGL();
    }

    @Override
    public void addBuSinLnBillingGL() {
        mapper.insertBuSinLnBillingGL();
    }

    @Override
    public void updateBuSinLnBillingGL() {
        mapper.updateBuSinLnBillingGL();
    }

    @Override
    public void delBuSinLnBillingGL(Long id) {
        mapper.delBuSinLnBillingGL();
    }
}
