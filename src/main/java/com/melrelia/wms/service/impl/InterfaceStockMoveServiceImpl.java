/*
 * Reads and writes InterfaceStockMove records through the MyBatis-Plus base mapper and converts
 * them to InterfaceStockMoveVo objects with Hutool's BeanUtil, which copies properties with
 * matching names. Lookups go through queryById, or through queryList, which builds an
 * optional-filter query and passes the rows to entity2Vo; entity2Vo keeps PageHelper paging data
 * when the result is a Page. Insert, update and delete each run in a transaction that rolls back
 * on any exception. Delete is limited to the current user's branch.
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
import com.melrelia.wms.bo.InterfaceStockMoveAddBo;
import com.melrelia.wms.bo.InterfaceStockMoveEditBo;
import com.melrelia.wms.bo.InterfaceStockMoveQueryBo;
import com.melrelia.wms.domain.InterfaceStockMove;
import com.melrelia.wms.mapper.InterfaceStockMoveMapper;
import com.melrelia.wms.service.IInterfaceStockMoveService;
import com.melrelia.wms.vo.InterfaceStockMoveVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 调拨单
 *
 */
@Service
public class InterfaceStockMoveServiceImpl extends ServiceImpl<InterfaceStockMoveMapper, InterfaceStockMove> implements IInterfaceStockMoveService {

    private static final Logger log = LoggerFactory.getLogger(InterfaceStockMoveServiceImpl.class);

    @Override
    public Result<InterfaceStockMoveVo> queryById(Long id) {
        // Loads the row by primary key, copies its matching fields into a VO and wraps it in a
        // success Result.
        InterfaceStockMove db = baseMapper.selectById(id);
        InterfaceStockMoveVo vo = BeanUtil.toBean(db, InterfaceStockMoveVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<InterfaceStockMoveVo> queryList(InterfaceStockMoveQueryBo bo) {
        // Each eq call adds its condition only when its first argument is true, so null values and
        // blank strings are left out. For example, a bo with only orderNo "A1" set gives WHERE
        // order_no = 'A1' ORDER BY create_time DESC, and an empty bo returns every row, newest
        // first.
        LambdaQueryWrapper<InterfaceStockMove> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), InterfaceStockMove::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getLineId() != null, InterfaceStockMove::getLineId, bo.getLineId());
        lqw.eq(bo.getOutLocationId() != null, InterfaceStockMove::getOutLocationId, bo.getOutLocationId());
        lqw.eq(bo.getInLocationId() != null, InterfaceStockMove::getInLocationId, bo.getInLocationId());
        lqw.eq(bo.getGoodId() != null, InterfaceStockMove::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId() != null, InterfaceStockMove::getBatchId, bo.getBatchId());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), InterfaceStockMove::getBatchNo, bo.getBatchNo());
        lqw.eq(bo.getProductionDate() != null, InterfaceStockMove::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, InterfaceStockMove::getExpiredDate, bo.getExpiredDate());
        lqw.eq(bo.getQuantity() != null, InterfaceStockMove::getQuantity, bo.getQuantity());
        lqw.eq(StrUtil.isNotBlank(bo.getInStockStatus()), InterfaceStockMove::getInStockStatus, bo.getInStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getOutStockStatus()), InterfaceStockMove::getOutStockStatus, bo.getOutStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getMoveUser()), InterfaceStockMove::getMoveUser, bo.getMoveUser());
        lqw.eq(StrUtil.isNotBlank(bo.getUnshelfUser()), InterfaceStockMove::getUnshelfUser, bo.getUnshelfUser());
        lqw.eq(StrUtil.isNotBlank(bo.getShelfUser()), InterfaceStockMove::getShelfUser, bo.getShelfUser());
        lqw.eq(bo.getErpPlanQty() != null, InterfaceStockMove::getErpPlanQty, bo.getErpPlanQty());
        lqw.eq(StrUtil.isNotBlank(bo.getErpReason()), InterfaceStockMove::getErpReason, bo.getErpReason());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), InterfaceStockMove::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(bo.getSourceLineId() != null, InterfaceStockMove::getSourceLineId, bo.getSourceLineId());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), InterfaceStockMove::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getUnqualifiedReason()), InterfaceStockMove::getUnqualifiedReason, bo.getUnqualifiedReason());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), InterfaceStockMove::getStatus, bo.getStatus());
        lqw.eq(bo.getTimes() != null, InterfaceStockMove::getTimes, bo.getTimes());
        lqw.eq(bo.getBranchId() != null, InterfaceStockMove::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), InterfaceStockMove::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), InterfaceStockMove::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), InterfaceStockMove::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), InterfaceStockMove::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), InterfaceStockMove::getExtend5, bo.getExtend5());
        lqw.orderByDesc(InterfaceStockMove::getCreateTime);
        // When PageHelper paging is active for this call, list returns a Page, and entity2Vo
        // carries its paging data over to the VO list.
        List<InterfaceStockMoveVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Converts each entity to a VO in the same order. A Page is itself a list, so copyProperties
     * moves only its bean properties, such as page number, size and total. The converted elements
     * are then added separately, which keeps the paging totals visible to callers.
     */
    private List<InterfaceStockMoveVo> entity2Vo(Collection<InterfaceStockMove> collection) {
        List<InterfaceStockMoveVo> result = collection.stream().map(item -> BeanUtil.toBean(item, InterfaceStockMoveVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<InterfaceStockMove> page = (Page<InterfaceStockMove>) collection;
            Page<InterfaceStockMoveVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(InterfaceStockMoveAddBo bo) {
        // Copies the fields with matching names from the add bo into a new entity. The method
        // returns success without checking the boolean that save returns.
        InterfaceStockMove add = BeanUtil.toBean(bo, InterfaceStockMove.class);
        save(add);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(InterfaceStockMoveEditBo bo) {
        // Checks that the id exists first, so an unknown id gives an error Result with a message
        // instead of an update that touches no rows.
        InterfaceStockMove one = getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        // Builds a fresh entity from the edit bo, so the update is keyed on the bo's id and takes
        // its field values from the bo, not from the loaded row.
        InterfaceStockMove update = BeanUtil.toBean(bo, InterfaceStockMove.class);
        updateById(update);
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Deletes only rows whose id is in ids and whose branchId matches the current user's
        // branch. Ids that belong to other branches are left in place, and the method still
        // returns success.
        LambdaQueryWrapper<InterfaceStockMove> wrapper = new LambdaQueryWrapper<InterfaceStockMove>().in(InterfaceStockMove::getId, ids).eq(InterfaceStockMove::getBranchId, SecurityUtils.getCurrentBranchId());
        remove(wrapper);
        return Result.ok();
    }

}
