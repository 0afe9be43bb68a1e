/*
 * Declares MyBatis queries for outbound order headers (BusinOutOrderS). Filtered lists take one of
 * two query-object versions. Headers can also be looked up by a list of order numbers or by a
 * header id. Further queries return an exception list, a cancelled-order list, and per-product
 * planned and scanned traceability-code counts for one order. Generic CRUD comes from MyBatis-Plus
 * BaseMapper.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.qrcode.entity.QrCodeOutInfo;
import com.melrelia.wms.vo.BusinOutCancelOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderSVoV2;
import com.melrelia.wms.vo.OrderDListVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

public interface BusinOutOrderSMapper extends BaseMapper<BusinOutOrderS> {

    /**
     * 根据条件查询订货单头列表
     * @param bo
     * @return
     */
    List<BusinOutOrderSVo> queryList(BusinOutOrderSQueryBo bo);

    /**
     * 根据订单编号集合查询订货单头
     * @param orderNos
     * @return
     */
    List<BusinOutOrderSVo> queryListByOrderNos(@Param("orderNos") List<String> orderNos);


    /**
     * Returns line-level OrderDListVo rows from this header mapper, taking the same query object
     * as BusinOutOrderDMapper.selectOutOrderDList.
     */
    List<OrderDListVo> queryInOrderList(OrderDListQueryBo bo);


    /**
     * Keyed by one header id but returns a list, so several matching rows do not make MyBatis
     * throw.
     */
    List<BusinOutOrderSVo> queryOrderSBySId(Long sId);


    /**
     * Takes the same BusinOutOrderSQueryBo as queryList.
     */
    List<BusinOutOrderSVo> exceptionList(BusinOutOrderSQueryBo bo);

    List<BusinOutOrderSVoV2> queryListV2(BusinOutOrderSQueryBoV2 bo);

    /**
     * Shares BusinOutOrderSQueryBoV2 with queryListV2 but maps results to cancelled-order VOs.
     */
    List<BusinOutCancelOrderSVo> queryCancelList(BusinOutOrderSQueryBoV2 bo);

    /**
     * 追溯码出库任务：出库单及各商品的计划数量与已扫码数量
     */
    List<QrCodeOutInfo> listQrCodeOutInfo(@Param("orderNo") String orderNo);
}
