/*
 * Handles cancelled outbound order lines. It lists them with goods, location, area, batch,
 * consignor and outbound-summary details. It returns them to shelf by applying the chosen
 * locations and quantities and then passing the rows to the shelving service. It also suggests
 * storage locations for one cancelled line, or for an inner-check record turned into a cancelled
 * line. Both suggestion paths ask the location service for location ids and then resolve those ids
 * into location view objects. The class keeps no state of its own beyond the injected services and
 * the inherited mapper.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.core.page.TableDataInfo;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.wms.bo.BaseLocationRecommendBo;
import com.melrelia.wms.bo.ReturnToShelfBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.mapper.BusinOutCancelOrderMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinOutCancelOrderService;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutCancelOrderVO;

import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *                          * @Description:    业务层实现类,取消订单操作
 *                         
 */
@Service
public class BusinOutCancelOrderServiceImpl extends ServiceImpl<BusinOutCancelOrderMapper, BusinOutCancelOrder> implements IBusinOutCancelOrderService {


    private static final Logger log = LoggerFactory.getLogger(BusinOutCancelOrderServiceImpl.class);
    @Resource
    private IBaseGoodsService baseGoodsService;
    @Resource
    private IBaseLocationService baseLocationService;
    @Resource
    private IBusinInShelfDService iBusinInShelfDService;
    @Resource
    private ISysBatchService iSysBatchService;
    @Resource
    private IBaseConsignorService iBaseConsignorService;
    @Resource
    private IBaseAreaService iBaseAreaService;

    /**
     * Supplies the outbound summary for an order number; queryList takes only the salesman from
     * it.
     */
    @Resource
    private IBusinOutOrderSService outOrderSService;

    /**
     * Used only by distributionLocation, which builds a cancelled line from one of its records.
     */
    @Resource
    private IBusinOutInnerCheckService innerCheckService;

    /**
     * Builds one view object per cancelled row for the order number. The first missing reference
     * (goods, location, area, batch, consignor or summary) returns an error at once and drops
     * every row already built.
     */
    @Override
    public Result<List<BusinOutCancelOrderVO>> queryList(String orderNo) {
        List<BusinOutCancelOrder> businOutCancelOrders = baseMapper.queryList(orderNo);
        List<BusinOutCancelOrderVO> cancelList = new ArrayList<>();
        for (BusinOutCancelOrder cancelOrder : businOutCancelOrders) {
            BusinOutCancelOrderVO orderVO = new BusinOutCancelOrderVO();
            BaseGoods goods = baseGoodsService.getById(cancelOrder.getGoodId());
            if (goods == null) {
                return Result.err("商品信息异常");
            }
            // A location id of 0 marks a row with no location yet; such rows skip the area lookup
            // and leave the location, recommended location, actual location id and area code
            // unset.
            if (cancelOrder.getLocationId() != 0L) {
                BaseLocation location = baseLocationService.getById(cancelOrder.getLocationId());
                if (location == null) {
                    return Result.err("货位信息异常");
                }
                BaseArea area = iBaseAreaService.getById(location.getAreaId());
                if (area == null) {
                    return Result.err("区域异常");
                }
                orderVO.setLocation(location.getLocationName());
                // The recommended location starts as the row's current location, so the client
                // sees the existing slot as the default choice.
                orderVO.setRecommendLocation(location.getLocationName());
                orderVO.setActualLocationId(location.getId());
                orderVO.setAreaCode(area.getAreaCode());
            }
            SysBatch batch = iSysBatchService.getById(cancelOrder.getBatchId());
            if(batch == null){
                return Result.err("批号信息异常");
            }
            BaseConsignor consignor = iBaseConsignorService.getById(cancelOrder.getConsignorId());
            if(consignor == null){
                return Result.err("业主信息异常");
            }
            // Looked up once per row, so rows sharing an order number fetch the same summary
            // again.
            BusinOutOrderS outOrderS = outOrderSService.getByOrder(cancelOrder.getOrderNo());
            if (outOrderS == null){
                return Result.err("出库汇总数据异常");
            }
            orderVO.setGoodName(goods.getGoodName());
            orderVO.setGoodNo(goods.getGoodNo());
            orderVO.setPackageQty(goods.getPackageQty());
            orderVO.setUnit(goods.getUnit());
            orderVO.setBatchNo(batch.getBatchNo());
            orderVO.setExpiredDate(batch.getExpiredDate());
            orderVO.setProductionDate(batch.getProductionDate());
            orderVO.setConsignorCode(consignor.getConsignorCode());
            orderVO.setConsignorName(consignor.getConsignorName());
            orderVO.setPlaneQty(cancelOrder.getQty());
            // Splits the planned quantity into whole cases and loose pieces: qty 25 with
            // packageQty 10 gives 2 cases and 5 pieces. A package quantity of zero makes
            // BigDecimal throw ArithmeticException.
            BigDecimal[] bigDecimals = cancelOrder.getQty().divideAndRemainder(goods.getPackageQty());
            orderVO.setPlaneCaseQty(bigDecimals[0]);
            orderVO.setPlanePieceQty(bigDecimals[1]);
            orderVO.setFactory(goods.getFactory());
            orderVO.setWaster(goods.getWaster());
            orderVO.setUserSalesman(outOrderS.getUserSalesman());
            orderVO.setId(cancelOrder.getId());
            cancelList.add(orderVO);
        }
        return Result.ok().data(cancelList);
    }

