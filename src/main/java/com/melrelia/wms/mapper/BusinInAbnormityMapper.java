/*
 * Mapper for inbound abnormity records, adding to BaseMapper's CRUD a single list query driven by
 * a query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInAbnormityQueryBo;
import com.melrelia.wms.domain.BusinInAbnormity;
import com.melrelia.wms.vo.BusinInAbnormityVo;

import java.util.List;

/**
 * @Description BusinInAbnormityMapper
 */
public interface BusinInAbnormityMapper extends BaseMapper<BusinInAbnormity> {

    List<BusinInAbnormityVo> pageAbnormity(BusinInAbnormityQueryBo businInAbnormityQueryBo);

}
