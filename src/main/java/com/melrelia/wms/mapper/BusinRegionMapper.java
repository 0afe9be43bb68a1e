/*
 * Data access for region records (BusinRegion): generic MyBatis-Plus CRUD, plus one list query
 * returning region VOs for the given filter object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinRegionQueryListBo;
import com.melrelia.wms.domain.BusinRegion;
import com.melrelia.wms.vo.BusinRegionVo;

import java.util.List;

public interface BusinRegionMapper extends BaseMapper<BusinRegion> {
    List<BusinRegionVo> queryBusinRegionList(BusinRegionQueryListBo bo);
}
