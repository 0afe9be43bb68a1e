/*
 * Provides create, read, update and delete operations for InterfaceOutD rows through MyBatis-Plus.
 * Query, add and edit bos are turned into conditions or entities. Rows read from the table are
 * copied into InterfaceOutDVo objects with Hutool's BeanUtil, and entity2Vo keeps a PageHelper
 * page intact when the caller is paging. Inserts, updates and deletes each run in one transaction
 * that also rolls back on checked exceptions. Deletes are limited to the branch of the signed-in
 * user.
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
import com.melrelia.wms.bo.InterfaceOutDAddBo;
import com.melrelia.wms.bo.InterfaceOutDEditBo;
import com.melrelia.wms.bo.InterfaceOutDQueryBo;
import com.melrelia.wms.domain.InterfaceOutD;
import com.melrelia.wms.mapper.InterfaceOutDMapper;
import com.melrelia.wms.service.IInterfaceOutDService;
import com.melrelia.wms.vo.InterfaceOutDVo;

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
public class InterfaceOutDServiceImpl extends ServiceImpl<InterfaceOutDMapper, InterfaceOutD> implements IInterfaceOutDService {
    private static final Logger log = LoggerFactory.getLogger(InterfaceOutDServiceImpl.class);

    @Override
    public Result<InterfaceOutDVo> queryById(Long id) {
        // Reads one row by primary key, converts it to a view object by property name and wraps it
        // in an ok result.
        InterfaceOutD db = baseMapper.selectById(id);
        InterfaceOutDVo vo = BeanUtil.toBean(db, InterfaceOutDVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<InterfaceOutDVo> queryList(InterfaceOutDQueryBo bo) {
        // Only filters holding a value become conditions. Text filters are skipped when null,
        // empty or whitespace, and numeric ids and quantities are skipped when null. Every applied
        // condition is an exact equality joined by AND. For example, a bo with only orderNo set
        // and qty set to 5 matches rows of that order whose qty is exactly 5.
        LambdaQueryWrapper<InterfaceOutD> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), InterfaceOutD::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getLineId() != null, InterfaceOutD::getLineId, bo.getLineId());
        lqw.eq(bo.getConsignorId() != null, InterfaceOutD::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getStorageId() != null, InterfaceOutD::getStorageId, bo.getStorageId());
        lqw.eq(bo.getGoodId() != null, InterfaceOutD::getGoodId, bo.getGoodId());
        lqw.eq(bo.getQty() != null, InterfaceOutD::getQty, bo.getQty());
        lqw.eq(bo.getCaseQty() != null, InterfaceOutD::getCaseQty, bo.getCaseQty());
        lqw.eq(bo.getPieceQty() != null, InterfaceOutD::getPieceQty, bo.getPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getQtyType()), InterfaceOutD::getQtyType, bo.getQtyType());
        lqw.eq(StrUtil.isNotBlank(bo.getPickUser()), InterfaceOutD::getPickUser, bo.getPickUser());
        lqw.eq(StrUtil.isNotBlank(bo.getCheckUser()), InterfaceOutD::getCheckUser, bo.getCheckUser());
        lqw.eq(StrUtil.isNotBlank(bo.getCheckOutUser()), InterfaceOutD::getCheckOutUser, bo.getCheckOutUser());
        lqw.eq(StrUtil.isNotBlank(bo.getLineStatus()), InterfaceOutD::getLineStatus, bo.getLineStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getPriority()), InterfaceOutD::getPriority, bo.getPriority());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), InterfaceOutD::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceLineId()), InterfaceOutD::getSourceLineId, bo.getSourceLineId());
        // Unlike the other filters, branch scoping here comes only from the bo, so leaving
        // branchId null lists rows of every branch.
        lqw.eq(bo.getBranchId() != null, InterfaceOutD::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), InterfaceOutD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), InterfaceOutD::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), InterfaceOutD::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), InterfaceOutD::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), InterfaceOutD::getExtend5, bo.getExtend5());
        // Sorts newest first by creation time. When the caller has started PageHelper paging on
        // this thread, this.list returns just that page as a Page.
        lqw.orderByDesc(InterfaceOutD::getCreateTime);
        List<InterfaceOutDVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * Converts entities to view objects in order. PageHelper's Page is a list that also carries
     * total and page settings, so a Page input is rebuilt as a new Page: its bean properties such
     * as total and page number are copied over, then the converted rows are added. A non-Page
     * input returns the plain converted list.
     */
    private List<InterfaceOutDVo> entity2Vo(Collection<InterfaceOutD> collection) {
        List<InterfaceOutDVo> result = collection.stream()
                .map(item -> BeanUtil.toBean(item, InterfaceOutDVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<InterfaceOutD> page = (Page<InterfaceOutD>) collection;
            Page<InterfaceOutDVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(InterfaceOutDAddBo bo) {
        // Copies the add bo into a fresh entity by property name and inserts it with save. The new
        // row is not returned in the result.
        InterfaceOutD add = BeanUtil.toBean(bo, InterfaceOutD.class);
        save(add);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(InterfaceOutDEditBo bo) {
        // Looks the id up first, so that an unknown id ends with an error result and a not-found
        // message and no write happens. The update then uses the entity built from the edit bo,
        // not the loaded row, and matches by its id.
        InterfaceOutD one = this.getById(bo.getId());
        if (one == null) return Result.err().msg("不存在");
        InterfaceOutD update = BeanUtil.toBean(bo, InterfaceOutD.class);
        updateById(update);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Matches ids from the list only within the current user's branch, so ids from another
        // branch are not removed.
        LambdaQueryWrapper<InterfaceOutD> wrapper = new LambdaQueryWrapper<InterfaceOutD>().in(InterfaceOutD::getId, ids)
                .eq(InterfaceOutD::getBranchId, SecurityUtils.getCurrentBranchId());
        // The table has no delete flag, so the matching rows are removed, inside this transaction.
        this.remove(wrapper);
        // Returns ok regardless of how many rows the remove actually matched.
        return Result.ok();
    }
}
