/*
 * Mapper for acceptance records, adding to BaseMapper's CRUD one list query filtered through the
 * given query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinAcceptanceQueryBo;
import com.melrelia.wms.domain.BusinAcceptance;
import com.melrelia.wms.vo.BusinAcceptanceVo;

import java.util.List;

/**
 * @Description BusinAcceptanceMapper
 */
public interface BusinAcceptanceMapper extends BaseMapper<BusinAcceptance> {

    List<BusinAcceptanceVo> queryBusinAcceptanceListByUser(BusinAcceptanceQueryBo businAcceptanceQueryListBo);
}