    /**
     * Runs one mapper query per order number and joins the results in input order. An empty list
     * yields an empty result, and a repeated order number yields its rows twice.
     */
    @Override
    public List<BusinOutCancelOrder> queryList(List<String> orderNos) {
        List<BusinOutCancelOrder> businOutCancelOrders = new ArrayList<>();
        orderNos.forEach(item -> {
            List<BusinOutCancelOrder> busin = baseMapper.queryList(item);
            businOutCancelOrders.addAll(busin);
        });
        return businOutCancelOrders;
    }

    @Override
    public Result<Boolean> returnToShelf(ValidList<ReturnToShelfBo> listBo) {
        List<Long> ids = listBo.stream().map(ReturnToShelfBo::getId).collect(Collectors.toList());
        // Ids that match no stored row are dropped without notice; an error comes back only when
        // none of the ids match.
        List<BusinOutCancelOrder> businOutCancelOrders = this.listByIds(ids);
        if (businOutCancelOrders.size() == 0){
            return Result.err("未查到取消订单数据，订单异常！");
        }
        // Pairs each loaded row with its request entry by id and overwrites the location and
        // quantity. If the request repeats an id, the last entry wins.
        for (BusinOutCancelOrder businOutCancelOrder : businOutCancelOrders) {
            for (ReturnToShelfBo dEditBo : listBo){
                if (businOutCancelOrder.getId().equals(dEditBo.getId())){
                    businOutCancelOrder.setLocationId(dEditBo.getActualLocationId());
                    businOutCancelOrder.setQty(dEditBo.getPlaneQty());
                }
            }
        }
        // The changed rows are not saved here; they go as-is to confirmShelfDCancelOrder, whose
        // result is returned directly.
        return iBusinInShelfDService.confirmShelfDCancelOrder(businOutCancelOrders);

    }

