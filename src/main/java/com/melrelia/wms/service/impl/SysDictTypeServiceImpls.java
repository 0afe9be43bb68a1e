package com.melrelia.wms.service.impl;

import com.melrelia.wms.domain.SysDictTypes;
import com.melrelia.wms.mapper.SysDictTypesMapper;
import com.melrelia.wms.service.SysDictTypeServices;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Returns every dictionary type row by passing straight through to the mapper's selectSysDictTypes
 * query, with no filtering or mapping of its own.
 */
@Service
public class SysDictTypeServiceImpls implements SysDictTypeServices {


    @Autowired
    private SysDictTypesMapper mapper;

    @Override
    public List<SysDictTypes> getAllList() {
        return mapper.selectSysDictTypes();
    }
}
