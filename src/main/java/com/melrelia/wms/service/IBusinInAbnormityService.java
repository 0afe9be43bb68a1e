/*
 * Declares the inbound-exception service on top of MyBatis-Plus IService<BusinInAbnormity>, which
 * supplies the generic CRUD methods, and adds paged listing, single-record lookup, two
 * change-handling entry points and two list lookups for exception rows.
 */
package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInAbnormityChangeBo;
import com.melrelia.wms.bo.BusinInAbnormityQueryBo;
import com.melrelia.wms.domain.BusinInAbnormity;
import com.melrelia.wms.vo.BusinInAbnormityVo;

import java.util.List;

/**
 * 入库异常列Service接口
 *
 */
public interface IBusinInAbnormityService extends IService<BusinInAbnormity> {

    /**
     * 查询入库异常列列表
     *
     * @param queryBo 入库异常列
     * @return 入库异常列集合
     */
    public List<BusinInAbnormityVo> pageAbnormity(BusinInAbnormityQueryBo queryBo);

    /**
     * 入库异常列详细信息
     *
     * @param id
     * @return
     */
    public BusinInAbnormityVo getInAbnormity(Long id);

    /**
     * 入库异常列处理变更
     *
     * @param changeBo
     * @return
     */
    public Result<Boolean> changeAbnormity(BusinInAbnormityChangeBo changeBo);


    /**
     * Has the same parameter and result type as changeAbnormity, so every implementation must
     * supply both change paths.
     */
    Result<Boolean> changeAbnormityV2(BusinInAbnormityChangeBo changeBo);
    /**
     * 查询所有明细
     *
     * @param orderId
     * @param orderNo
     * @return
     */
    public List<BusinInAbnormity> getBusinInAbnormityList(Long orderId, String orderNo);


    /**
     * An overload of the lookup above; a bare null first argument matches both Long and List<Long>
     * and fails to compile as ambiguous.
     */
    public List<BusinInAbnormity> getBusinInAbnormityList(List<Long> ids, String ACCEPTANCE_CONCLUSION_ONE);

}
