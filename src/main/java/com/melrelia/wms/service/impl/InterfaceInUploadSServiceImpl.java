/*
 * Provides create, read, update and delete operations for InterfaceInUploadS rows through
 * MyBatis-Plus: lookups by id, filtered lists, inserts, edits and branch-scoped deletes. Incoming
 * add, edit and query bos become entities or query conditions. Every row read is mapped back to an
 * InterfaceInUploadSVo with Hutool's BeanUtil before it is returned. queryList passes its raw
 * result to entity2Vo, which keeps PageHelper paging data when the caller has started a page. Each
 * write method runs in a single transaction that also rolls back on checked exceptions.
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
import com.melrelia.wms.bo.InterfaceInUploadSAddBo;
import com.melrelia.wms.bo.InterfaceInUploadSEditBo;
import com.melrelia.wms.bo.InterfaceInUploadSQueryBo;
import com.melrelia.wms.domain.InterfaceInUploadS;
import com.melrelia.wms.mapper.InterfaceInUploadSMapper;
import com.melrelia.wms.service.IInterfaceInUploadSService;
import com.melrelia.wms.vo.InterfaceInUploadSVo;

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
public class InterfaceInUploadSServiceImpl extends ServiceImpl<InterfaceInUploadSMapper, InterfaceInUploadS> implements IInterfaceInUploadSService {
    private static final Logger log = LoggerFactory.getLogger(InterfaceInUploadSServiceImpl.class);

    @Override
    public Result<InterfaceInUploadSVo> queryById(Long id) {
        // selectById fetches one row by primary key. The row is copied into a view object by
        // matching property names and wrapped in an ok result.
        InterfaceInUploadS db = baseMapper.selectById(id);
        InterfaceInUploadSVo vo = BeanUtil.toBean(db, InterfaceInUploadSVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<InterfaceInUploadSVo> queryList(InterfaceInUploadSQueryBo bo) {
        // Each eq call adds its condition only when its first argument is true. Null or blank
        // filter values therefore drop out, since StrUtil.isNotBlank is false for null, empty and
        // whitespace-only text. A query bo whose fields are all empty lists the whole table. Text
        // fields are tested for blankness, while dates and numbers are tested only for null.
        LambdaQueryWrapper<InterfaceInUploadS> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), InterfaceInUploadS::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getOrderDate() != null, InterfaceInUploadS::getOrderDate, bo.getOrderDate());
        lqw.eq(StrUtil.isNotBlank(bo.getCompanyCode()), InterfaceInUploadS::getCompanyCode, bo.getCompanyCode());
        lqw.eq(StrUtil.isNotBlank(bo.getDeptCode()), InterfaceInUploadS::getDeptCode, bo.getDeptCode());
        lqw.eq(StrUtil.isNotBlank(bo.getConsignorCode()), InterfaceInUploadS::getConsignorCode, bo.getConsignorCode());
        lqw.eq(StrUtil.isNotBlank(bo.getUserBuyer()), InterfaceInUploadS::getUserBuyer, bo.getUserBuyer());
        lqw.eq(StrUtil.isNotBlank(bo.getArrivalMode()), InterfaceInUploadS::getArrivalMode, bo.getArrivalMode());
        lqw.eq(bo.getArrivalDate() != null, InterfaceInUploadS::getArrivalDate, bo.getArrivalDate());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderType()), InterfaceInUploadS::getOrderType, bo.getOrderType());
        lqw.eq(StrUtil.isNotBlank(bo.getOrderStatus()), InterfaceInUploadS::getOrderStatus, bo.getOrderStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), InterfaceInUploadS::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getUpperOrderNo()), InterfaceInUploadS::getUpperOrderNo, bo.getUpperOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), InterfaceInUploadS::getStatus, bo.getStatus());
        lqw.eq(bo.getTimes() != null, InterfaceInUploadS::getTimes, bo.getTimes());
        // The branch column is compared with the bo's branch code value, and only when that value
        // is not null.
        lqw.eq(bo.getBranchCode() != null, InterfaceInUploadS::getBranchId, bo.getBranchCode());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), InterfaceInUploadS::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), InterfaceInUploadS::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), InterfaceInUploadS::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), InterfaceInUploadS::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), InterfaceInUploadS::getExtend5, bo.getExtend5());
        // Newest rows come first. this.list returns every match, or just one page if the caller
        // has started PageHelper paging on this thread.
        lqw.orderByDesc(InterfaceInUploadS::getCreateTime);
        List<InterfaceInUploadSVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * Maps each entity to a view object, keeping the order. A PageHelper Page is itself a list,
     * and a plain list would drop its total and page settings. So for a Page input, a new Page is
     * built, its bean properties such as total and page number are copied from the source, and the
     * converted rows are added to it. Any other collection yields the plain converted list.
     */
    private List<InterfaceInUploadSVo> entity2Vo(Collection<InterfaceInUploadS> collection) {
        List<InterfaceInUploadSVo> result = collection.stream()
                .map(item -> BeanUtil.toBean(item, InterfaceInUploadSVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<InterfaceInUploadS> page = (Page<InterfaceInUploadS>) collection;
            Page<InterfaceInUploadSVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(InterfaceInUploadSAddBo bo) {
        // The add bo is copied into a new entity by matching property names. save inserts the
        // entity, and the ok result does not carry the saved row.
        InterfaceInUploadS add = BeanUtil.toBean(bo, InterfaceInUploadS.class);
        save(add);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(InterfaceInUploadSEditBo bo) {
        // The loaded row serves only as a presence check: an unknown id returns an error result
        // with a not-found message before anything is written. Otherwise the edit bo itself is
        // converted and updated by its id, not the loaded row.
        InterfaceInUploadS one = this.getById(bo.getId());
        if (one == null) return Result.err().msg("不存在");
        InterfaceInUploadS update = BeanUtil.toBean(bo, InterfaceInUploadS.class);
        updateById(update);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Removes rows whose id is in the list and whose branch equals the current user's branch,
        // so ids that belong to other branches are left in place. The result is ok whether or not
        // any row matched.
        remove(new LambdaQueryWrapper<InterfaceInUploadS>().in(InterfaceInUploadS::getId, ids)
                .eq(InterfaceInUploadS::getBranchId, SecurityUtils.getCurrentBranchId()));
        return Result.ok();
    }
}
