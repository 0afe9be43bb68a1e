/*
 * MyBatis-Plus mapper for WmsErpIn rows. It adds a list query and a status update by id, both
 * annotated to run on the SLAVE data source.
 */
package com.melrelia.interfe.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.inter.entity.jindie.WmsErpIn;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface WmsErpInMapper extends BaseMapper<WmsErpIn> {


    @DataSource(value = DataSourceType.SLAVE)
    List<WmsErpIn> selectWmsErpInList();

    @DataSource(value = DataSourceType.SLAVE)
    void updateWmsErpInData(@Param("id") Long id, @Param("status") String status);
}
