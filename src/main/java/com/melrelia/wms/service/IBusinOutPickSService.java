/*
 * Declares the service for BusinOutPickS records on top of MyBatis-Plus IService. generatorOutPick
 * takes order numbers together with the matching header and line entity lists and returns a raw
 * Result with no type argument. The two statistics methods return a nullable Integer, and
 * queryByOrderNo returns a single BusinOutPickS entity.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutPickSQueryBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickS;
import com.melrelia.wms.vo.BusinOutPickSVo;

import java.util.List;

/**
 * 波次定义Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinOutPickSService extends IService<BusinOutPickS> {

    /**
     * 查询波次定义
     */
    List<BusinOutPickSVo> queryList(BusinOutPickSQueryBo businOutPickSQueryBo);

    /**
     * 优先级提升
     *
     * @param id id
     */
    Result<Boolean> improvePriority(Long id);

    /**
     * 生成出库任务
     *
     * @param orderNos 出库单号
     * @return Result
     */
    Result generatorOutPick(List<String> orderNos, List<BusinOutOrderS> orderSList, List<BusinOutOrderD> businOutOrderDList);

    /**
     * 统计补充订单数量
     */
    Integer statisticsSupplementOrderNumber(BusinOutOrderSQueryBo businOutOrderSQueryBo);

    /**
     * 获取波次信息
     */
    BusinOutPickS queryByOrderNo(String orderNo);

    /**
     * 统计补充订单数量
     */
    Integer statisticsSupplementOrderNumberV2(BusinOutOrderSQueryBoV2 orderSQueryBoV2);

    /**
     * Takes the same DpsInterfacebo as IBusinOutPickDService.updateTagsState and returns the same
     * Result<Boolean>.
     */
    Result<Boolean> updateTagsState(DpsInterfacebo bo);

}
