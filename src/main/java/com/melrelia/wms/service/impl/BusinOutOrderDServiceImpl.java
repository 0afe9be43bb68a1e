/*
 * Reads and writes the detail lines of outbound orders through the mapper inherited from the base
 * service, plus a goods mapper that turns a goods code into a goods id. Most methods pass a single
 * query straight through. getListByOrderNo adds remaining quantities to each line.
 * saveOrUpdateBatchByJinDie merges incoming lines into stored ones: it updates lines still in
 * status "0" and numbers new lines after the highest stored line id of the order. The goods
 * lookups share goodIdByGoodNo, whose -1 result makes the following line query match nothing when
 * the code is unknown.
 */
package com.melrelia.wms.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.OrderDListQueryBo;
import com.melrelia.wms.bo.OrderTrackingBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.ScanPutStatusEnum;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.BusinOutOrderDMapper;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.vo.BusinOutOrderDVo;
import com.melrelia.wms.vo.OrderDListVo;
import com.melrelia.wms.vo.OrderTrackingVo;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class BusinOutOrderDServiceImpl extends ServiceImpl<BusinOutOrderDMapper, BusinOutOrderD> implements IBusinOutOrderDService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutOrderDServiceImpl.class);

    @Resource
    private BaseGoodsMapper baseGoodsMapper;

    @Override
    public Long getMaxLineId(String orderNo) {
        return baseMapper.getMaxLineId(orderNo);
    }

    @Override
    public Result<List<BusinOutOrderDVo>> getListByOrderNo(String orderNo) {
        List<BusinOutOrderDVo> list = baseMapper.getListByOrderNo(orderNo);
        for (BusinOutOrderDVo vo : list) {
            // Remaining quantity is planned minus actual, computed per line in cases and in
            // pieces, so 10 cases planned with 4 handled gives 6; both quantities must be non-null
            // here.
            vo.setNoHandleCaseQty(vo.getCaseQty().subtract(vo.getActualCaseQty()));
            vo.setNoHandlePieceQty(vo.getPieceQty().subtract(vo.getActualPieceQty()));
        }
        return Result.ok().data(list);
    }

    @Override
    public List<BusinOutOrderD> getOrderDList(String orderNo) {
        return this.list(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getOrderNo, orderNo));
    }

    @Override
    public List<BusinOutOrderD> getOrderDListByOrderNos(List<String> orderNos) {
        return baseMapper.getListByOrderNos(orderNos);
    }

    @Override
    public List<BusinOutOrderDVo> getOrderDDetailListByOrderNos(List<String> orderNos) {
        return baseMapper.getOrderDDetailListByOrderNos(orderNos);
    }

    @Override
    public List<BusinOutOrderDVo> getOrderDDetailListByOrderNoAndLineId(String orderNo, String lineId) {
        return baseMapper.getOrderDDetailListByOrderNoAndLineId(orderNo, lineId);
    }

    @Override
    public Integer getOrderPoolNum(Long branchId, Long consignorId, Long goodId, Long batchId) {
        return baseMapper.getOrderPoolSum(branchId, consignorId, goodId, batchId);
    }

    @Override
    public List<BusinOutOrderDVo> getOrderDListByOrderNosV2(List<String> orderNos) {
        ArrayList<BusinOutOrderDVo> businOutOrderDVos = new ArrayList<>();
        // Runs one query per order number and appends the results in the order the numbers were
        // given; an empty input list returns an empty list.
        orderNos.forEach(item -> {
            List<BusinOutOrderDVo> listByOrderNo = baseMapper.getListByOrderNo(item);
            if (listByOrderNo.size() > 0) {
                businOutOrderDVos.addAll(listByOrderNo);
            }
        });
        return businOutOrderDVos;
    }

    @Override
    public BusinOutOrderD getByOrderNoAndLineId(String orderNo, String lineId) {
        // The lineId argument is compared with the primary key column, and limit 1 keeps getOne
        // from failing when several rows match.
        return getOne(new LambdaQueryWrapper<BusinOutOrderD>()
                .eq(BusinOutOrderD::getOrderNo, orderNo).eq(BusinOutOrderD::getId, lineId).last("limit 1"));
    }

    @Override
    public List<OrderDListVo> getOutOrderDList(OrderDListQueryBo bo) {
        return baseMapper.selectOutOrderDList(bo);
    }

    @Override
    public List<OrderTrackingVo> OrderTracking(OrderTrackingBo bo) {
            return baseMapper.OrderTracking(bo);
    }

    /**
     * 根据金蝶接口更新订单明细
     */
    @Override
    public boolean saveOrUpdateBatchByJinDie(BusinOutOrderS orderS) {

        // A line counts as already stored when order number, goods id, batch number and extend2
        // all match.
        orderS.getBusinOutOrderDList().forEach(businOutOrderD -> {
            // The order number is matched exactly; selectOne throws if more than one row matches.
            BusinOutOrderD one = baseMapper.selectOne(new LambdaQueryWrapper<BusinOutOrderD>()
                    .eq(BusinOutOrderD::getOrderNo, businOutOrderD.getOrderNo())
                    .eq(BusinOutOrderD::getGoodId, businOutOrderD.getGoodId())
                    .eq(BusinOutOrderD::getBatchNo, businOutOrderD.getBatchNo())
                    .eq(BusinOutOrderD::getExtend2, businOutOrderD.getExtend2())
            );
            if (one != null) {
                // Only lines still in status "0" are overwritten; the return leaves just this
                // lambda call, so the loop goes on with the next incoming line.
                if (!"0".equals(one.getLineStatus())) {
                    log.info("当前任务已开始作业，跳过更新！！！");
                    return;
                }
                // Batch and goods id equal the match keys, so they end up unchanged; the
                // quantities and project number come from the incoming line.
                one.setBatchNo(businOutOrderD.getBatchNo());
                one.setGoodId(businOutOrderD.getGoodId());
                one.setQty(businOutOrderD.getQty());
                one.setCaseQty(businOutOrderD.getCaseQty());
                one.setPieceQty(businOutOrderD.getPieceQty());
                one.setActualQty(businOutOrderD.getActualQty());
                one.setActualCaseQty(businOutOrderD.getActualCaseQty());
                one.setActualPieceQty(businOutOrderD.getActualPieceQty());
                one.setProjectNo(businOutOrderD.getProjectNo());
                baseMapper.updateById(one);
            } else {
                // Line ids continue from the highest one stored for the head's order number,
                // starting at 1 for an order with none; since each insert runs before the next
                // lookup, two new lines after a maximum of 5 get 6 and 7.
                Long maxLineId = getMaxLineId(orderS.getOrderNo());
                if (maxLineId == null) {
                    businOutOrderD.setLineId(1L);
                } else {
                    businOutOrderD.setLineId(maxLineId + 1);
                }
                baseMapper.insert(businOutOrderD);
            }
        });
        return true;
    }

    @Override
    public BusinOutOrderD getNoComQtyInfo(String orderNo, String goodNo, String batchNo, Integer quant2, String pname, String operator) {
        // Finds the first line of the order with the resolved goods id and batch that is still
        // waiting; the remaining parameters take no part in the query.
        return getOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, orderNo)
                .eq(BusinOutOrderD::getGoodId, goodIdByGoodNo(goodNo)).eq(BusinOutOrderD::getBatchNo, batchNo)
                .eq(BusinOutOrderD::getLineStatus, LineStatusEnum.WAIT.getValue()).last("limit 1"));
    }

    @Override
    public BusinOutOrderD selectOutTaskByQrOrderNo(String orderNo, String productCode) {
        return getOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, orderNo)
                .eq(BusinOutOrderD::getGoodId, goodIdByGoodNo(productCode)).last("limit 1"));
    }

    @Override
    public BusinOutOrderD selectOutTaskByQrOrderNoScanPutStatus(String orderNo) {
        // Returns the first line of the order not yet marked with scan-put status ONE; the isNull
        // branch is needed because a not-equal comparison in SQL never matches a NULL column.
        return getOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, orderNo)
                .and(w -> w.isNull(BusinOutOrderD::getScanPutStatus).or().ne(BusinOutOrderD::getScanPutStatus, ScanPutStatusEnum.ONE.getValue()))
                .last("limit 1"));
    }

    /**
     * 商品编号对应的商品id（同 IBaseGoodsService.getGoodByGoodNo 的匹配），无此商品时为 -1（查不到明细）
     */
    private Long goodIdByGoodNo(String goodNo) {
        // The code is matched against both goodNum and goodNo, and limit 1 takes one row if
        // several goods match either column.
        BaseGoods goods = baseGoodsMapper.selectOne(new LambdaQueryWrapper<BaseGoods>().eq(BaseGoods::getGoodNum, goodNo).or()
                .eq(BaseGoods::getGoodNo, goodNo).last("limit 1"));
        return goods == null ? -1L : goods.getId();
    }
}
