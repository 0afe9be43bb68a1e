/*
 * Provides create, read, update and delete operations for InterfaceStockLock rows, which hold lock
 * entries with goods, batch, quantity, lock and unlock users and times, and status fields, through
 * MyBatis-Plus. Bos coming in are turned into query conditions or entities. Rows going out are
 * copied into InterfaceStockLockVo objects with Hutool's BeanUtil. queryList sends its result
 * through entity2Vo, which rebuilds a PageHelper page when the caller is paging. Writes run in one
 * transaction each, with rollback also on checked exceptions, and deletes are confined to the
 * current user's branch.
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
import com.melrelia.wms.bo.InterfaceStockLockAddBo;
import com.melrelia.wms.bo.InterfaceStockLockEditBo;
import com.melrelia.wms.bo.InterfaceStockLockQueryBo;
import com.melrelia.wms.domain.InterfaceStockLock;
import com.melrelia.wms.mapper.InterfaceStockLockMapper;
import com.melrelia.wms.service.IInterfaceStockLockService;
import com.melrelia.wms.vo.InterfaceStockLockVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Service业务层处理
 *
 */
@Service
public class InterfaceStockLockServiceImpl extends ServiceImpl<InterfaceStockLockMapper, InterfaceStockLock> implements IInterfaceStockLockService {
    private static final Logger log = LoggerFactory.getLogger(InterfaceStockLockServiceImpl.class);

    @Override
    public Result<InterfaceStockLockVo> queryById(Long id) {
        // Reads one lock row by primary key, copies it into a view object by matching property
        // names and returns it inside an ok result.
        InterfaceStockLock db = baseMapper.selectById(id);
        InterfaceStockLockVo vo = BeanUtil.toBean(db, InterfaceStockLockVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<InterfaceStockLockVo> queryList(InterfaceStockLockQueryBo bo) {
        // Each condition joins by AND and is added only when its value is present. Text values
        // must be non-blank, and ids, quantities and dates must be non-null. A bo with no values
        // set returns every row.
        LambdaQueryWrapper<InterfaceStockLock> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), InterfaceStockLock::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getLineId() != null, InterfaceStockLock::getLineId, bo.getLineId());
        lqw.eq(bo.getConsignorId() != null, InterfaceStockLock::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getGoodId() != null, InterfaceStockLock::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId() != null, InterfaceStockLock::getBatchId, bo.getBatchId());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), InterfaceStockLock::getBatchNo, bo.getBatchNo());
        // Dates and times are matched by exact equality, not by range. A production date filter
        // therefore finds only rows holding that exact stored value.
        lqw.eq(bo.getProductionDate() != null, InterfaceStockLock::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, InterfaceStockLock::getExpiredDate, bo.getExpiredDate());
        // The locked quantity is also an exact match, so a filter of 10 finds rows locked for
        // exactly 10, not at least 10.
        lqw.eq(bo.getOnlockQty() != null, InterfaceStockLock::getOnlockQty, bo.getOnlockQty());
        lqw.eq(StrUtil.isNotBlank(bo.getStockStatus()), InterfaceStockLock::getStockStatus, bo.getStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceStatus()), InterfaceStockLock::getSourceStatus, bo.getSourceStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), InterfaceStockLock::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getManageOpinion()), InterfaceStockLock::getManageOpinion, bo.getManageOpinion());
        lqw.eq(StrUtil.isNotBlank(bo.getOnlockUser()), InterfaceStockLock::getOnlockUser, bo.getOnlockUser());
        lqw.eq(bo.getOnlockTime() != null, InterfaceStockLock::getOnlockTime, bo.getOnlockTime());
        lqw.eq(StrUtil.isNotBlank(bo.getUnlockUser()), InterfaceStockLock::getUnlockUser, bo.getUnlockUser());
        lqw.eq(bo.getUnlockTime() != null, InterfaceStockLock::getUnlockTime, bo.getUnlockTime());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderType()), InterfaceStockLock::getOrderType, bo.getOrderType());
        lqw.eq(StrUtil.isNotBlank(bo.getLockType()), InterfaceStockLock::getLockType, bo.getLockType());
        lqw.eq(StrUtil.isNotBlank(bo.getContainerCode()), InterfaceStockLock::getContainerCode, bo.getContainerCode());
        // Branch scoping in this query comes only from the bo, so a null branchId lists lock rows
        // from every branch.
        lqw.eq(bo.getBranchId() != null, InterfaceStockLock::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), InterfaceStockLock::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), InterfaceStockLock::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), InterfaceStockLock::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), InterfaceStockLock::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), InterfaceStockLock::getExtend5, bo.getExtend5());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), InterfaceStockLock::getStatus, bo.getStatus());
        // Here times is text and is tested for blankness, so an empty or whitespace value adds no
        // condition.
        lqw.eq(StrUtil.isNotBlank(bo.getTimes()), InterfaceStockLock::getTimes, bo.getTimes());
        // Sorts newest first by creation time. If the caller started PageHelper paging on this
        // thread, this.list returns a Page holding only the requested page.
        lqw.orderByDesc(InterfaceStockLock::getCreateTime);
        List<InterfaceStockLockVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * Builds view objects from the entities in the same order. A PageHelper Page is a list
     * carrying total and page settings, so a Page input is rebuilt as a new Page with its bean
     * properties, such as total and page number, copied from the source and the converted rows
     * added. Any other collection returns the plain list.
     */
    private List<InterfaceStockLockVo> entity2Vo(Collection<InterfaceStockLock> collection) {
        List<InterfaceStockLockVo> result = collection.stream()
                .map(item -> BeanUtil.toBean(item, InterfaceStockLockVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<InterfaceStockLock> page = (Page<InterfaceStockLock>) collection;
            Page<InterfaceStockLockVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(InterfaceStockLockAddBo bo) {
        // Copies the add bo into a new entity by property name and inserts it. The ok result does
        // not include the saved row.
        InterfaceStockLock add = BeanUtil.toBean(bo, InterfaceStockLock.class);
        save(add);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(InterfaceStockLockEditBo bo) {
        // The lookup is only an existence check: an unknown id ends with an error result and a
        // not-found message, and nothing is written. The update itself uses the entity made from
        // the edit bo and matches on that entity's id.
        InterfaceStockLock one = this.getById(bo.getId());
        if (one == null) return Result.err().msg("不存在");
        InterfaceStockLock update = BeanUtil.toBean(bo, InterfaceStockLock.class);
        updateById(update);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Restricts removal to ids in the list that also belong to the current user's branch, so
        // lock rows of other branches stay untouched.
        LambdaQueryWrapper<InterfaceStockLock> wrapper = new LambdaQueryWrapper<InterfaceStockLock>().in(InterfaceStockLock::getId, ids)
                .eq(InterfaceStockLock::getBranchId, SecurityUtils.getCurrentBranchId());
        // The table has no delete flag, so the matching rows are removed, within this transaction.
        this.remove(wrapper);
        // Returns ok no matter how many rows were removed, including none.
        return Result.ok();
    }
}
