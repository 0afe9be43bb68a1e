/*
 * Data access for inbound task rows. BaseMapper supplies CRUD, while the single list query,
 * filtered by the properties of a WcsBaseInTaskInfo example object, is marked with the SLAVE data
 * source type.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.domain.WcsBaseInTaskInfo;

import java.util.List;

public interface WcsBaseInTaskInfoMapper extends BaseMapper<WcsBaseInTaskInfo> {
    /**
     * 查询入库任务列表
     *
     * @param wcsBaseInTaskInfo 入库任务
     * @return 入库任务集合
     */
    @DataSource(value= DataSourceType.SLAVE)
    List<WcsBaseInTaskInfo> selectWcsBaseInTaskInfoListV2(WcsBaseInTaskInfo wcsBaseInTaskInfo);

}
