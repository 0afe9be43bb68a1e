/*
 * Records and queries batch flow rows, each tied to a consignor, location, goods, batch and order
 * line, with before, quantity and after values and a business type. Other code appends rows
 * through addFlow with a business type. The remaining methods follow the same pattern as the
 * report type service: filtered listing mapped to view objects with PageHelper paging kept, insert
 * stamped with the current branch, update after an existence check, and delete scoped to that
 * branch.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.StockLotFlowAddBo;
import com.melrelia.wms.bo.StockLotFlowEditBo;
import com.melrelia.wms.bo.StockLotFlowQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.mapper.StockLotFlowMapper;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.vo.StockLotFlowVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 批次流水
 *
 */
@Service
public class StockLotFlowServiceImpl extends ServiceImpl<StockLotFlowMapper, StockLotFlow> implements IStockLotFlowService {

    private static final Logger log = LoggerFactory.getLogger(StockLotFlowServiceImpl.class);

    @Override
    public Result<StockLotFlowVo> queryById(Long id) {
        StockLotFlow db = baseMapper.selectById(id);
        StockLotFlowVo vo = BeanUtil.toBean(db, StockLotFlowVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<StockLotFlowVo> queryList(StockLotFlowQueryBo bo) {
        LambdaQueryWrapper<StockLotFlow> lqw = Wrappers.lambdaQuery();
        // There are thirteen optional filters, combined with AND, and each is applied only when
        // set (non-null, or non-blank for strings). Quantities must match exactly. The branchId
        // filter comes from the query object, not from the signed-in user, so when it is left null
        // rows from every branch are listed, newest first.
        lqw.eq(bo.getConsignorId()!=null, StockLotFlow::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getLocationId()!=null, StockLotFlow::getLocationId, bo.getLocationId());
        lqw.eq(bo.getGoodId()!=null, StockLotFlow::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId()!=null, StockLotFlow::getBatchId, bo.getBatchId());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), StockLotFlow::getStatus, bo.getStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getBusinessType()), StockLotFlow::getBusinessType, bo.getBusinessType());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderType()), StockLotFlow::getOrderType, bo.getOrderType());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), StockLotFlow::getOrderNo, bo.getOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderLineId()), StockLotFlow::getOrderLineId, bo.getOrderLineId());
        lqw.eq(bo.getQuantityBefore()!=null, StockLotFlow::getQuantityBefore, bo.getQuantityBefore());
        lqw.eq(bo.getQuantity()!=null, StockLotFlow::getQuantity, bo.getQuantity());
        lqw.eq(bo.getQuantityAfter()!=null, StockLotFlow::getQuantityAfter, bo.getQuantityAfter());
        lqw.eq(bo.getBranchId()!=null, StockLotFlow::getBranchId, bo.getBranchId());
        lqw.orderByDesc(StockLotFlow::getCreateTime);
        List<StockLotFlowVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Converts each row to a view object. If the input is a PageHelper Page, its paging fields are
     * copied onto a new Page before the converted rows are added, so callers still see the total
     * and the page numbers.
     */
    private List<StockLotFlowVo> entity2Vo(Collection<StockLotFlow> collection) {
        List<StockLotFlowVo> result = collection.stream().map(item -> BeanUtil.toBean(item, StockLotFlowVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<StockLotFlow> page = (Page<StockLotFlow>) collection;
            Page<StockLotFlowVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(StockLotFlowAddBo bo) {
        StockLotFlow add = BeanUtil.toBean(bo, StockLotFlow.class);
        // The branch is taken from the current user, overriding any value mapped from the request.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        save(add);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(StockLotFlowEditBo bo) {
        // Only existence by id is checked; the edited fields are then written over that row by id.
        StockLotFlow one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        StockLotFlow update = BeanUtil.toBean(bo, StockLotFlow.class);
        updateById(update);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Deletion matches both the given ids and the current branch, so ids from other branches
        // are ignored. ok is returned even when no row was removed.
        remove(new LambdaQueryWrapper<StockLotFlow>().in(StockLotFlow::getId, ids)
                .eq(StockLotFlow::getBranchId, SecurityUtils.getCurrentBranchId()));
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        StockLotFlow status = new StockLotFlow();
        return updateById(status) ? Result.ok() : Result.err();
    }

    /**
     * 新增流水单记录
     */
    @Override
    public void addFlow(StockLotFlow stockLotFlow,String businessType) {
        // The business type argument replaces any value already on the entity. Unlike
        // insertByAddBo, this method does not set the branch, so the row is saved with whatever
        // branch the caller put on the entity. There is no transaction annotation here, so the
        // save joins any transaction the caller has open.
        stockLotFlow.setBusinessType(businessType);
        save(stockLotFlow);
    }
}
