/*
 * Data access for BusinSpecial records: generic MyBatis-Plus CRUD, plus one list query returning
 * VOs filtered by a query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinSpecialQueryListBo;
import com.melrelia.wms.domain.BusinSpecial;
import com.melrelia.wms.vo.BusinSpecialVo;

import java.util.List;

public interface BusinSpecialMapper extends BaseMapper<BusinSpecial> {
    List<BusinSpecialVo> queryBusinSpecialListByUser(BusinSpecialQueryListBo queryBo);
}
