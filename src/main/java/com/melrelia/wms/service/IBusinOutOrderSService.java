package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutRedAddBo;
import com.melrelia.wms.bo.NeedSupplementOrderListBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.WaveDeleteOrderBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.qrcode.entity.QrCodeOutInfo;
import com.melrelia.wms.vo.BusinOutCancelOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderDSupplementVo;
import com.melrelia.wms.vo.BusinOutOrderSVo;
import com.melrelia.wms.vo.BusinOutOrderSVoV2;
import com.melrelia.wms.vo.BusinOutOrderStatisticsVo;
import com.melrelia.wms.vo.BusinOutWaveVo;
import com.melrelia.wms.vo.IssueVo;
import com.melrelia.wms.vo.OrderDListVo;

import java.util.List;

/**
 * 出库对接主表Service接口
 *
 *
 */
public interface IBusinOutOrderSService extends IService<BusinOutOrderS> {

    /**
     * 查询列表
     */
    List<BusinOutOrderSVo> queryList(BusinOutOrderSQueryBo bo);

    /**
     * 获取订单出库信息
     * @param bo 获取订单出库信息参数
     * @return 订单出库信息
     */
    Result<BusinOutOrderStatisticsVo> getOrderStatistics(BusinOutOrderSQueryBo bo);

    /**
     * 订单明细红冲
     * @param bos
     * @return 是否成功
     */
    Result<Boolean> orderDetailRed(List<BusinOutRedAddBo> bos);

    /**
     * 整单红冲
     * @param bo
     * @return
     */
    Result<Boolean> wholeOrderRed(OrderNoBo bo);

    /**
     * 波次订单列表
     * @param bo
     * @return
     */
    Result<List<BusinOutWaveVo>> waveOrderList(BusinOutOutCheckBo bo);

    /**
     * 波次设置搭配组
     * @param bo
     * @return
     */
    Result<Boolean> waveSetGroup(List<Long> bo);

    /**
     * 波次重组
     *
     * @param pks
     * @return
     */
    Result<Boolean> recombinationGroup(List<Long> pks);

    /**
     * 波次删除订单
     * @param bo
     * @return
     */
    Result<Boolean> waveDeleteOrder(WaveDeleteOrderBo bo);

    /**
     * 波次重新安排
     * @param bo
     * @return
     */
    Result<Boolean> waveCancel(String bo);

    /**
     * 需补货订单列表
     * @param bo
     * @return
     */
    Result<List<BusinOutOrderDSupplementVo>> needSupplementOrderList(NeedSupplementOrderListBo bo);

    /**
     * 波次分配车辆
     * @param bo
     * @return
     */
    Result<Boolean> waveDistribution(String bo);

    /**
     * 波次分配车辆(非重新分配)
     * @param bo
     * @return
     */
    Result<Boolean> waveDistributionFl(String bo);

    /**
     * 波次补货确认
     * @param bo
     * @return
     */
    Result<Boolean> waveSupplement(List<Long> bo);

    /**
     * 需出库 - 等待货位 列表
     * @param branchId 仓库id
     * @return
     */
    Result<List<BusinOutOrderSVo>> chooseLocationOrderList(Long branchId);

    /**
     *
     * @param bo：orderNo 订单号
     * @param remark 异常原因
     * @param outTime 打印拣货 下架status为为10 时传true
     * @return
     */
    Result<Boolean> handleException(OrderNoBo bo,String remark,Boolean outTime);

    /**
     * 订单异常列表
     * @param bo 请求参数
     * @return
     */
    List<BusinOutOrderSVo> exceptionList(BusinOutOrderSQueryBo bo);


    /**
     * Sets the status of the order with this order number and returns the order entity.
     */
    BusinOutOrderS updateStatusByOrderNo(String orderNo, String status);

    /**
     * Returns the header entity for an order number, not wrapped in a Result, so callers handle a
     * missing order themselves.
     */
    BusinOutOrderS queryByOrderNo(String orderNo);

    /**
     * Issues the order described by the given value object and reports success through the Result.
     */
    Result<Boolean> issue(IssueVo bo);

    /**
     * Lists order rows for the given query, using the same query type as
     * IBusinOutOrderDService.getOutOrderDList.
     */
    List<OrderDListVo> queryInOrderList(OrderDListQueryBo bo);

    /**
     * V2 list query that takes and returns the V2 types, kept apart from queryList and its
     * original types.
     */
    List<BusinOutOrderSVoV2> queryListV2(BusinOutOrderSQueryBoV2 bo);

    /**
     * 获取订单出库信息 v2
     * @param bo 获取订单出库信息参数
     * @return 订单出库信息
     */
    Result<BusinOutOrderStatisticsVo> getOrderStatisticsV2(BusinOutOrderSQueryBoV2 bo);


    /**
     * Lists cancelled orders using the V2 query object.
     */
    List<BusinOutCancelOrderSVo> queryCancelList(BusinOutOrderSQueryBoV2 bo);

    /**
     * Fetches a header by order number; the parameter name suggests it is meant for the most
     * recent order.
     */
    BusinOutOrderS getByOrder(String lastOrderNo);

    /**
     * 获取订单主单信息
     *
     * @param orderNo 订单号
     * @return 订单主单数据
     */
    Result<BusinOutOrderS> getInfoSByOrderNo(String orderNo);

    /**
     * 检查DPS是否封箱或者出库完成
     *
     * @param orderNo 当前订单号
     * @return Boolean true 不可以 false 可以
     */
    Result<Boolean> checkDpsClose(String orderNo);

    /**
     * Creates a header order from a single detail line and reports the outcome through the Result.
     */
    Result<Boolean> insertOrderS(BusinOutOrderD businOutOrderD);

    /**
     * Batch save or update of header orders, the header level counterpart of
     * IBusinOutOrderDService.saveOrUpdateBatchByJinDie.
     */
    boolean saveOrUpdateBatchListByJinDie(List<BusinOutOrderS> businOutOrderSS);

    /**
     * Takes no arguments; the operation is entirely decided inside the implementation.
     */
    Result<Boolean> emptyStomp();

    /**
     * 追溯码出库任务：出库单及各商品的计划数量与已扫码数量（单号为空时列出全部）
     */
    List<QrCodeOutInfo> listQrCodeOutInfo(String orderNo);
}
