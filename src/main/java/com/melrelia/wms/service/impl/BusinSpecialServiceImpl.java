/*
 * Manages per-user picking permission records, stored as BusinSpecial rows keyed by user, business
 * type and flow type, on top of MyBatis-Plus's generic service. Queries build lambda wrappers and
 * convert entities to BusinSpecialVo, and entity2Vo preserves PageHelper paging data. Deletes are
 * soft, setting the DELETED flag only on rows in the caller's current branch. Batch save separates
 * updates from inserts and rejects duplicates, both inside the request and, via checkEntity,
 * against live rows of the same branch. It writes only after every item passes.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinSpecialAddBo;
import com.melrelia.wms.bo.BusinSpecialEditBo;
import com.melrelia.wms.bo.BusinSpecialQueryBo;
import com.melrelia.wms.bo.BusinSpecialQueryListBo;
import com.melrelia.wms.bo.BusinSpecialSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinSpecial;
import com.melrelia.wms.mapper.BusinSpecialMapper;
import com.melrelia.wms.service.IBusinSpecialService;
import com.melrelia.wms.vo.BusinSpecialVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员拣货权限Service接口实现
 *
 */
@Service
public class BusinSpecialServiceImpl extends ServiceImpl<BusinSpecialMapper, BusinSpecial> implements IBusinSpecialService {

    private static final Logger log = LoggerFactory.getLogger(BusinSpecialServiceImpl.class);

