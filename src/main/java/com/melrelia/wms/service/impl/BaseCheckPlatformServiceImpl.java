/*
 * Implements check-platform CRUD on the MyBatis-Plus base service, wrapping outcomes in Result for
 * controllers and returning plain entities for lookups used elsewhere. Deletion is soft: it sets
 * the delete flag, and only for rows of the current branch from SecurityUtils. Lookups by code,
 * ids or type skip deleted rows, and queryMinByCheckType picks the enabled platform with the least
 * workload. The batch save checks code uniqueness first within the request and then against stored
 * rows of the target branch, and writes nothing until every item has passed.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BaseCheckPlatformQueryBo;
import com.melrelia.wms.bo.BaseCheckPlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseCheckPlatform;
import com.melrelia.wms.mapper.BaseCheckPlatformMapper;
import com.melrelia.wms.service.IBaseCheckPlatformService;
import com.melrelia.wms.vo.BaseCheckPlatformVo;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 复核台 服务实现类
 * </p>
 *
 */
@Service
public class BaseCheckPlatformServiceImpl extends ServiceImpl<BaseCheckPlatformMapper, BaseCheckPlatform> implements IBaseCheckPlatformService {

    private static final Logger log = LoggerFactory.getLogger(BaseCheckPlatformServiceImpl.class);

    /**
     * 根据id查询复核台
     */
    @Override
    public Result<BaseCheckPlatformVo> queryById(Long id) {
        // No existence check is made here, so an unknown id still produces an ok Result.
        return Result.ok().data(BeanUtil.toBean(baseMapper.selectById(id), BaseCheckPlatformVo.class));
    }

    /**
     * 查询复核台列表
     */
    @Override
    public List<BaseCheckPlatformVo> queryList(BaseCheckPlatformQueryBo bo) {
        return queryCheckPlatformlList(bo);
    }

    /**
     * 保存复核台
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseCheckPlatformSaveOrUpdateBo bo) {
        // Copies same-named properties into a new entity and inserts it; unlike the batch save, no
        // branch is set here, and ok is returned whatever save reports.
        save(BeanUtil.toBean(bo, BaseCheckPlatform.class));
        return Result.ok();
    }

    /**
     * 修改复核台
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseCheckPlatformSaveOrUpdateBo bo) {
        // The lookup runs first, so an unknown id gets the message instead of an update that
        // touches no rows.
        if (getById(bo.getId()) == null) {
            return Result.err().msg("不存在");
        }
        // With MyBatis-Plus defaults, updateById skips null fields, so properties the bo leaves
        // null keep their stored values.
        updateById(BeanUtil.toBean(bo, BaseCheckPlatform.class));
        return Result.ok();
    }

    /**
     * 通过id删除复核台（设置删除标记，限当前机构）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Only the delete flag is set on this blank entity, so with default null-skipping the
        // update changes just that column of each matching row.
        BaseCheckPlatform del = new BaseCheckPlatform();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        // The branch condition leaves ids that belong to other branches untouched, without
        // reporting them.
        update(del, new LambdaQueryWrapper<BaseCheckPlatform>().in(BaseCheckPlatform::getId, ids)
                .eq(BaseCheckPlatform::getBranchId, SecurityUtils.getCurrentBranchId()));
        return Result.ok();
    }

    /**
     * 改变状态（1，启用，0禁用）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity entity) {
        // Only id and isuse are set, so just the enable flag changes; updateById returns false
        // when no row has that id, which becomes an error Result.
        BaseCheckPlatform status = new BaseCheckPlatform();
        status.setId(entity.getId());
        status.setIsuse(entity.getIsuse());
        return updateById(status) ? Result.ok() : Result.err();
    }

    /**
     * 该货主、机构下该类型启用的复核台中工作量最小的一个
     */
    @Override
    public BaseCheckPlatform queryMinByCheckType(String type, Long consignorId, Long branchId) {
        // Workload then id order makes ties deterministic, and limit 1 keeps getOne from failing
        // on several matches; null means no enabled, undeleted platform fits. Example: workloads 3
        // on id 7 and 3 on id 4 give id 4.
        return getOne(new LambdaQueryWrapper<BaseCheckPlatform>()
                .eq(BaseCheckPlatform::getCheckType, type)
                .eq(BaseCheckPlatform::getConsignorId, consignorId)
                .eq(BaseCheckPlatform::getBranchId, branchId)
                .eq(BaseCheckPlatform::getIsuse, IsUseEnum.OPEN.getValue())
                .eq(BaseCheckPlatform::getIsDel, IsDelEnum.NORMAL.getValue())
                .orderByAsc(BaseCheckPlatform::getCheckWorkload).orderByAsc(BaseCheckPlatform::getId)
                .last("limit 1"));
    }

