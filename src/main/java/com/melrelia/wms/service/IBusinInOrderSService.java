package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.BusinInOrderSDetailForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSForPdaQueryBo;
import com.melrelia.wms.bo.BusinInOrderSQueryBo;
import com.melrelia.wms.bo.BusinInOrderSdTransBo;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.pda.BusinInOrderDForPdaQueryBo;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.vo.BillingVo;
import com.melrelia.wms.vo.BusinInOrderDetailVo;
import com.melrelia.wms.vo.BusinInOrderRFVo;
import com.melrelia.wms.vo.BusinInOrderSDListVo;
import com.melrelia.wms.vo.BusinInOrderSVo;
import com.melrelia.wms.vo.OrderDListVo;

import java.util.List;

/**
 * 生成入库主表单Service接口
 *
 */
public interface IBusinInOrderSService extends IService<BusinInOrderS> {

    /**
     * 查询生成入库主表单列表
     *
     * @param queryBo 生成入库主表单
     * @return 生成入库主表单集合
     */
    List<BusinInOrderSVo> pageOrderS(BusinInOrderSQueryBo queryBo);



    /**
     * 查询入库数据列表Pda ERP接口后数据，通过状态0查询
     *
     * @param queryBo 生成入库主表单
     * @return 生成入库主表单集合
     */
    public List<BusinInOrderSDListVo> pageOrderSForPda(BusinInOrderSForPdaQueryBo queryBo);


    /**
     * 查询入库数据列表Pda ERP接口后数据，通过状态0查询
     * 1、使用数据库行锁防止并发
     *
     * @param orderSQueryBo 生成入库主表单
     * @return 生成入库主表单集合
     */
    List<BusinInOrderSDListVo> pageOrderSForPdaV2(BusinInOrderSForPdaQueryBo orderSQueryBo);


    /**
     * 领取当前任务功能
     *
     * @return
     */
    public Result<BusinInOrderDetailVo> getOrder(BusinInOrderSDetailForPdaQueryBo detailForPdaQueryBo);


    /**
     * 领取当前任务功能
     * 1、使用数据跨库行锁防止并发
     * @return
     */
    public Result<BusinInOrderDetailVo> getOrderV2(BusinInOrderSDetailForPdaQueryBo detailForPdaQueryBo);


    /**
     * 领取当前任务RF功能
     * @param orderDPdaQueryBo
     * @return
     */
    public AjaxResult<BusinInOrderRFVo> getOrderV3(BusinInOrderDForPdaQueryBo orderDPdaQueryBo);


    /**
     * 删除订单功能
     *
     * @param orderId
     * @return
     */
    public Result<Boolean> delOrderSandD(Long orderId,List<Long> ids);


    /**
     * 接单(把生成的入库单改成待收货状态)
     * @param ListIds
     * @return
     */
    public Result<Long> takenOrderToReceiving(Long orderId,List<Long> ListIds);

    /**
     *  校验入库主表状态
     * @param orderId
     * @return
     */
    Boolean ValidOrderSStatus(Long orderId);

    /**
     * 根据订单编号查询动态table信息
     * @param orderNo
     * @return
     */
    public BusinInOrderS queryByOrderNo(String orderNo);



    /**
     * 根据订单确认收货
     * @param transBo
     * @return
     */
    public Result<Boolean> confirmReceiving(BusinInOrderSdTransBo transBo);


    /**
     * 根据订单确认收货
     * @param billingVo
     * @return
     */
    public Result<Boolean> billing(BillingVo billingVo);

    /**
     * 生产回传确认收集方法修改
     * @param billingVo
     * @return
     */
    public Result<Boolean> billingV2(BillingVo billingVo);


    /**
     * b钻床
     * @param list
     * @return
     */
    public boolean saveOrUpdateBatchListByJinDie(List<BusinInOrderS> list);

    /**
     * 叫醒空压机
     * @param param
     * @return
     */
    public Result<Boolean> callTheHollowStomp(String param);


    /**
     * 出库数据列表
     *
     * @param queryBo 出库单主表
     * @return 出库表集合
     */
    List<OrderDListVo> queryOutOrderList(OrderDListQueryBo queryBo);
}
