package com.melrelia.wms.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.OrderTrackingBo;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.OrderTrackingVo;

import java.util.List;

/**
 * 出库对接主表Service接口
 *
 *
 */
public interface IBusinOutOrderDService extends IService<BusinOutOrderD> {
    /**
     * 获取当前主单号的最大lineId值
     *
     * @param orderNo 订单号
     * @return 最大lineId值
     */
    Long getMaxLineId(String orderNo);

    /**
     * 根据订单号获取对接明细单
     *
     * @param orderNo 订单号
     * @return OrderDVo对象 对接明细vo
     */
    Result<List<BusinOutOrderDVo>> getListByOrderNo(String orderNo);

    /**
     * 根据对接主单获取明细单(行号去重)
     *
     * @param orderNo 订单号
     * @return List<BusinOutOrderD> 对接明细对象
     */
     List<BusinOutOrderD> getOrderDList(String orderNo);

    /**
     * 根据对接主单列表获取明细单列表信息
     *
     * @param orderNoS 订单号列表
     * @return List<BusinOutOrderD> 对接明细对象
     */
    List<BusinOutOrderD> getOrderDListByOrderNos(List<String> orderNoS);


    /**
     * 根据对接主单列表获取明细单列表信息
     *
     * @param orderNoS 订单号列表
     * @return List<BusinOutOrderDVo> 对接明细单列表Vo
     */
    List<BusinOutOrderDVo> getOrderDDetailListByOrderNos(List<String> orderNoS);

    /**
     * 根据对接主单+明细单号获取对应数据明细
     *
     * @param orderNo 订单号
     * @param lineId  客户明细单号
     * @return List<BusinOutOrderDVo> 订单明细单列表Vo
     */
    List<BusinOutOrderDVo> getOrderDDetailListByOrderNoAndLineId(String orderNo, String lineId);

    /**
     * Counts the order pool for the given warehouse, area, branch and company; all four ids go
     * into the lookup.
     */
    Integer getOrderPoolNum(Long warehouseId, Long areaId, Long branchId, Long companyId);

    /**
     * 根据BusinOutOrderS表的orderNo集合获取BusinOutOrderD表的orderNo和lineId
     * @param orderNoS
     * @return
     */
    List<BusinOutOrderDVo> getOrderDListByOrderNosV2(List<String> orderNoS);

    /**
     * 根据订单号和行号获取明细
     * @param orderNo
     * @param lineId
     * @return
     */
    BusinOutOrderD getByOrderNoAndLineId(String orderNo, String lineId);

    /**
     * Lists order detail rows for the given query, using the same query type that
     * IBusinOutOrderSService.queryInOrderList takes.
     */
    List<OrderDListVo> getOutOrderDList(OrderDListQueryBo bo);

    /**
     * Returns tracking rows for the given filter. The capitalised name must be kept as is by
     * callers.
     */
    List<OrderTrackingVo> OrderTracking(OrderTrackingBo bo);

    /**
     * Saves or updates in one batch the detail lines that belong to the given header order; the
     * header is passed, not the lines themselves.
     */
    boolean saveOrUpdateBatchByJinDie(BusinOutOrderS businOutOrderS);

    /**
     * 订单下同商品、同批次且未作业（初始化）的明细，无则为 null
     */
    BusinOutOrderD getNoComQtyInfo(String orderNo, String goodNo, String batchNo, Integer quant2, String pname, String operator);

    /**
     * 追溯码扫码：订单下该商品编码的明细，无则为 null
     */
    BusinOutOrderD selectOutTaskByQrOrderNo(String orderNo, String productCode);

    /**
     * 追溯码发送：订单下尚未标记已扫码投放的明细，无则为 null
     */
    BusinOutOrderD selectOutTaskByQrOrderNoScanPutStatus(String orderNo);
}
