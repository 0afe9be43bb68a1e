package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BaseGoodLogicS;

/**
 * <p>
 * 商品转化单 Mapper 接口
 * </p>
 *
 */
public interface BaseGoodLogicSMapper extends BaseMapper<BaseGoodLogicS> {

}
