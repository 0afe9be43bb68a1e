package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInBillingDEditBo;
import com.melrelia.wms.bo.BusinInBillingDQueryBo;
import com.melrelia.wms.bo.QueryBillingDetailBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.vo.BusinInBillingDVo;
import com.melrelia.wms.vo.QueryBillingDetailVo;

import java.util.List;

/**
 * 入库开单明细Service接口
 *
 */
public interface IBusinInBillingDService extends IService<BusinInBillingD> {

    /**
     * 入库开单明细拆单
     *
     * @param editBos
     * @return
     */
    public Result<List<BusinInBillingDVo>> billingDSplit(List<BusinInBillingDEditBo> editBos);

    /**
     * 查询入库开单明细
     *
     * @param queryBo
     * @return
     */
    public List<BusinInBillingD> queryBillingD(BusinInBillingDQueryBo queryBo);

    /**
     * 入库开单明细库存异常处理
     *
     * @param ids
     * @return
     */
    Result<Boolean> billingToAdnormalByIds(ValidList<Long> ids);

    /**
     * 入库开单明细库存异常处理
     *
     * @param ids
     * @return
     */
    Result<Boolean> billingToAdnormalByIdsFL(ValidList<Long> ids);

    /**
     * 入库开单明细库存异常处理
     *
     * @param ids
     * @return
     */
    Result<Boolean> billingToAdnormalByIdsRFV2(ValidList<Long> ids);


    /**
     * 确认规则数据库操作
     *
     * @param billingId
     * @param editBos
     * @return
     */
    Result<Boolean> confirmBilling(Long billingId, List<BusinInBillingDEditBo> editBos);




    /**
     * 托盘号校验
     * @param ids
     * @return
     */
    Result<Long> CheckBillingD(ValidList<Long> ids);

    /**
     * Lists billing details under one billing header ID, the parent "s" record. This mirrors
     * queryListBySid on the order and receiving detail services, which take a header ID the same
     * way.
     */
    List<BusinInBillingD> queryListBySid(Long s);

    /**
     * @Description 订单信息查询/详情
     * @params * @param detailBo
     * @return java.util.List<com.melrelia.wms.vo.QueryBillingDetailVo>
     **/
    List<QueryBillingDetailVo> queryBillingDetail(QueryBillingDetailBo detailBo);
}