    /**
     * 根据ID查询详情
     *
     * @param id
     * @return
     */
    @Override
    public Result<BusinSpecialVo> queryById(Long id) {
        BusinSpecial db = baseMapper.selectById(id);
        BusinSpecialVo vo = BeanUtil.toBean(db, BusinSpecialVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询人员拣货权限列表
     *
     * @param bo
     * @return
     */
    @Override
    public List<BusinSpecialVo> queryList(BusinSpecialQueryBo bo) {
        LambdaQueryWrapper<BusinSpecial> lqw = Wrappers.lambdaQuery();
        // Each filter is added only when its input is non-null or non-blank, and the results are
        // ordered newest creation time first.
        lqw.eq(bo.getUserId() != null, BusinSpecial::getUserId, bo.getUserId());
        lqw.eq(StrUtil.isNotBlank(bo.getBusinessType()), BusinSpecial::getBusinessType, bo.getBusinessType());
        lqw.eq(StrUtil.isNotBlank(bo.getFlowType()), BusinSpecial::getFlowType, bo.getFlowType());
        lqw.eq(StrUtil.isNotBlank(bo.getNote()), BusinSpecial::getNote, bo.getNote());
        lqw.orderByDesc(BusinSpecial::getCreateTime);
        List<BusinSpecialVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * 转换为 Vo
     *
     * @param collection
     * @return
     */
    private List<BusinSpecialVo> entity2Vo(Collection<BusinSpecial> collection) {
        // Entities are copied by property name into Vos, and the list is held as Object so a Page
        // can take its place below.
        Object o = collection.stream()
                .map((any) -> BeanUtil.toBean(any, BusinSpecialVo.class))
                .collect(Collectors.toList());
        // A PageHelper Page carries paging figures such as the total count. They are copied onto a
        // new Page that receives the converted Vos, so callers of a paged query keep the totals.
        if (collection instanceof Page) {
            Page<BusinSpecial> page = (Page<BusinSpecial>) collection;
            Page<BusinSpecialVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BusinSpecialVo>) o);
            o = pageVo;
        }
        return (List<BusinSpecialVo>) o;
    }

    /**
     * 新增人员拣货权限
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinSpecialAddBo bo) {
        BusinSpecial add = BeanUtil.toBean(bo, BusinSpecial.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改人员拣货权限
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinSpecialEditBo bo) {
        // The lookup only confirms that the id exists; the row written is built from the bo.
        BusinSpecial one = this.getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BusinSpecial update = BeanUtil.toBean(bo, BusinSpecial.class);
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 校验并删除数据
     *
     * @param ids
     * @param isValid
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: a template carrying only the deleted flag is applied to the listed ids.
        // Because of the branch condition, ids from another branch stay unchanged without an
        // error.
        BusinSpecial del = new BusinSpecial();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinSpecial> wrapper = new LambdaQueryWrapper<BusinSpecial>()
                .in(BusinSpecial::getId, ids)
                .eq(BusinSpecial::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 查询人员拣货权限列表
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(branchAlias = "bs")
    public List<BusinSpecialVo> queryBusinSpecialListByUser(BusinSpecialQueryListBo bo) {
        // The mapper's Vo list is returned as it is, with no conversion step.
        return this.getBaseMapper().queryBusinSpecialListByUser(bo);
    }

    /**
     * 查询编辑信息（仅限当前操作人部门）
     * @param ids
     * @param branchId
     * @return
     */
    @Override
    public List<BusinSpecial> queryBusinSpecialListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Rows are limited to the given ids within the caller's current branch from SecurityUtils.
        LambdaQueryWrapper<BusinSpecial> wrapper = new LambdaQueryWrapper<BusinSpecial>()
                .in(BusinSpecial::getId, ids)
                .eq(BusinSpecial::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    /**
     * 根据ID删除对应的人员拣货权限信息
     * @param ids
     * @return
     */
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids) {
        // This is the same soft delete as the two-argument overload, restricted to the current
        // branch.
        BusinSpecial del = new BusinSpecial();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinSpecial> wrapper = new LambdaQueryWrapper<BusinSpecial>()
                .in(BusinSpecial::getId, ids)
                .eq(BusinSpecial::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 保存或更新人员拣货权限信息
     * @param list
     * @return
     */
    @Override
    public Result<Boolean> saveOrUpdateBusinSpecials(ValidList<BusinSpecialSaveOrUpdateBo> list) {
        List<BusinSpecial> addList = new ArrayList<>();
        List<BusinSpecial> updList = new ArrayList<>();
        // Keys are userId-businessType-flowType. Two items for user 3 with business type B and
        // flow type F both give 3-B-F, which leaves fewer keys than items, so the request is
        // rejected before any database lookup.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> item.getUserId() + "-" + item.getBusinessType() + "-" + item.getFlowType())).keySet();

        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        // All checks run before the writes at the end, so any early return leaves the database
        // unchanged.
        for (BusinSpecialSaveOrUpdateBo bo : list) {
            //更新数据
            if (bo.getId() != null && bo.getId() > 0) {
                BusinSpecial one = this.getById(bo.getId());
                if (one == null) {
                    log.error("人员拣货权限不存在:" + bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                BusinSpecial update = BeanUtil.toBean(bo, BusinSpecial.class);
                // The stored row's branch is kept, so the duplicate check and the update stay
                // within that branch.
                update.setBranchId(one.getBranchId());
                Result result = checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
                continue;
            }
            //新增数据
            BusinSpecial add = BeanUtil.toBean(bo, BusinSpecial.class);
            // Inserted rows are assigned to the caller's current branch.
            add.setBranchId(SecurityUtils.getCurrentBranchId());
            Result result = checkEntity(add);
            if (!Result.isOk(result)) {
                return Result.err().msg(result.getMsg());
            }
            addList.add(add);
        }
        // Updates are written first, then inserts, and either list may be empty.
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    /**
     * 校验信息是否重复
     * @param entity
     * @return
     */
    private Result checkEntity(BusinSpecial entity) {
        // A new entity gets -1, which no stored id equals, so any live match is a duplicate. An
        // update may match only itself: for id 5, finding row 5 passes and finding row 8 fails.
        Long id = entity.getId() != null ? entity.getId() : -1;
        LambdaQueryWrapper<BusinSpecial> wrapper = new LambdaQueryWrapper<BusinSpecial>()
                .eq(BusinSpecial::getUserId, entity.getUserId())
                .eq(BusinSpecial::getBusinessType, entity.getBusinessType())
                .eq(BusinSpecial::getFlowType, entity.getFlowType())
                .eq(BusinSpecial::getBranchId, entity.getBranchId())
                .eq(BusinSpecial::getIsDel, IsDelEnum.NORMAL.getValue());
        // MyBatis-Plus getOne with only a wrapper throws when more than one row matches.
        BusinSpecial one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }
}
