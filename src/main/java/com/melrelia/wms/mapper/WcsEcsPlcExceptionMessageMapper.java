/*
 * Paged reads of exception message rows. BaseMapper supplies CRUD, and listPage takes a
 * MyBatis-Plus Page plus a query condition wrapper and returns a page of view objects.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.melrelia.common.annotation.DataSource;
import com.melrelia.common.enums.DataSourceType;
import com.melrelia.wms.domain.WcsEcsPlcExceptionMessage;
import com.melrelia.wms.vo.WcsEcsPlcExceptionMessageVo;

import org.apache.ibatis.annotations.Param;

public interface WcsEcsPlcExceptionMessageMapper  extends BaseMapper<WcsEcsPlcExceptionMessage> {
    /**
     * With a Page as the first argument, MyBatis-Plus pagination fills in the page's records and
     * total. The wrapper is bound as ew, the name its generated SQL segments are read through.
     */
    @DataSource(value = DataSourceType.SLAVE)
    IPage<WcsEcsPlcExceptionMessageVo> listPage(Page<?> pages, @Param("ew") Wrapper<?> queryWrapper);
}
