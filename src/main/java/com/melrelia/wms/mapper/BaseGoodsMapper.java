/*
 * Mapper for goods, adding several list variants driven by BaseGoodsQueryBo plus lookups by id, by
 * goods number and by name together with number.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BaseGoodsQueryBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.vo.BaseGoodsVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description baseGoodsMapper
 */
public interface BaseGoodsMapper extends BaseMapper<BaseGoods> {

    List<BaseGoodsVo> queryList(BaseGoodsQueryBo baseGoodsQueryBo);

    List<BaseGoodsVo> queryListForLogic(BaseGoodsQueryBo baseGoodsQueryBo);
    /**
     * The goods number lookup used by listeners is separate from this id lookup, and both take one
     * unannotated argument.
     */
    BaseGoods queryById(Long goodId);
    BaseGoods queryByGoodNo(String goodNo);
    /**
     * 根据商品名称查询入库商品不存在于现有 商品档案
     *
     * @param baseGoodsQueryBo bo
     * @return list
     */
    List<BaseGoodsVo> queryListByStock(BaseGoodsQueryBo baseGoodsQueryBo);

    List<BaseGoodsVo> queryListV2(BaseGoodsQueryBo baseGoodsQueryBo);

    /**
     * Both name and number are bound and one goods row is returned, so the pair is expected to
     * match at most one record.
     */
    BaseGoods queryGoodNoByGoodName(@Param("goodName") String goodName,@Param("goodNo")String goodNo);
}
