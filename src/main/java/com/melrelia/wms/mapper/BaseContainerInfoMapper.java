/*
 * Mapper for the rules tied to containers. Both of its own methods carry @DataSource(SLAVE), so
 * they run against the SLAVE data source rather than the default one.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.domain.BaseContainerInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

/**
 * 容器对应规则信息Mapper接口
 */
@Mapper
public interface BaseContainerInfoMapper extends BaseMapper<BaseContainerInfo> {
    /**
     * 查询容器对应规则信息列表
     * 
     * @param baseContainerInfo 容器参数
     * @return 容器参数集合
     */
    @DataSource(value = DataSourceType.SLAVE)
    List<BaseContainerInfo> selectBaseContainerInfoList(BaseContainerInfo baseContainerInfo);

    /**
     * Replaces oldGoodNo with newGoodNo together with the given specifications, and returns the
     * count MyBatis reports for the update.
     */
    @DataSource(value = DataSourceType.SLAVE)
    Integer updateWcsBaseContainerInfoGoodNo(@Param("oldGoodNo") String oldGoodNo, @Param("newGoodNo") String newGoodNo, @Param("specifications") String specifications);
}
