/*
 * Mapper for inbound order headers, adding to BaseMapper's CRUD paged header queries for web and
 * PDA, PDA detail lines by id, a full record by id, an outbound order list and a status update by
 * order number.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinInOrderSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSQueryBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.vo.BusinInOrderSDListVo;
import com.melrelia.wms.vo.BusinInOrderSVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.pda.BusinInOrderDVoForPda;

import java.util.List;

import org.apache.ibatis.annotations.Param;

/**
 * @Description BusinInOrderSMapper
 */
public interface BusinInOrderSMapper extends BaseMapper<BusinInOrderS> {

    List<BusinInOrderSVo> pageOrderS(BusinInOrderSQueryBo businInOrderSQueryBo);

    /**
     * The PDA page returns header rows with detail lists rather than the plain header views of
     * pageOrderS.
     */
    List<BusinInOrderSDListVo> pageOrderSForPda(BusinInOrderSForPdaQueryBo businInOrderSForPdaQueryBo);

    /**
     * The header id is a Long here, while getAll below takes the id as a String.
     */
    List<BusinInOrderDVoForPda> queryOrderDForPda(Long id);

    /**
     * 获取所有数据信息
     * @param id id
     * @return 结果
     */
    BusinInOrderS getAll(String id);

    /**
     * 出库单管理
     * @param orderDListQueryBo 参数
     * @return 结果
     */
    List<OrderDListVo> queryOutOrderList(OrderDListQueryBo orderDListQueryBo);

    /**
     * Returns nothing. It sets the status string bound as "orderStatus" on the order bound as
     * "orderNo".
     */
    void updateOrderStatusByOrderNo(@Param("orderNo") String orderNo, @Param("orderStatus") String orderStatus);
}
