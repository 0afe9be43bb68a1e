/*
 * Declares the service for BusinOutWave records on top of MyBatis-Plus IService. Waves are added
 * from a list of order headers, looked up by group number or by a string key, and listed or
 * counted while waiting.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutWave;

import java.util.List;

/**
 * 出库波次Service接口
 */
@SuppressWarnings("ALL")
public interface IBusinOutWaveService extends IService<BusinOutWave> {

    /**
     * 新增
     *
     * @param businOutOrderSList 数据实体
     * @return Result
     */
    Result addWaveBySetGroup(List<BusinOutOrderS> businOutOrderSList);

    /**
     * 根据组号查询
     * @param groupNo groupNo
     * @return List
     */
    List<BusinOutWave> getWaveListByCode(String groupNo);


    /**
     * The parameter is named combineShItem even though the method name refers to an order number.
     */
    List<BusinOutWave> getWaveListByOrderNo(String combineShItem);


    /**
     * Filters waiting waves with a BusinOutOutCheckBo and returns entities.
     */
    List<BusinOutWave> getWaitWaveList(BusinOutOutCheckBo businOutOutCheckBo);

    /**
     * Takes no filter and returns a primitive int, so a count is always returned.
     */
    int totalWaitWaveList();

}
