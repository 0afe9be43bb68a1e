/*
 * Provides MyBatis-Plus CRUD for cancelled outbound orders, plus a list query by order number that
 * returns the entities themselves rather than VOs.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinOutCancelOrder;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutCancelOrderMapper extends BaseMapper<BusinOutCancelOrder> {
    List<BusinOutCancelOrder> queryList(@Param("orderNo")String orderNo);
}
