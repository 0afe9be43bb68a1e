/*
 * Maintains pick-permission rows, each linking a user to an area, task type, pick type and order
 * number within a branch. Lookups by ID, the existence check before an update, and deletes all
 * restrict to the current branch from SecurityUtils, while queryList filters only by the fields
 * the query object supplies. saveOrUpdateBusinPicks validates a whole batch before writing
 * anything. It checks for duplicates inside the request and, through checkEntity, against stored
 * rows. queryBusinPickListByUser combines the mapper's per-user records with the branch's area
 * list from the area service.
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
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BusinPickAddBo;
import com.melrelia.wms.bo.BusinPickEditBo;
import com.melrelia.wms.bo.BusinPickQueryBo;
import com.melrelia.wms.bo.BusinPickQueryListBo;
import com.melrelia.wms.bo.BusinPickSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinPick;
import com.melrelia.wms.mapper.BusinPickMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBusinPickService;
import com.melrelia.wms.vo.BaseAreaVo;
import com.melrelia.wms.vo.BusinPickFindByUserVo;
import com.melrelia.wms.vo.BusinPickVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 拣货权限Service实现
 */
@Service
public class BusinPickServiceImpl extends ServiceImpl<BusinPickMapper, BusinPick> implements IBusinPickService {

    private static final Logger log = LoggerFactory.getLogger(BusinPickServiceImpl.class);

    /**
     * Supplies the branch's areas that queryBusinPickListByUser attaches to each user record.
     */
    @Autowired
    private IBaseAreaService iBaseAreaService;

    /**
     * 通过ID查询单个
     *
     * @param id 主键
     * @return 对象
     */
    @Override
    public Result<BusinPickVo> queryById(Long id) {
        BusinPick db = this.getByIdInCurrentBranch(id);
        BusinPickVo vo = BeanUtil.toBean(db, BusinPickVo.class);
        return Result.ok().data(vo);
    }

    /**
     * Matches the primary key together with the current branch, so an ID from another branch
     * yields null; the update paths treat that null as not found.
     */
    private BusinPick getByIdInCurrentBranch(Long id) {
        return this.getOne(new LambdaQueryWrapper<BusinPick>()
                .eq(BusinPick::getId, id)
                .eq(BusinPick::getBranchId, SecurityUtils.getCurrentBranchId()));
    }

