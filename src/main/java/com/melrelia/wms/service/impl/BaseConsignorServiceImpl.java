/*
 * Manages consignor records, each tied to a branch and carrying an enable flag and a soft-delete
 * flag, on top of the MyBatis-Plus generic service. The list queries adjust the query object to
 * the current user: admins get empty branch and role lists, while other users get their own branch
 * ids and role ids, and an empty list is replaced by one holding -1. Batch save, enable switching
 * and soft delete only touch rows in the current branch taken from SecurityUtils. saveConsignors
 * instead resolves the branch from a code and inserts or updates by consignor name.
 * buildTreeSelect turns selectBranchConsignor's result into two-level select nodes.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.TreeBranchSelect;
import com.melrelia.common.core.domain.entity.BaseBranch;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.core.domain.entity.SysRole;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.IBaseBranchService;
import com.melrelia.wms.bo.BaseConsignorQueryBo;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBo;
import com.melrelia.wms.bo.BaseConsignorSaveOrUpdateBoV2;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.enums.DeleteFlagEnum;
import com.melrelia.wms.mapper.BaseConsignorMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.utils.FirstLetterUtil;
import com.melrelia.wms.vo.BaseConsignorVo;
import com.melrelia.wms.vo.BranchTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 人员拣货权限Service业务层处理
 */
@Service
public class BaseConsignorServiceImpl extends ServiceImpl<BaseConsignorMapper, BaseConsignor> implements IBaseConsignorService {
    private static final Logger log = LoggerFactory.getLogger(BaseConsignorServiceImpl.class);
    /**
     * Used only by getAllBaseConsignor and saveConsignors; the other methods go through the
     * inherited baseMapper of the same mapper type.
     */
    @Autowired
    private BaseConsignorMapper mapper;

    /**
     * Resolves branch codes to branch rows in saveConsignors.
     */
    @Autowired
    private IBaseBranchService baseBranchService;


    @Override
    public BaseConsignor getConsignorByCode(String consignorCode) {
        // Rows with a deleted flag are ignored; MyBatis-Plus getOne expects at most one match for
        // the code.
        LambdaQueryWrapper<BaseConsignor> wrapper = new LambdaQueryWrapper<BaseConsignor>().eq(BaseConsignor::getConsignorCode, consignorCode).eq(BaseConsignor::getIsDel, IsDelEnum.NORMAL.getValue());
        return getOne(wrapper);
    }

    /**
     * Non-admins get their own branch ids and role ids on the query object; admins get empty lists
     * for both.
     */
    @DataScopeConsignor(consignorAlias = "sr", branchAlias = "bc")
    @Override
    public List<BaseConsignorVo> queryList(BaseConsignorQueryBo bo) {
        // 判断当前用户是否管理员
        if (SecurityUtils.isAdmin(SecurityUtils.getUserId())) {
            bo.setBranchIds(new ArrayList<>());
            bo.setRolesId(new ArrayList<>());
            return baseMapper.queryList(bo);
        }
        // 获取当前用户可拣货的仓库
        List<Long> branchIds = SecurityUtils.getBranchIds();
        // CollectionUtils.isEmpty also covers null, so a user with no branches gets the list [-1]
        // rather than an empty list.
        if (CollectionUtils.isEmpty(branchIds)) {
            branchIds = new ArrayList<>();
            branchIds.add(-1L);
        }
        bo.setBranchIds(branchIds);
        // 获取当前用户的角色id
        List<Long> rolesId = SecurityUtils.getLoginUser().getUser().getRoles().stream().map(SysRole::getRoleId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(rolesId)) {
            rolesId = new ArrayList<>();
            rolesId.add(-1L);
        }
        bo.setRolesId(rolesId);
        return baseMapper.queryList(bo);
    }

    /**
     * Differs from queryList only in that the role list is always empty, so a non-admin's query
     * carries only their branch ids.
     */
    @DataScopeConsignor(consignorAlias = "sr", branchAlias = "bc")
    @Override
    public List<BaseConsignorVo> queryListOption(BaseConsignorQueryBo bo) {
        // 判断当前用户是否管理员
        if (SecurityUtils.isAdmin(SecurityUtils.getUserId())) {
            bo.setBranchIds(new ArrayList<>());
            bo.setRolesId(new ArrayList<>());
            return baseMapper.queryList(bo);
        }
        // 获取当前用户可拣货的仓库
        List<Long> branchIds = SecurityUtils.getBranchIds();
        if (CollectionUtils.isEmpty(branchIds)) {
            branchIds = new ArrayList<>();
            branchIds.add(-1L);
        }
        bo.setBranchIds(branchIds);
        bo.setRolesId(new ArrayList<>());
        return baseMapper.queryList(bo);
    }

