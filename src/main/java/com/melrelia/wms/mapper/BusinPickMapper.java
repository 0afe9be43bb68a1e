/*
 * Data access for pick records (BusinPick): generic MyBatis-Plus CRUD, plus one list query whose
 * filter comes from the properties of a query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinPickQueryListBo;
import com.melrelia.wms.domain.BusinPick;
import com.melrelia.wms.vo.BusinPickFindByUserVo;

import java.util.List;

public interface BusinPickMapper extends BaseMapper<BusinPick> {

    /**
     * 根据用户关联查询拣货列表
     * @param queryBo
     * @return
     */
    List<BusinPickFindByUserVo> queryBusinPickListByUser(BusinPickQueryListBo queryBo);
}
