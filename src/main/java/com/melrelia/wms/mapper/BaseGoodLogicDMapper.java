/*
 * Mapper for goods conversion detail lines, with a query, an insert, a lookup by goods, storage
 * and logic id, and an update alongside BaseMapper's CRUD.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.vo.BaseGoodLogicDVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * <p>
 * 商品转化明细单 Mapper 接口
 * </p>
 *
 */
public interface BaseGoodLogicDMapper extends BaseMapper<BaseGoodLogicD> {

    List<BaseGoodLogicDVo> queryBaseGoodLogic(BaseGoodLogicDQueryListBo baseGoodsQueryBo);

    void saveBaseGoodLogicD(BaseGoodLogicD baseGoodLogicD);

    /**
     * The logic id is a String while goods and storage ids are Long. The three values are bound as
     * "goodId", "storageId" and "logicId".
     */
    BaseGoodLogicD queryGoodIdByStorageIdByLogicId(@Param("goodId") Long goodId, @Param("storageId") Long storageId, @Param("logicId") String logicId);

    void updateByBaseGoodLogicD(BaseGoodLogicD baseGoodLogicD);
}
