/*
 * Data access for pick-order headers (BusinOutPickS): generic MyBatis-Plus CRUD, a filtered list,
 * and two supplement-order counts, one for each version of the outbound query object.
 */
package com.melrelia.wms.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutPickSQueryBo;
import com.melrelia.wms.domain.BusinOutPickS;
import com.melrelia.wms.vo.BusinOutPickSVo;

import java.util.List;

public interface BusinOutPickSMapper extends BaseMapper<BusinOutPickS> {
    /**
     * 查询需要仓管补货的补货拣货单
     * @param bo
     * @return
     */
    Integer statisticsSupplementOrderNumber(BusinOutOrderSQueryBo bo);

    List<BusinOutPickSVo> queryList(BusinOutPickSQueryBo queryVo);

	/**
	 * V2 counterpart of statisticsSupplementOrderNumber, taking BusinOutOrderSQueryBoV2; both
	 * return a boxed Integer.
	 */
	Integer statisticsSupplementOrderNumberV2(BusinOutOrderSQueryBoV2 bo);
}
