/*
 * Mapper for consignors, adding branch trees, role-based id lists, a filtered list, a full list
 * and an auto-increment update to BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.wms.bo.BaseConsignorQueryBo;
import com.melrelia.wms.vo.BaseConsignorVo;
import com.melrelia.wms.vo.BranchTree;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description baseConsignorMapper
 */
public interface BaseConsignorMapper extends BaseMapper<BaseConsignor> {

    /**
     * The whole id list is bound as "branchIds", and one BranchTree is returned per result row.
     */
    List<BranchTree> selectBranchConsignor(@Param("branchIds") List<Long> branchIds);

    List<Long> selectConsignorListByRoleId(@Param("roleId") Long roleId);

    List<BaseConsignorVo> queryList(BaseConsignorQueryBo baseConsignorQueryBo);

    List<BaseConsignor> getAllBaseConsigor();

    /**
     * Returns nothing and takes only the consignor id bound as "id".
     */
    void updateAutoInCreMent(@Param("id") Long id);
}
