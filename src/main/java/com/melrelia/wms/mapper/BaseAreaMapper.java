/*
 * Mapper for storage areas: it inherits generic CRUD from MyBatis-Plus BaseMapper and adds one
 * filtered list query and one branch-scoped query.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.vo.BaseAreaListVo;
import com.melrelia.wms.vo.BaseAreaNoOtherVo;

import java.util.List;

/**
 * @Description BaseAreaMapper
 */
public interface BaseAreaMapper extends BaseMapper<BaseArea> {

    List<BaseAreaNoOtherVo> queryBaseAreaList(BaseAreaQueryBo baseAreaQueryListBo);

    /**
     * Takes only a branch id and returns areas in list form together with their storage data.
     */
    List<BaseAreaListVo> queryBaseAreaAndStorageList(Long branchId);

}
