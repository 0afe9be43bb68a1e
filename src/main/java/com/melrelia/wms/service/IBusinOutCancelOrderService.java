/*
 * Service contract for cancelled-order records, built on the MyBatis-Plus IService for
 * BusinOutCancelOrder; beyond generic CRUD it lists cancellations, returns their goods to
 * locations from a validated batch of requests, and recommends or allocates locations.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.ReturnToShelfBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutCancelOrderVO;

import java.util.List;

/**
 * 取消订单信息Service接口
 *
 *
 */
public interface IBusinOutCancelOrderService extends IService<BusinOutCancelOrder> {

    /**
     * Two queryList overloads: this one takes a single cancel order number and wraps view objects
     * in a Result, while the other takes a list of numbers and returns entities directly.
     */
    Result<List<BusinOutCancelOrderVO>> queryList(String cancelOrderNo);

    List<BusinOutCancelOrder> queryList(List<String> cancelNos);

    /**
     * 取消单归货位
     * @param bos
     * @return
     */
    Result<Boolean> returnToShelf(ValidList<ReturnToShelfBo> bos);

    /**
     * 查询推荐货位
     *
     * @param bo {@link BaseLocationRecommendBo}
     * @return 推荐结果
     */
    TableDataInfo<List<BaseLocationVo>> recommendLocations(BaseLocationRecommendBo bo);

    /**
     * 异常订单重新分配货位
     *
     * @param count 订单sku数量
     * @return
     */
    Result<List<BaseLocationVo>> distributionLocation(Integer count);
}