    /**
     * Every failure path returns code 500 with an empty row list and a message naming the cause,
     * so callers can always read rows.
     */
    @Override
    public TableDataInfo<List<BaseLocationVo>> recommendLocations(BaseLocationRecommendBo bo){
        BusinOutCancelOrder cancelOrder = this.getById(bo.getId());
        if (cancelOrder == null){
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo();
            tableDataInfo.setMsg("还货上架明细为空");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;

        }

        BaseGoods goods = baseGoodsService.getById(cancelOrder.getGoodId());
        if (goods == null) {
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo();
            tableDataInfo.setMsg("商品不存在");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }
//        获取到对应的逻辑区域
        Map<String, List<Long>> stringListMap =  baseLocationService.queryRecommendLocationsToMap(false,bo.getLocationName(),cancelOrder, goods);
        if (stringListMap == null){
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo();
            tableDataInfo.setMsg("没有查询到商品对应库别的逻辑区域");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }

        // The mode from the request picks the candidate list. The switch below only chooses the
        // label for the empty-result message, and any mode other than tptp or empty is labelled as
        // mixed.
        List<Long> longs = stringListMap.get(bo.getMode());
        log.info("map location -->" + stringListMap);
        log.info("mode -->" + bo.getMode());
        String msg = "";
        switch (bo.getMode()){
            case "tptp":
                msg ="同品同批";
                break;
            case "empty":
                msg ="空货位";
                break;
            default:
                msg ="混货位";
        }
        if (CollectionUtils.isEmpty(longs)){
            TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo();
            tableDataInfo.setMsg("没有查询到" + msg +"中可分配的货位");
            tableDataInfo.setCode(500);
            tableDataInfo.setRows(new ArrayList<>());
            return tableDataInfo;
        }

        // PageHelper pages the next MyBatis query on this thread, here queryLocationsByIds, and
        // the returned Page later holds the overall total.
        Page<Object> objects = PageHelper.startPage(bo.getPageNum(), bo.getPageSize());
        TableDataInfo<List<BaseLocationVo>> tableDataInfo = new TableDataInfo();
        List<BaseLocationVo> baseLocationVos = baseLocationService.queryLocationsByIds(longs);
        // The name filter runs after paging, so the total reported is the number of matches within
        // the fetched page, not across all candidates.
        if (StringUtils.isNotBlank(bo.getLocationName())){
            baseLocationVos = baseLocationVos.stream().filter(item -> item.getLocationName().equals(bo.getLocationName())).collect(Collectors.toList());
            tableDataInfo.setTotal(baseLocationVos.size());
        }else {
            tableDataInfo.setTotal(objects.getTotal());
        }

        tableDataInfo.setMsg("查询成功");
        tableDataInfo.setCode(200);
        // The rows field holds one element, which is the whole page of locations as a single list.
        tableDataInfo.setRows(Collections.singletonList(baseLocationVos));
        return tableDataInfo;
    }

    /**
     * Suggests locations for an inner-check record. It copies the record's same-named properties
     * into a new cancelled-line object, then runs the same recommendation with the flag set to
     * true and no name filter.
     */
    @Override
    public Result<List<BaseLocationVo>> distributionLocation(Integer id) {
        BusinOutInnerCheck byId = innerCheckService.getById(id);
        if (byId == null){
            log.error("复核信息为空");
            return Result.err();
        }
        BusinOutCancelOrder cancelOrder = new BusinOutCancelOrder();
        try {
            // Commons BeanUtils takes the destination first and the source second; a reflective
            // failure returns an unknown-error result.
            BeanUtils.copyProperties(cancelOrder,byId);
        } catch (IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            return Result.err().msg("未知异常");
        }
        if (cancelOrder == null) {
            log.error("还货上架明细为空");
            return Result.err().msg("还货上架明细为空");
        }
        BaseGoods goods = baseGoodsService.getById(cancelOrder.getGoodId());
        if (goods == null) {
            log.error("商品不存在");
            return Result.err().msg("商品不存在");
        }
        List<Long> ids = baseLocationService.queryRecommendLocations(true,"",cancelOrder, goods);
        // Unlike recommendLocations, finding no candidates is a success with an empty list rather
        // than an error.
        if (CollectionUtils.isEmpty(ids)) {
            return Result.ok().data(new ArrayList<>());
        }
        return Result.ok().data(baseLocationService.queryLocationsByIds(ids));
    }
}
