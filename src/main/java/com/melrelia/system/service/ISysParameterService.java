package com.melrelia.system.service;

/**
 * 系统参数 业务层
 */
public interface ISysParameterService {

    /**
     * 参数键名对应的参数值, null when absent
     */
    String selectConfigByKey(String parameterKey);
}
