package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.SysAppVersion;

/**
 * app版本号Mapper接口
 *
 */
public interface SysAppVersionMapper extends BaseMapper<SysAppVersion> {
}
