/*
 * Provides create, read, update and soft-delete operations for rejection-record rows over
 * MyBatis-Plus ServiceImpl, copying between BOs, entities and VOs with BeanUtil. Listing builds an
 * equality filter from each set query field and returns only non-deleted rows, keeping PageHelper
 * paging metadata when present. Inserts take the branch from SecurityUtils. Deletion marks the
 * isDel flag on the given ids within that branch instead of removing rows.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinRejectionRecordAddBo;
import com.melrelia.wms.bo.BusinRejectionRecordEditBo;
import com.melrelia.wms.bo.BusinRejectionRecordQueryBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.BusinRejectionRecord;
import com.melrelia.wms.mapper.BusinRejectionRecordMapper;
import com.melrelia.wms.service.IBusinRejectionRecordService;
import com.melrelia.wms.vo.BusinRejectionRecordVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 拒单记录Service接口实现
 */
@Service
public class BusinRejectionRecordServiceImpl extends ServiceImpl<BusinRejectionRecordMapper, BusinRejectionRecord> implements IBusinRejectionRecordService {
    private static final Logger log = LoggerFactory.getLogger(BusinRejectionRecordServiceImpl.class);


    /**
     * 查询拒单记录
     */
    @Override
    public Result<BusinRejectionRecordVo> queryById(Long id) {
        // Looks up by primary key alone and wraps the copied VO in an ok result.
        BusinRejectionRecord db = baseMapper.selectById(id);
        BusinRejectionRecordVo vo = BeanUtil.toBean(db, BusinRejectionRecordVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询拒单记录列表
     */
    @Override
    public List<BusinRejectionRecordVo> queryList(BusinRejectionRecordQueryBo bo) {
        LambdaQueryWrapper<BusinRejectionRecord> lqw = Wrappers.lambdaQuery();
        // Each criterion is added only when its query field is present: strings must be non-blank
        // and other types non-null. Quantities and dates match exactly, not as ranges.
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), BusinRejectionRecord::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getLineId() != null, BusinRejectionRecord::getLineId, bo.getLineId());
        lqw.eq(bo.getConsignorId() != null, BusinRejectionRecord::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getDeptId() != null, BusinRejectionRecord::getDeptId, bo.getDeptId());
        lqw.eq(bo.getGoodId() != null, BusinRejectionRecord::getGoodId, bo.getGoodId());
        lqw.eq(bo.getQty() != null, BusinRejectionRecord::getQty, bo.getQty());
        lqw.eq(bo.getCaseQty() != null, BusinRejectionRecord::getCaseQty, bo.getCaseQty());
        lqw.eq(bo.getPieceQty() != null, BusinRejectionRecord::getPieceQty, bo.getPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), BusinRejectionRecord::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getReceivingUser()), BusinRejectionRecord::getReceivingUser, bo.getReceivingUser());
        lqw.eq(bo.getReceivingDate() != null, BusinRejectionRecord::getReceivingDate, bo.getReceivingDate());
        lqw.eq(StrUtil.isNotBlank(bo.getLineStatus()), BusinRejectionRecord::getLineStatus, bo.getLineStatus());
        lqw.eq(bo.getBranchId() != null, BusinRejectionRecord::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BusinRejectionRecord::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BusinRejectionRecord::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BusinRejectionRecord::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BusinRejectionRecord::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BusinRejectionRecord::getExtend5, bo.getExtend5());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BusinRejectionRecord::getIsDel, bo.getIsDel());
        // Soft-deleted rows are always excluded, and results come newest first by create time.
        lqw.eq(BusinRejectionRecord::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BusinRejectionRecord::getCreateTime);
        List<BusinRejectionRecordVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Copies each entity to a VO. If the input is a PageHelper Page, a new Page receives the
     * source's bean properties, such as the total, and then the converted VOs, so callers keep the
     * paging metadata.
     */
    private List<BusinRejectionRecordVo> entity2Vo(Collection<BusinRejectionRecord> collection) {
        List<BusinRejectionRecordVo> list = collection.stream()
                .map(any -> BeanUtil.toBean(any, BusinRejectionRecordVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinRejectionRecord> page = (Page<BusinRejectionRecord>) collection;
            Page<BusinRejectionRecordVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        } else {
            return list;
        }
    }

    /**
     * 新增拒单记录
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinRejectionRecordAddBo bo) {
        BusinRejectionRecord add = BeanUtil.toBean(bo, BusinRejectionRecord.class);
        // The branch is always set from the logged-in context, overriding any branch copied from
        // the bo.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        save(add);
        return Result.ok();
    }

    /**
     * 修改拒单记录
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinRejectionRecordEditBo bo) {
        // Only existence is checked before the update. updateById then writes the copied bo fields
        // by id, and under MyBatis-Plus's default strategy null fields stay unchanged.
        BusinRejectionRecord one = this.getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BusinRejectionRecord update = BeanUtil.toBean(bo, BusinRejectionRecord.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * 批量删除拒单记录
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // The deleted flag is the only field set, so the update changes just isDel for the listed
        // ids. It applies only where the row's branch equals the current one; other ids are left
        // as they are and the result is still ok.
        BusinRejectionRecord del = new BusinRejectionRecord();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinRejectionRecord> wrapper = new LambdaQueryWrapper<BusinRejectionRecord>()
                .in(BusinRejectionRecord::getId, ids)
                .eq(BusinRejectionRecord::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();

    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        return null;
    }
}
