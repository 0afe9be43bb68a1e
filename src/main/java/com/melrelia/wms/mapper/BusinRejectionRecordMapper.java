/*
 * Exposes only the generic MyBatis-Plus CRUD methods for BusinRejectionRecord rows and declares no
 * extra queries.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinRejectionRecord;

public interface BusinRejectionRecordMapper extends BaseMapper<BusinRejectionRecord> {
}
