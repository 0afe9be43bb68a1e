/*
 * Plain BaseMapper CRUD for JimuReportTypeConfig rows, with no added queries.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.JimuReportTypeConfig;

public interface JimuReportTypeConfigMapper extends BaseMapper<JimuReportTypeConfig>{
}