    /**
     * Uses the same admin and [-1] branch scoping as queryList, but passes the branch list
     * directly to the mapper.
     */
    @Override
    public List<BranchTree> selectBranchConsignor() {
        if (SecurityUtils.isAdmin(SecurityUtils.getUserId())) {
            return baseMapper.selectBranchConsignor(new ArrayList<>());
        }
        List<Long> branchIds = SecurityUtils.getBranchIds();
        if (CollectionUtils.isEmpty(branchIds)) {
            branchIds = new ArrayList<>();
            branchIds.add(-1L);
        }
        return baseMapper.selectBranchConsignor(branchIds);
    }

    @Override
    public List<Long> selectConsignorListByRoleId(Long roleId) {
        return baseMapper.selectConsignorListByRoleId(roleId);
    }

    /**
     * Each branch becomes a parent node with id set to its branch code and label set to its branch
     * name. Each of its consignors becomes a child with id set to the numeric id as a string and
     * label set to the consignor name. For example, branch "B1" with consignors 7 "Acme" and 9
     * "Beta" gives one node with children ids "7" and "9". getBaseConsignors() must not be null,
     * because the inner loop would throw.
     */
    @Override
    public List<TreeBranchSelect> buildTreeSelect(List<BranchTree> treeList) {
        List<TreeBranchSelect> returnList = new ArrayList<>();
        for (BranchTree branchTree : treeList) {
            TreeBranchSelect treeSelect = new TreeBranchSelect();
            treeSelect.setId(branchTree.getBranchCode());
            treeSelect.setLabel(branchTree.getBranchName());
            List<BaseConsignor> baseConsignors = branchTree.getBaseConsignors();
            List<TreeBranchSelect> sonList = new ArrayList<>();
            for (BaseConsignor baseConsignor : baseConsignors) {
                TreeBranchSelect son = new TreeBranchSelect();
                son.setId(baseConsignor.getId().toString());
                son.setLabel(baseConsignor.getConsignorName());
                sonList.add(son);
            }
            treeSelect.setChildren(sonList);
            returnList.add(treeSelect);
        }
        return returnList;
    }

    /**
     * Converts each entity with BeanUtil. When the input is a PageHelper Page, the page properties
     * are copied into a new Page and the converted items are added to it, so the paging metadata
     * travels with the VOs.
     */
    private List<BaseConsignorVo> entity2Vo(Collection<BaseConsignor> collection) {
        Object result = collection.stream().map(any -> BeanUtil.toBean(any, BaseConsignorVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BaseConsignor> page = (Page<BaseConsignor>) collection;
            Page<BaseConsignorVo> voPage = new Page<>();
            BeanUtil.copyProperties(page, voPage);
            voPage.addAll((Collection<? extends BaseConsignorVo>) result);
            result = voPage;
        }
        return (List<BaseConsignorVo>) result;
    }

    @Override
    public List<BaseConsignor> queryBaseConsignorListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Matches the given ids within the current user's branch, and only rows whose flag equals
        // DeleteFlagEnum.NORMAL.
        LambdaQueryWrapper<BaseConsignor> wrapper = new LambdaQueryWrapper<BaseConsignor>()
                .in(BaseConsignor::getId, ids)
                .eq(BaseConsignor::getBranchId, SecurityUtils.getCurrentBranchId())
                .eq(BaseConsignor::getIsDel, DeleteFlagEnum.NORMAL.getValue());
        return list(wrapper);
    }


    /**
     * Every item is checked before anything is written, so the first failing item returns an error
     * and leaves the database untouched.
     */
    @Override
    public Result<Boolean> saveOrUpdateBaseConsignors(List<BaseConsignorSaveOrUpdateBo> list) {
        List<BaseConsignor> addList = new ArrayList<>();
        List<BaseConsignor> updList = new ArrayList<>();
        //组装入参中 组合code
        Map<String, List<BaseConsignorSaveOrUpdateBo>> tempMap = list.stream()
                .collect(Collectors.groupingBy(BaseConsignorSaveOrUpdateBo::getConsignorCode));
        Set<String> listGroup = tempMap.keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }

