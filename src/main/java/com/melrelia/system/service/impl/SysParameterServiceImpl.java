/*
 * Resolves a system parameter's value from its key by passing the key to the parameter mapper's
 * value query.
 */
package com.melrelia.system.service.impl;

import com.melrelia.system.mapper.SysParameterMapper;
import com.melrelia.system.service.ISysParameterService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 系统参数 业务层处理
 */
@Service
public class SysParameterServiceImpl implements ISysParameterService {
    @Autowired
    private SysParameterMapper parameterMapper;

    @Override
    public String selectConfigByKey(String parameterKey) {
        // The mapper's string comes back unchanged, and no default value is substituted when the
        // key is absent.
        return parameterMapper.selectValueByKey(parameterKey);
    }
}