    /**
     * 查询列表
     *
     * @param bo 查询对象
     * @return 对象列表
     */
    @Override
    public List<BusinPickVo> queryList(BusinPickQueryBo bo) {
        LambdaQueryWrapper<BusinPick> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its value is present (non-null for numbers, non-blank
        // for strings), so an empty query object lists every row, newest first.
        lqw.eq(bo.getUserId() != null, BusinPick::getUserId, bo.getUserId());
        lqw.eq(bo.getAreaId() != null, BusinPick::getAreaId, bo.getAreaId());
        lqw.eq(StrUtil.isNotBlank(bo.getTaskType()), BusinPick::getTaskType, bo.getTaskType());
        // The query's pickMode is matched against the taskPickType column.
        lqw.eq(StrUtil.isNotBlank(bo.getPickMode()), BusinPick::getTaskPickType, bo.getPickMode());
        lqw.eq(bo.getOrderNum() != null, BusinPick::getOrderNum, bo.getOrderNum());
        lqw.eq(bo.getBranchId() != null, BusinPick::getBranchId, bo.getBranchId());
        lqw.orderByDesc(BusinPick::getCreateTime);
        List<BusinPickVo> result = this.entity2Vo(this.list(lqw));
        return result;
    }

    /**
     * Converts each entity to a VO with BeanUtil, keeping the input order.
     */
    private List<BusinPickVo> entity2Vo(Collection<BusinPick> collection) {
        List<BusinPickVo> result = collection.stream().map(any ->
                BeanUtil.toBean(any, BusinPickVo.class)
        ).collect(Collectors.toList());
        // For a PageHelper Page, the paging properties are copied onto a new Page that then holds
        // the VOs, so callers still receive totals and page numbers.
        if (collection instanceof Page) {
            Page<BusinPick> page = (Page<BusinPick>) collection;
            Page<BusinPickVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            result = pageVo;
        }
        return result;
    }

    /**
     * 根据新增业务对象插入拣货权限
     *
     * @param bo 拣货权限新增业务对象
     * @return 是否新增成功
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(BusinPickAddBo bo) {
        BusinPick add = BeanUtil.toBean(bo, BusinPick.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 根据编辑业务对象修改拣货权限
     *
     * @param bo 拣货权限编辑业务对象
     * @return 是否修改成功
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(BusinPickEditBo bo) {
        BusinPick one = this.getByIdInCurrentBranch(bo.getId());
        // An ID outside the current branch is reported as missing rather than updated.
        if (one == null) {
            return Result.err().msg("不存在");
        }

        // The whole edit object is mapped onto a fresh entity and updated by its ID.
        BusinPick update = BeanUtil.toBean(bo, BusinPick.class);
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 批量删除拣货权限
     *
     * @param ids 需要删除的拣货权限主键
     * @return 是否删除成功
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids) {
        // This is a soft delete: the template entity carries only the deleted flag, and the update
        // applies it to every listed ID in the current branch, leaving rows of other branches
        // unchanged.
        BusinPick del = new BusinPick();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinPick> wrapper = new LambdaQueryWrapper<BusinPick>()
                .in(BusinPick::getId, ids)
                .eq(BusinPick::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }

    /**
     * 根据ID和公司查询拣货权限
     *
     * @param ids      主键
     * @param branchId 分支Id
     * @return 拣货权限列表
     */
    @Override
    public List<BusinPick> queryBusinPickListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Matches the listed IDs within the current user's branch.
        LambdaQueryWrapper<BusinPick> wrapper = new LambdaQueryWrapper<BusinPick>()
                .in(BusinPick::getId, ids)
                .eq(BusinPick::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    /**
     * 根据参数查询拣货权限
     */
    @Override
    public List<BusinPick> queryPicksByUserIdAndTaskAndModeAndOrder(Long userId, String taskType, String taskPickType, Integer orderNum) {
        // Every argument must match exactly, together with the current branch.
        LambdaQueryWrapper<BusinPick> wrapper = new LambdaQueryWrapper<BusinPick>()
                .eq(BusinPick::getUserId, userId)
                .eq(BusinPick::getTaskType, taskType)
                .eq(BusinPick::getTaskPickType, taskPickType)
                .eq(BusinPick::getOrderNum, orderNum)
                .eq(BusinPick::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    /**
     * 根据员工查询拣货权限
     */
    @DataScopeConsignor(branchAlias = "bp")
    @Override
    public List<BusinPickFindByUserVo> queryBusinPickListByUser(BusinPickQueryListBo bo) {

        List<BusinPickFindByUserVo> list = this.getBaseMapper().queryBusinPickListByUser(bo);

        BaseAreaQueryBo baseAreaQueryBo = new BaseAreaQueryBo();
        baseAreaQueryBo.setBranchId(SecurityUtils.getCurrentBranchId());

        // Areas are loaded once per call and filtered in memory for each record, rather than
        // queried once per record.
        List<BaseAreaVo> baseAreaVos = iBaseAreaService.queryList(baseAreaQueryBo);

        list.forEach(s -> {
            // A record receives the areas whose taskmode equals its task type. For example, a
            // record of type "X" gets only the areas with taskmode "X", and a type with no match
            // gets an empty list.
            List<BaseAreaVo> newBaseAreaVos = baseAreaVos.stream().filter(t -> s.getTaskType().equals(t.getTaskmode())).collect(Collectors.toList());
            s.setBaseAreaVos(newBaseAreaVos);
        });

        return list;
    }


    /**
     * 批量更新或插入
     */
    @Transactional
    @Override
    public Result<Boolean> saveOrUpdateBusinPicks(ValidList<BusinPickSaveOrUpdateBo> list){

        List<BusinPick> addList = new ArrayList<>();
        List<BusinPick> updList = new ArrayList<>();

        // The key joins user, area, task type, pick type and order number with "-"; userId 7,
        // areaId 3, types "A" and "B" and order 1 give "7-3-A-B-1". Fewer distinct keys than items
        // means the request repeats a combination, and the whole batch is rejected.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> item.getUserId() + "-" + item.getAreaId() + "-" + item.getTaskType() + "-" + item.getTaskPickType() + "-" + item.getOrderNum())).keySet();
        if (listGroup.size() != list.size()){
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }

        for (BusinPickSaveOrUpdateBo bo : list) {
            // A positive ID means update; a null, zero or negative ID makes a new row.
            if(bo.getId() != null && bo.getId() > 0){
                BusinPick one = this.getByIdInCurrentBranch(bo.getId());
                if (one == null) {
                    log.error("人员拣货权限不存在:"+ bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                BusinPick update = BeanUtil.toBean(bo, BusinPick.class);
                // Keeps the stored row's branch, so both the duplicate check and the update use
                // that branch rather than any branch given in the request.
                update.setBranchId(one.getBranchId());
                //检查重复
                Result result = this.checkEntity(update);
                // The first failing item returns at once, and because writes happen only after the
                // loop, nothing from the batch is saved.
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            }else{
                BusinPick add = BeanUtil.toBean(bo, BusinPick.class);
                // New rows always take the current user's branch.
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                //检查重复
                Result result = this.checkEntity(add);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }

        // Updates run before inserts in the same transaction; the plain @Transactional rolls back
        // on unchecked exceptions.
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    private Result checkEntity(BusinPick entity){

        // A null ID becomes -1 for the comparison below. An update may match only its own row, and
        // any other live row with the same branch, user, area, types and order number counts as a
        // duplicate.
        Long id = entity.getId() != null ? entity.getId() : -1L;

        LambdaQueryWrapper<BusinPick> wrapper = new LambdaQueryWrapper<BusinPick>()
                .eq(BusinPick::getBranchId, entity.getBranchId())
                .eq(BusinPick::getUserId, entity.getUserId())
                .eq(BusinPick::getAreaId, entity.getAreaId())
                .eq(BusinPick::getTaskType, entity.getTaskType())
                .eq(BusinPick::getTaskPickType, entity.getTaskPickType())
                .eq(BusinPick::getOrderNum, entity.getOrderNum())
                .eq(BusinPick::getIsDel, IsDelEnum.NORMAL.getValue());

        BusinPick one = this.getOne(wrapper);
        // Only rows whose deleted flag is normal are considered, so a soft-deleted row never
        // blocks re-adding the same combination.
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据："+entity);
            return  Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    /**
     * 通过用户查询拣货权限列表
     */
    @Override
    public List<BusinPick> queryListByUserId(Long userId, Long branchId, String taskType) {
        // Returns non-deleted rows for the given user, branch and task type, sorted by order
        // number ascending so the lowest order comes first.
        LambdaQueryWrapper<BusinPick> eq = new LambdaQueryWrapper<BusinPick>().eq(BusinPick::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BusinPick::getUserId, userId)
                .eq(BusinPick::getBranchId, branchId)
                .eq(BusinPick::getTaskType, taskType);
        eq.orderByAsc(BusinPick::getOrderNum);
        return list(eq);
    }
}