    /**
     * 根据复核台编码获取复核台
     */
    @Override
    public BaseCheckPlatform queryByCode(String code, Long branchId) {
        // Deleted platforms are ignored, so a code held only by a deleted row counts as free in
        // the batch save; limit 1 returns one row even if codes repeat.
        return getOne(new LambdaQueryWrapper<BaseCheckPlatform>()
                .eq(BaseCheckPlatform::getCheckCode, code)
                .eq(BaseCheckPlatform::getBranchId, branchId)
                .eq(BaseCheckPlatform::getIsDel, IsDelEnum.NORMAL.getValue())
                .last("limit 1"));
    }

    /**
     * 根据 ids 和 branchId 查询复核台
     */
    @Override
    public List<BaseCheckPlatform> queryCheckPlatformListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Only undeleted platforms of the given branch come back; requested ids from other
        // branches are dropped.
        return list(new LambdaQueryWrapper<BaseCheckPlatform>()
                .in(BaseCheckPlatform::getId, ids)
                .eq(BaseCheckPlatform::getBranchId, branchId)
                .eq(BaseCheckPlatform::getIsDel, IsDelEnum.NORMAL.getValue()));
    }

    /**
     * 复核台列表查询
     */
    @Override
    @DataScopeConsignor(branchAlias = "cp")
    public List<BaseCheckPlatformVo> queryCheckPlatformlList(BaseCheckPlatformQueryBo bo) {
        // The filtering on bo is done in the mapper's SQL; the annotation supplies cp as the
        // branch alias for the data-scope condition.
        return baseMapper.queryCheckPlatformlList(bo);
    }

    /**
     * 批量保存或修改复核台：有id修改（机构不变），无id在当前机构新增；编号在机构内不得重复
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> saveOrUpdateCheckPlatforms(ValidList<BaseCheckPlatformSaveOrUpdateBo> list) {
        List<BaseCheckPlatform> addList = new ArrayList<>();
        List<BaseCheckPlatform> updList = new ArrayList<>();
        // Rejects duplicates inside the request before any lookup; e.g. codes A, B, A give 2
        // distinct against a size of 3. Nulls count as one distinct value, so two null codes also
        // fail.
        if (list.stream().map(BaseCheckPlatformSaveOrUpdateBo::getCheckCode).distinct().count() != list.size()) {
            log.error("复核台编号存在重复数据！");
            return Result.err().msg("复核台编号存在重复数据！");
        }
        for (BaseCheckPlatformSaveOrUpdateBo bo : list) {
            BaseCheckPlatform entity = BeanUtil.toBean(bo, BaseCheckPlatform.class);
            if (bo.getId() != null) {
                BaseCheckPlatform one = getById(bo.getId());
                if (one == null) {
                    log.error("复核台不存在:" + bo);
                    return Result.err().msg("复核台不存在！");
                }
                // An update keeps the stored branch whatever the bo says, so the duplicate check
                // below uses the platform's own branch.
                entity.setBranchId(one.getBranchId());
                updList.add(entity);
            } else {
                // New platforms always go to the caller's current branch.
                entity.setBranchId(SecurityUtils.getCurrentBranchId());
                addList.add(entity);
            }
            // A stored match with another id means the code is taken; for a new entity the id is
            // null, so any match rejects it. Swapping the codes of two stored platforms in one
            // request is rejected, since each new code still belongs to the other row.
            BaseCheckPlatform same = queryByCode(entity.getCheckCode(), entity.getBranchId());
            if (same != null && !same.getId().equals(entity.getId())) {
                log.error("存在重复数据：" + entity);
                return Result.err().msg("存在重复数据");
            }
        }
        // Reached only after every item passed; updates run before inserts, and both are inside
        // the transaction, so an exception rolls the whole batch back.
        updateBatchById(updList);
        saveBatch(addList);
        return Result.ok();
    }
}
