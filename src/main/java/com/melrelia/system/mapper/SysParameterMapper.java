package com.melrelia.system.mapper;

import org.apache.ibatis.annotations.Param;

/**
 * 系统参数 数据层
 */
public interface SysParameterMapper {

    /**
     * 参数键名对应的参数值
     */
    String selectValueByKey(@Param("parameterKey") String parameterKey);
}
