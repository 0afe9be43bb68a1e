package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.domain.WcsBaseOutTaskInfo;

import java.util.List;

/**
 * 出库任务Mapper接口
 *
 */
public interface WcsBaseOutTaskInfoMapper extends BaseMapper<WcsBaseOutTaskInfo> {


    /**
     * 查询出库任务列表(作为列表)
     *
     * @param wcsBaseOutTaskInfo 出库任务
     * @return 出库任务集合
     */
    @DataSource(value= DataSourceType.SLAVE)
    List<WcsBaseOutTaskInfo> selectWcsBaseOutTaskInfoListV2(WcsBaseOutTaskInfo wcsBaseOutTaskInfo);

}
