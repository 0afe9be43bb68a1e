package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BasePackage;

/**
 * @Description 包装单位 mapper
 */
public interface BasePackageMapper extends BaseMapper<BasePackage> {
}
