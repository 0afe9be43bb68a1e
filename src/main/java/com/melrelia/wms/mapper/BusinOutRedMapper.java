/*
 * Exposes only the generic MyBatis-Plus CRUD methods for BusinOutRed entities and declares no
 * queries of its own.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinOutRed;

public interface BusinOutRedMapper extends BaseMapper<BusinOutRed> {


}
