package com.melrelia.wms.mapper;

import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.domain.WcsBaseLocation;

import org.apache.ibatis.annotations.Mapper;

/**
 * wcs货位
 */
@Mapper
public interface BaseWcsLocationMapper {

    /**
     * 通过ID查询wcs货位
     * @param id
     * @return
     */
    @DataSource(value = DataSourceType.SLAVE)
    WcsBaseLocation getByID(Long id);
}
