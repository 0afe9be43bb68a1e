package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInReceivingSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSPullQueryBo;
import com.melrelia.wms.bo.BusinInReceivingSdTransBo;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinSpotCheckRecord;
import com.melrelia.wms.vo.BusinInReceivingDetailVo;
import com.melrelia.wms.vo.BusinInReceivingSDlListVo;
import com.melrelia.wms.vo.BusinInReceivingSVo;

import java.math.BigDecimal;
import java.util.List;

/**
 * 入库收货主Service接口
 *
 */
public interface IBusinInReceivingSService extends IService<BusinInReceivingS> {

    /**
     * 入库收货主分页拆单数据列表
     *
     * @param queryBo 查询条件
     * @return
     */
    List<BusinInReceivingSVo> pageReceivingS(BusinInReceivingSPullQueryBo queryBo);

    /**
     * 查询入库主表和明细数据库数据
     *
     * @param receivingId
     * @return
     */
    BusinInReceivingSVo queryReceivingSAndDList(Long receivingId);


    /**
     * 接单(把生成的入库单改成待收货状态)
     *
     * @param ListIds
     * @return
     */
    Result<Long> takenReceivingToBilling(Long receivingId, List<Long> ListIds);


    /**
     * 点验保存
     *
     * @param qty
     * @param billingD
     */
    public BusinSpotCheckRecord setBusinSpotCheckRecord(BigDecimal checkQty, BusinInBillingD billingD, BusinInBillingS billingS, BigDecimal qty);


    /**
     * @param orderNo
     * @Description 根据订单号批量更新状态
     * @return void
     **/
    void backUpdStatusByOrderNo(String orderNo);

    /**
     * 查询入库数据列表Pda ERP接口后数据，通过状态0查询
     *
     * @param receivingForPdaQueryBo 生成入库主表单
     * @return 生成入库主表单集合
     */
    List<BusinInReceivingSDlListVo> pageReceivingForPda(BusinInReceivingSForPdaQueryBo receivingForPdaQueryBo);


    /**
     * 领取当前任务功能
     *
     * @return
     */
    Result<BusinInReceivingDetailVo> getReceiving(BusinInReceivingSDetailForPdaQueryBo detailForPdaQueryBo);


    /**
     * 根据订单确认收货
     *
     * @param transBo
     * @return
     */
    Result<Boolean> confirmBilling(BusinInReceivingSdTransBo transBo);


    /**
     * 根据订单确认收货
     * @param transBo
     * @return
     */
    Result<Boolean> confirmBillingRFV2(BusinInReceivingSdTransBo transBo);

}
