/*
 * Manages reviewer arrangement records, stored as BusinReview rows keyed by user, delivery type,
 * line number, review type and review order, on top of MyBatis-Plus's generic service. Reads build
 * lambda query wrappers and map entities to BusinReviewVo, and entity2Vo keeps PageHelper paging
 * data on the result. Deletion is soft: matching rows get the DELETED flag, limited to the
 * caller's current branch from SecurityUtils. Batch save splits incoming items into updates and
 * inserts and rejects duplicates, both inside the request and, through checkEntity, against live
 * rows in the same branch. It writes nothing unless every item passes.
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
import com.melrelia.wms.bo.BusinReviewAddBo;
import com.melrelia.wms.bo.BusinReviewEditBo;
import com.melrelia.wms.bo.BusinReviewQueryBo;
import com.melrelia.wms.bo.BusinReviewQueryListBo;
import com.melrelia.wms.bo.BusinReviewSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinReview;
import com.melrelia.wms.mapper.BusinReviewMapper;
import com.melrelia.wms.service.IBusinReviewService;
import com.melrelia.wms.vo.BusinReviewVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 复核人员安排Service接口实现
 *
 */
@Service
public class BusinReviewServiceImpl extends ServiceImpl<BusinReviewMapper, BusinReview> implements IBusinReviewService {

    private static final Logger log = LoggerFactory.getLogger(BusinReviewServiceImpl.class);

