/*
 * Declares MyBatis queries for outbound order lines (BusinOutOrderD). Detail VOs can be fetched by
 * one order number, by a list of numbers, or by number plus line id. Other methods return details
 * with stock by order number, a pooled quantity sum keyed by four ids, entity lists, line lists,
 * tracking rows and the highest line id. CRUD comes from MyBatis-Plus BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.OrderTrackingBo;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.OrderTrackingVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutOrderDMapper extends BaseMapper<BusinOutOrderD> {

    /**
     * 根据订货单编号查询出库订货单明细
     * @param orderNo
     * @return
     */
    List<BusinOutOrderDVo> getListByOrderNo(String orderNo);

    /**
     * 根据订货单编号查询出库订货单明细
     * @param orderNos
     * @return
     */
    List<BusinOutOrderDVo> getOrderDDetailListByOrderNos(@Param("orderNos") List<String> orderNos);

    /**
     * 根据订货单编号以及订单行号查询出库订货单明细
     * @param orderNo
     * @param lineId
     * @return
     */
    List<BusinOutOrderDVo> getOrderDDetailListByOrderNoAndLineId(@Param("orderNo") String orderNo, @Param("lineId") String lineId);

    List<BusinOutOrderDVo> getOrderDetailAndStockByOrderNo(String orderNo);

    /**
     * All four ids are boxed Longs bound by name. The sum comes back as a boxed Integer, which
     * MyBatis leaves null when the statement yields no row.
     */
    Integer getOrderPoolSum(@Param("branchId") Long branchId, @Param("consignorId") Long consignorId, @Param("goodId") Long goodId, @Param("batchId") Long batchId);

    /**
     * Takes the same order-number list as getOrderDDetailListByOrderNos but returns entities
     * instead of VOs.
     */
    List<BusinOutOrderD> getListByOrderNos(@Param("orderNos") List<String> orderNos);

    /**
     * Returns one String per result row, so an order whose statement yields several rows gives
     * several values.
     */
    List<String> getIsAuto(String orderNo);

    List<OrderDListVo> selectOutOrderDList(OrderDListQueryBo bo);
    List<OrderTrackingVo> OrderTracking(OrderTrackingBo bo);

    /**
     * Returns a boxed Long that MyBatis leaves null when the query yields no value, so any caller
     * deriving a next line id from it must handle null.
     */
    Long getMaxLineId(@Param("orderNo") String orderNo);
}