        for (BaseConsignorSaveOrUpdateBo bo : list) {
            // A null id marks a new record, which is placed in the current branch. Otherwise the
            // stored row must exist with that id in the current branch.
            if (bo.getId() == null) {
                //新增
                BaseConsignor add = BeanUtil.toBean(bo, BaseConsignor.class);
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = this.checkEntity(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            } else {
                //更新
                BaseConsignor one = getOne(new LambdaQueryWrapper<BaseConsignor>()
                        .eq(BaseConsignor::getId, bo.getId())
                        .eq(BaseConsignor::getBranchId, SecurityUtils.getCurrentBranchId()));
                if (one == null) {
                    log.error("人员拣货权限不存在:" + bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                BaseConsignor update = BeanUtil.toBean(bo, BaseConsignor.class);
                // An update keeps the branch of the stored row.
                update.setBranchId(one.getBranchId());
                Result result = this.checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            }
        }

        // consignorNum is always overwritten with the consignor code before saving.
        updList.forEach(s -> s.setConsignorNum(s.getConsignorCode()));
        addList.forEach(s -> s.setConsignorNum(s.getConsignorCode()));
        //改
        updateBatchById(updList);
        //增
        saveBatch(addList);
        return Result.ok();
    }

    /**
     * Looks for a non-deleted row with the same branch and code. A match is a conflict unless it
     * is the entity itself. A new entity uses id -1, so any match conflicts. For example, saving
     * id 5 with code C while row 5 holds C passes, but fails if row 7 holds C.
     */
    private Result checkEntity(BaseConsignor entity) {
        Long id = entity.getId() != null ? entity.getId() : -1L;
        LambdaQueryWrapper<BaseConsignor> wrapper = new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getBranchId, entity.getBranchId())
                .eq(BaseConsignor::getConsignorCode, entity.getConsignorCode())
                .eq(BaseConsignor::getIsDel, IsDelEnum.NORMAL.getValue());
        BaseConsignor one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        // Only isuse is set on the update entity, so only that column is meant to change.
        BaseConsignor baseConsignor = new BaseConsignor();
        baseConsignor.setIsuse(switchStatusEntity.getIsuse());
        LambdaQueryWrapper<BaseConsignor> wrapper = new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getId, switchStatusEntity.getId())
                .eq(BaseConsignor::getBranchId, SecurityUtils.getCurrentBranchId());
        // An error is returned when no row with that id exists in the current branch.
        return update(baseConsignor, wrapper) ? Result.ok() : Result.err();
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: rows stay in the table with isDel set to DELETED, limited to the current
        // branch.
        BaseConsignor del = new BaseConsignor();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseConsignor> wrapper = new LambdaQueryWrapper<BaseConsignor>()
                .in(BaseConsignor::getId, ids)
                .eq(BaseConsignor::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        // Returns ok even when no row matched.
        return Result.ok();
    }

    @Override
    public List<BaseConsignor> getAllBaseConsignor() {
        return mapper.getAllBaseConsigor();
    }

    @Override
    public Result<BaseConsignor> saveConsignors(BaseConsignorSaveOrUpdateBoV2 bo) {
        BaseConsignor res = new BaseConsignor();

        // 新增操作， 校验合法性，查询仓库信息
        if (StringUtils.isBlank(bo.getBranchCode())) {
            return Result.err("仓库编码为空");
        }
        BaseBranch branch = baseBranchService.getByBranchCode(bo.getBranchCode());
        if (branch == null) {
            return Result.err("根据仓库编码异常，请核查仓库");
        }


        // The name lookup has no branch or delete filter, so a soft-deleted row with the same name
        // is reused and restored below instead of a new insert.
        BaseConsignor byName = getOne(new LambdaQueryWrapper<BaseConsignor>()
                .eq(BaseConsignor::getConsignorName, bo.getConsignorName()));
        if (byName == null) {
            BaseConsignor add = BeanUtil.toBean(bo, BaseConsignor.class);
            // Code, number and mnemonic are all set to the value FirstLetterUtil derives from the
            // consignor name.
            String firstLetter = FirstLetterUtil.getFirstLetter(add.getConsignorName());
            add.setBranchId(branch.getId());
            add.setConsignorCode(firstLetter);
            add.setConsignorNum(firstLetter);
            add.setMnemonic(firstLetter);
            add.setAddress(" ");
            add.setConsignorUser(add.getConsignorName());
            add.setCreateTime(new Date());
            add.setUpdateTime(new Date());
            // A blank phone is stored as a single space, as is the address.
            if (StringUtils.isBlank(bo.getConsignorTel())) {
                add.setConsignorTel(" ");
            }
            mapper.updateAutoInCreMent(bo.getId());
            save(add);
            res = add;

        } else {
            // 修改的，有值的才更新
            if (StringUtils.isNotBlank(bo.getConsignorTel())) {
                byName.setConsignorTel(bo.getConsignorTel());
            }
            byName.setUpdateTime(new Date());
            byName.setBranchId(branch.getId());
            byName.setConsignorName(bo.getConsignorName());
            byName.setUpdateBy(bo.getUpdateBy());
            byName.setIsDel(IsDelEnum.NORMAL.getValue());
            updateById(byName);
            res = byName;
        }

        return Result.ok().data(res);
    }
}
