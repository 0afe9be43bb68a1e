package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BaseAddress;

/**
 * @Description BaseAddressMapper
 */
public interface BaseAddressMapper extends BaseMapper<BaseAddress> {

}
