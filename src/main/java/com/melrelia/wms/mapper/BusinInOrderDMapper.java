/*
 * Mapper for inbound order detail lines. It adds to BaseMapper's CRUD queries for detail views,
 * detail lists, a PDA detail view, an inventory list, per-order entry counts and a received
 * quantity lookup.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInOrderDListQueryBo;
import com.melrelia.wms.bo.BusinInOrderDQueryBo;
import com.melrelia.wms.bo.OrderEntriesBo;
import com.melrelia.wms.bo.WarehousingQueryBo;
import com.melrelia.wms.bo.pda.BusinInOrderDForPdaQueryBo;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.vo.BusinInOrderDListVo;
import com.melrelia.wms.vo.BusinInOrderDVo;
import com.melrelia.wms.vo.BusinInOrderRFVo;
import com.melrelia.wms.vo.QueryQnventoryListVo;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description BusinInOrderDMapper
 */
public interface BusinInOrderDMapper extends BaseMapper<BusinInOrderD> {

    List<BusinInOrderDVo> queryOrderD(BusinInOrderDQueryBo businInOrderDQueryBo);

    /**
     * Uses its own list query object, distinct from the one taken by queryOrderD.
     */
    List<BusinInOrderDListVo> queryOrderDList(BusinInOrderDListQueryBo businInOrderDQueryBo);

    /**
     * Returns a single view for the PDA query, so the statement is expected to match at most one
     * row.
     */
    BusinInOrderRFVo selectPdaOrderDInfo(BusinInOrderDForPdaQueryBo businInOrderDPdaQueryBo);

    /**
     * Driven by the warehousing query object and returns inventory list rows.
     */
    List<QueryQnventoryListVo> queryQnventoryListV2(WarehousingQueryBo warehousingQueryBo);

    /**
     * 根据入库单号 查询入库数量
     *
     * @param orderNos 入库单号
     * @return 入库数量列表
     */
    List<OrderEntriesBo> selectSourceEntryCountByOrderNos(@Param("orderNos") List<String> orderNos);

    /**
     * 根据入库单号获取收货数量
     * @param orderNo
     * @param extend2
     */
    String selectQtyByOrderNoAndExtend2(@Param("orderNo") String orderNo,@Param("extend2") String extend2);
}
