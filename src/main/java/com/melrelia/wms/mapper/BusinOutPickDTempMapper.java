/*
 * Data access for temporary pick-detail rows (BusinOutPickDTemp): generic MyBatis-Plus CRUD, plus
 * one query for stock-exception VOs by order number and line status, and one for pick-task detail
 * VOs for a list of ids bound as ids.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.domain.BusinOutPickDTemp;
import com.melrelia.wms.vo.BusinOutPickDTempVo;
import com.melrelia.wms.vo.BusinOutStockExceptionVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutPickDTempMapper extends BaseMapper<BusinOutPickDTemp> {
    /**
     * 移库异常查询
     * @param orderNo
     * @param lineStatus
     * @return
     */
    List<BusinOutStockExceptionVo> stockExceptionByOrderNo(@Param("orderNo")String orderNo, @Param("lineStatus")String lineStatus);

    /**
     * 查询多条货位拣货任务明细
     * @param ids
     * @return
     */
    List<BusinOutPickDTempVo> queryPiecePickDList(@Param("ids") List<Long> ids);
}
