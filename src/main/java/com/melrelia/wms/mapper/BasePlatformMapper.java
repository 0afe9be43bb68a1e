/*
 * Mapper for platforms, adding one filtered list query to BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BasePlatformQueryListBo;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.vo.BasePlatformVo;

import java.util.List;

/**
 * @Description basePlatformMapper
 */
public interface BasePlatformMapper extends BaseMapper<BasePlatform> {

    /**
     * Takes the list query object directly and returns view objects.
     */
    List<BasePlatformVo> queryBasePlatformList(BasePlatformQueryListBo basePlatformQueryListBo);

}