    /**
     * 根据ID查询详情
     *
     * @param id
     * @return
     */
    @Override
    public Result<BusinReviewVo> queryById(Long id) {
        BusinReview db = baseMapper.selectById(id);
        BusinReviewVo vo = BeanUtil.toBean(db, BusinReviewVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询复核人员安排列表
     *
     * @param bo
     * @return
     */
    @Override
    public List<BusinReviewVo> queryList(BusinReviewQueryBo bo) {
        LambdaQueryWrapper<BusinReview> lqw = Wrappers.lambdaQuery();
        // Each eq with a leading condition adds its clause only when that condition holds, so null
        // ids and blank strings drop that filter; an empty query object returns every live row.
        lqw.eq(bo.getUserId() != null, BusinReview::getUserId, bo.getUserId());
        lqw.eq(StrUtil.isNotBlank(bo.getLineno()), BusinReview::getLineno, bo.getLineno());
        lqw.eq(StrUtil.isNotBlank(bo.getDeliveryType()), BusinReview::getDeliveryType, bo.getDeliveryType());
        lqw.eq(StrUtil.isNotBlank(bo.getReviewType()), BusinReview::getReviewType, bo.getReviewType());
        lqw.eq(bo.getReviewOrder() != null, BusinReview::getReviewOrder, bo.getReviewOrder());
        lqw.eq(StrUtil.isNotBlank(bo.getNote()), BusinReview::getNote, bo.getNote());
        // Only rows flagged NORMAL are listed, newest creation time first.
        lqw.eq(BusinReview::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BusinReview::getCreateTime);
        List<BusinReviewVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * 转换为 Vo
     *
     * @param collection
     * @return
     */
    private List<BusinReviewVo> entity2Vo(Collection<BusinReview> collection) {
        // Each entity is copied by property name into a new Vo, and the list is held as Object so
        // the Page branch below can replace it.
        Object o = collection.stream()
                .map((any) -> BeanUtil.toBean(any, BusinReviewVo.class))
                .collect(Collectors.toList());
        // A list from a PageHelper-intercepted query is a Page carrying paging figures such as the
        // total count. Those figures are copied onto a new Page and the converted Vos are added,
        // so callers still see the paging data.
        if (collection instanceof Page) {
            Page<BusinReview> page = (Page<BusinReview>) collection;
            Page<BusinReviewVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BusinReviewVo>) o);
            o = pageVo;
        }
        return (List<BusinReviewVo>) o;
    }

    /**
     * 新增复核人员安排
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinReviewAddBo bo) {
        BusinReview add = BeanUtil.toBean(bo, BusinReview.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改复核人员安排
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinReviewEditBo bo) {
        // The stored row is read only to confirm that the id exists; the update itself is built
        // from the bo.
        BusinReview one = this.getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BusinReview update = BeanUtil.toBean(bo, BusinReview.class);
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
        // Soft delete: a template entity with only the deleted flag set is applied to each
        // matching row. Because of the branch condition, ids belonging to another branch are left
        // unchanged without an error.
        BusinReview del = new BusinReview();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinReview> wrapper = new LambdaQueryWrapper<BusinReview>()
                .in(BusinReview::getId, ids)
                .eq(BusinReview::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 查询人员复核安排
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(branchAlias = "br")
    public List<BusinReviewVo> queryBusinReviewListByUser(BusinReviewQueryListBo bo) {
        List<BusinReviewVo> list = this.getBaseMapper().queryBusinReviewListByUser(bo);
        // Review types are stored as one comma-joined string by saveOrUpdateBusinReviews; here
        // "A,B" becomes the list [A, B] for the view.
        list.forEach(s -> s.setReviewTypeList(Arrays.asList(s.getReviewType().split(","))));
        return list;
    }

    /**
     * 查询编辑信息（仅限当前操作人部门）
     * @param ids
     * @param branchId
     * @return
     */
    @Override
    public List<BusinReview> queryBusinReviewListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Rows are limited to the given ids within the caller's current branch, which is read from
        // SecurityUtils.
        LambdaQueryWrapper<BusinReview> wrapper = new LambdaQueryWrapper<BusinReview>()
                .in(BusinReview::getId, ids)
               .eq(BusinReview::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    /**
     * 保存或更新复核人员安排信息
     * @param list
     * @return
     */
    @Override
    public Result<Boolean> saveOrUpdateBusinReviews(ValidList<BusinReviewSaveOrUpdateBo> list) {
        List<BusinReview> addList = new ArrayList<>();
        List<BusinReview> updList = new ArrayList<>();
        // Items are grouped by userId-deliveryType-lineno-reviewOrder, with null fields taking
        // part as the text null. If user 7, type A, line L1 and order 1 appear twice, both give
        // 7-A-L1-1, so there are fewer keys than items and the whole request is rejected. Review
        // type is not part of this key.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> item.getUserId() + "-" + item.getDeliveryType()  + "-" + item.getLineno() + "-" + item.getReviewOrder())).keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        // Every failure returns before the batch writes at the end, so a rejected request writes
        // nothing.
        for (BusinReviewSaveOrUpdateBo bo : list) {
            //更新数据
            if (bo.getId() != null && bo.getId() > 0) {
                BusinReview one = this.getById(bo.getId());
                if (one == null) {
                    log.error("复核人员安排不存在:" + bo);
                    return Result.err().msg("复核人员安排不存在！");
                }
                BusinReview update = BeanUtil.toBean(bo, BusinReview.class);
                // The review type list is stored as one comma-joined string, so [A, B] becomes
                // A,B, which is the form queryBusinReviewListByUser splits again.
                update.setReviewType(String.join(",", bo.getReviewTypeList()));
                // The branch comes from the stored row, so an update stays in its branch and is
                // checked for duplicates there.
                update.setBranchId(one.getBranchId());
                Result result = checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
                continue;
            }
            //新增数据
            BusinReview add = BeanUtil.toBean(bo, BusinReview.class);
            add.setReviewType(String.join(",", bo.getReviewTypeList()));
            // New rows belong to the caller's current branch.
            add.setBranchId(SecurityUtils.getCurrentBranchId());
            Result result = checkEntity(add);
            if (!Result.isOk(result)) {
                return Result.err().msg(result.getMsg());
            }
            addList.add(add);
        }
        // Updates are written before inserts, and either list may be empty.
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    /**
     * 检测复核人员是否已存在
     * @param entity
     * @return
     */
    private Result checkEntity(BusinReview entity) {
        // A new entity gets -1, which no stored id equals, so any live row with the same values
        // counts as a duplicate. An update may match its own row: when updating id 5, finding row
        // 5 passes but finding row 9 fails.
        Long id = entity.getId() != null ? entity.getId() : -1;
        LambdaQueryWrapper<BusinReview> wrapper = new LambdaQueryWrapper<BusinReview>()
                .eq(BusinReview::getUserId, entity.getUserId())
                .eq(BusinReview::getDeliveryType, entity.getDeliveryType())
                .eq(BusinReview::getLineno, entity.getLineno())
                .eq(BusinReview::getReviewType, entity.getReviewType())
                .eq(BusinReview::getReviewOrder, entity.getReviewOrder())
                .eq(BusinReview::getBranchId, entity.getBranchId())
                .eq(BusinReview::getIsDel, IsDelEnum.NORMAL.getValue());
        // MyBatis-Plus getOne with only a wrapper throws when more than one row matches.
        BusinReview one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    /**
     * 根据ID删除对应的复核人员安排信息
     * @param ids
     * @return
     */
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids) {
        // This is the same soft delete as the two-argument overload: only ids in the caller's
        // current branch get the deleted flag.
        BusinReview del = new BusinReview();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinReview> wrapper = new LambdaQueryWrapper<BusinReview>()
                .in(BusinReview::getId, ids)
                .eq(BusinReview::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 根据人员ID查询相应复核安排列表
     * @param userId
     * @return
     */
    @Override
    public List<BusinReview> queryByUserId(Long userId) {
        // Returns only the user's live arrangements in the caller's current branch.
        LambdaQueryWrapper<BusinReview> wrapper = new LambdaQueryWrapper<BusinReview>()
                .eq(BusinReview::getUserId, userId)
                .eq(BusinReview::getBranchId, SecurityUtils.getCurrentBranchId())
                .eq(BusinReview::getIsDel, IsDelEnum.NORMAL.getValue());
        return this.list(wrapper);
    }
}
