/*
 * Exposes only the generic MyBatis-Plus CRUD methods for BusinOutWave entities and declares no
 * queries of its own.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinOutWave;

public interface BusinOutWaveMapper extends BaseMapper<BusinOutWave> {

}
