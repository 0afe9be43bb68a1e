/*
 * Exposes only the generic MyBatis-Plus CRUD methods for BusinOnlockPlatform rows and declares no
 * queries of its own.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinOnlockPlatform;

public interface BusinOnlockPlatformMapper extends BaseMapper<BusinOnlockPlatform> {
}
