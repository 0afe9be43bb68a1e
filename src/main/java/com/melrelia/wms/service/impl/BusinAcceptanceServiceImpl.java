/*
 * Manages per-user acceptance records, each holding a user, an acceptance type stored as one
 * comma-joined string, and a branch, using MyBatis-Plus's ServiceImpl for the CRUD calls. Inputs
 * are copied into entities with hutool's BeanUtil, and results go back as view objects or Result
 * wrappers. The batch save checks the request for internal duplicates first. It then checks each
 * item against the database through checkEntity and writes nothing until all items pass. Branch
 * scoping comes from SecurityUtils for new rows, branch-filtered lookups and soft deletes;
 * existing rows keep their own branch.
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
import com.melrelia.wms.bo.BusinAcceptanceAddBo;
import com.melrelia.wms.bo.BusinAcceptanceEditBo;
import com.melrelia.wms.bo.BusinAcceptanceQueryBo;
import com.melrelia.wms.bo.BusinAcceptanceSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinAcceptance;
import com.melrelia.wms.mapper.BusinAcceptanceMapper;
import com.melrelia.wms.service.IBusinAcceptanceService;
import com.melrelia.wms.vo.BusinAcceptanceVo;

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

@Service
public class BusinAcceptanceServiceImpl extends ServiceImpl<BusinAcceptanceMapper, BusinAcceptance> implements IBusinAcceptanceService {
    private static final Logger log = LoggerFactory.getLogger(BusinAcceptanceServiceImpl.class);


    @Override
    public Result<BusinAcceptanceVo> queryById(Long id) {
        BusinAcceptance db = baseMapper.selectById(id);
        BusinAcceptanceVo vo = BeanUtil.toBean(db, BusinAcceptanceVo.class);
        return Result.ok().data(vo);
    }


    @Override
    public List<BusinAcceptanceVo> queryList(BusinAcceptanceQueryBo bo) {
        LambdaQueryWrapper<BusinAcceptance> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its field is set (non-null id, non-blank string), so
        // an empty query bo lists every row; note is matched exactly, not as a substring, and
        // newest rows come first.
        lqw.eq(bo.getUserId() != null, BusinAcceptance::getUserId, bo.getUserId());
        lqw.eq(StrUtil.isNotBlank(bo.getAcceptanceType()), BusinAcceptance::getAcceptanceType, bo.getAcceptanceType());
        lqw.eq(StrUtil.isNotBlank(bo.getNote()), BusinAcceptance::getNote, bo.getNote());
        lqw.orderByDesc(BusinAcceptance::getCreateTime);
        List<BusinAcceptanceVo> voList = entity2Vo(list(lqw));
        return voList;
    }
    /**
     * Converts entities to view objects. When the input is a PageHelper Page, it builds a new
     * Page, copies the paging properties onto it and fills it with the converted items, so callers
     * still see the paging data.
     */
    private List<BusinAcceptanceVo> entity2Vo(Collection<BusinAcceptance> collection) {
        Object result = collection.stream().map(acceptance -> BeanUtil.toBean(acceptance, BusinAcceptanceVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinAcceptance> page = (Page<BusinAcceptance>) collection;
            Page<BusinAcceptanceVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BusinAcceptanceVo>) result);
            result = pageVo;
        }
        // Both branches hold a List (a Page is itself a list), so this cast holds either way.
        return (List<BusinAcceptanceVo>) result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinAcceptanceAddBo bo) {
        BusinAcceptance add = BeanUtil .toBean(bo, BusinAcceptance.class);
        this.save(add);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinAcceptanceEditBo bo) {
        // The lookup only confirms the row exists; the update is built from the bo alone, not
        // merged with the stored row.
        BusinAcceptance one = this.getById(bo.getId());
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BusinAcceptance update = BeanUtil.toBean(bo, BusinAcceptance.class);
        this.updateById(update);
        return Result.ok();
    }

    @Override
    public List<BusinAcceptance> queryBusinAcceptanceListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // The branch filter uses the logged-in user's current branch from SecurityUtils, so ids
        // from other branches are left out of the result.
        LambdaQueryWrapper<BusinAcceptance> wrapper = new LambdaQueryWrapper<BusinAcceptance>()
                .in(BusinAcceptance::getId, ids)
                .eq(BusinAcceptance::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    @Override
    @DataScopeConsignor(branchAlias = "ba")
    public List<BusinAcceptanceVo> queryBusinAcceptanceListByUser(BusinAcceptanceQueryBo bo) {
        List<BusinAcceptanceVo> list = getBaseMapper().queryBusinAcceptanceListByUser(bo);
        // Turns the stored comma-joined type back into a list, the reverse of the join done on
        // save; "A,B" becomes [A, B].
        list.forEach(s -> s.setAcceptanceTypeList(Arrays.asList(s.getAcceptanceType().split(","))));
        return list;
    }

    @Override
    public Result<Boolean> saveOrUpdateBusinAcceptances(ValidList<BusinAcceptanceSaveOrUpdateBo> list) {
        List<BusinAcceptance> addList = new ArrayList<>();
        List<BusinAcceptance> updList = new ArrayList<>();
        // Keys are userId plus the types joined by "-", e.g. user 5 with [A, B] gives "5-A-B"; two
        // items with the same key collapse into one group, so fewer keys than items means
        // duplicates. Order matters: [B, A] gives a different key.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> (item.getUserId()+"-"+String.join("-",item.getAcceptanceTypeList())))).keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        for (BusinAcceptanceSaveOrUpdateBo bo : list) {
            // A positive id means update; a null or non-positive id means insert.
            if (bo.getId() != null && bo.getId() > 0) {
                BusinAcceptance one = this.getById(bo.getId());
                if (one == null) {
                    log.error("人员拣货权限不存在:" + bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                BusinAcceptance update = BeanUtil.toBean(bo, BusinAcceptance.class);
                update.setAcceptanceType(String.join(",",bo.getAcceptanceTypeList()));
                // The branch is taken from the stored row, so an update keeps the record in its
                // original branch.
                update.setBranchId(one.getBranchId());
                Result result = checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            } else {
                BusinAcceptance add = BeanUtil.toBean(bo, BusinAcceptance.class);
                add.setAcceptanceType(String.join(",",bo.getAcceptanceTypeList()));
                //添加用户当前组织
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = checkEntity(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }
        // Writes happen only after every item passed validation; any failure above returns early
        // with nothing saved.
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    /**
     * Looks for a live row (not soft-deleted) with the same branch, user and joined type. New
     * entities use -1 as their id, so any match counts as a duplicate. An update whose match is
     * its own row (same id) passes.
     */
    private Result checkEntity(BusinAcceptance entity) {
        //判断是新增还是修改，修改获取id
        Long id = entity.getId() != null ? entity.getId() : -1L;
        LambdaQueryWrapper<BusinAcceptance> wrapper = new LambdaQueryWrapper<BusinAcceptance>()
                .eq(BusinAcceptance::getBranchId, entity.getBranchId())
                .eq(BusinAcceptance::getUserId, entity.getUserId())
                .eq(BusinAcceptance::getAcceptanceType, entity.getAcceptanceType())
                .eq(BusinAcceptance::getIsDel, IsDelEnum.NORMAL.getValue());
        BusinAcceptance one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids) {
        // Soft delete: only isDel is set on the template, so the update changes just that column,
        // and only for the given ids in the current user's branch.
        BusinAcceptance del = new BusinAcceptance();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinAcceptance> wrapper = new LambdaQueryWrapper<BusinAcceptance>().in(BusinAcceptance::getId, ids).eq(BusinAcceptance::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }
}
