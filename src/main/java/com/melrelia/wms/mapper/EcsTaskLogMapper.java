/*
 * Data access for ECS task log rows: BaseMapper supplies the CRUD, plus one list query on a query
 * object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.bo.EcsTaskLogQueryBo;
import com.melrelia.wms.domain.EcsTaskLog;

import java.util.List;

public interface EcsTaskLogMapper extends BaseMapper<EcsTaskLog> {

    /**
     * Marked with the SLAVE data source type, which sends this list query to a different data
     * source than the unannotated CRUD calls.
     */
    @DataSource(DataSourceType.SLAVE)
    List<EcsTaskLog> queryList(EcsTaskLogQueryBo ecsTaskLogQueryBo);
}
