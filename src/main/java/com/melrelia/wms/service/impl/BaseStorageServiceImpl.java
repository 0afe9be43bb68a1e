/*
 * Manages storage records through MyBatis-Plus, mostly limited to the current user's branch and to
 * rows not soft-deleted. Lookup methods build lambda query wrappers and copy entities into view
 * objects, keeping pagination data when the list is a PageHelper page. Batch save first checks
 * every item, for repeated codes within the request, ownership of existing records and code
 * clashes with stored rows, and only then writes anything. Changing a storage's type also rewrites
 * the storage type on every location under that storage's areas, in the same transaction.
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
import com.melrelia.wms.bo.BaseStorageQueryBo;
import com.melrelia.wms.bo.BaseStorageSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.mapper.BaseStorageMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.vo.BaseStorageVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class BaseStorageServiceImpl extends ServiceImpl<BaseStorageMapper, BaseStorage> implements IBaseStorageService {
    private static final Logger log = LoggerFactory.getLogger(BaseStorageServiceImpl.class);

    @Autowired
    private IBaseAreaService iBaseAreaService;

    @Autowired
    private IBaseLocationService iBaseLocationService;

    @Autowired
    private BaseStorageMapper baseStorageMapper;


    @Override
    public Result<BaseStorageVo> queryById(Long id) {
        BaseStorage db = baseMapper.selectById(id);
        BaseStorageVo vo = BeanUtil.toBean(db, BaseStorageVo.class);
        return Result.ok().data(vo);
    }


    @Override
    public List<BaseStorageVo> queryList(BaseStorageQueryBo bo) {
        LambdaQueryWrapper<BaseStorage> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getStorageType()), BaseStorage::getStorageType, bo.getStorageType());
        lqw.like(StrUtil.isNotBlank(bo.getStorageName()), BaseStorage::getStorageName, bo.getStorageName());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseStorage::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseStorage::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseStorage::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseStorage::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseStorage::getExtend5, bo.getExtend5());
        lqw.eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId());
        // The next condition always adds a filter for normal rows, so the result only ever holds
        // rows that are not deleted, whatever value is asked for here.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseStorage::getIsDel, bo.getIsDel());
        lqw.eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseStorage::getCreateTime);
        List<BaseStorageVo> voList = entity2Vo(list(lqw));
        return voList;
    }
    /**
     * Converts each entity to a view object; when the input is a PageHelper Page, the converted
     * elements go into a new Page whose total and paging fields are copied from the source, so
     * callers still see pagination data.
     */
    private List<BaseStorageVo> entity2Vo(Collection<BaseStorage> collection) {
        Object result = collection.stream().map(storage -> BeanUtil.toBean(storage, BaseStorageVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BaseStorage> page = (Page<BaseStorage>) collection;
            Page<BaseStorageVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BaseStorageVo>) result);
            result = pageVo;
        }
        return (List<BaseStorageVo>) result;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: only the deletion flag is set on the template entity, and the branch
        // condition means ids belonging to other branches are left untouched.
        BaseStorage del = new BaseStorage();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseStorage> wrapper = new LambdaQueryWrapper<BaseStorage>().in(BaseStorage::getId, ids).eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    /**
     * @description :查询用户授权的库别
     */
    @Override
    @DataScopeConsignor(branchAlias = "bs")
    public List<BaseStorageVo> queryBaseStorageList(BaseStorageQueryBo bo) {
        return getBaseMapper().queryBaseStorageList(bo);
    }

    /**
     * Returns normal rows of the current branch whose code is in the given list, newest first.
     */
    public List<BaseStorage> queryBaseStorageByCodes(List<String> codes) {
        LambdaQueryWrapper<BaseStorage> lqw = Wrappers.lambdaQuery();
        lqw.in(BaseStorage::getStorageCode, codes);
        lqw.eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId());
        lqw.eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseStorage::getCreateTime);
        return list(lqw);
    }

    /**
     * Same filters and order as the code lookup, but matched on primary keys.
     */
    public List<BaseStorage> queryBaseStorageByIds(List<Long> ids) {
        LambdaQueryWrapper<BaseStorage> lqw = Wrappers.lambdaQuery();
        lqw.in(BaseStorage::getId, ids);
        lqw.eq(BaseStorage::getBranchId, SecurityUtils.getCurrentBranchId());
        lqw.eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseStorage::getCreateTime);
        return list(lqw);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> saveOrUpdateBaseStorage(ValidList<BaseStorageSaveOrUpdateBo> list) {
        List<BaseStorage> addList = new ArrayList<>();
        List<BaseStorage> updList = new ArrayList<>();
        List<BaseLocation> locList = new ArrayList<>();
        // Grouping by code leaves one key per distinct code, so codes A, A, B give 2 keys for 3
        // items and the request is rejected; a null code makes groupingBy throw a
        // NullPointerException.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> item.getStorageCode())).keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        for (BaseStorageSaveOrUpdateBo bo : list) {
            // Items with an id are updates; nothing is written inside this loop, so any early
            // return leaves the database unchanged.
            if (bo.getId() != null) {
                BaseStorage one = this.getById(bo.getId());
                // A record from another branch is reported as missing, the same as an id that does
                // not exist.
                if (one == null || !Objects.equals(one.getBranchId(), SecurityUtils.getCurrentBranchId())) {
                    log.error("库别信息不存在:" + bo);
                    return Result.err().msg("库别信息不存在！");
                }

                boolean areaTemp = false;
                // The incoming storage type must be non-null here, or this comparison throws.
                if (!bo.getStorageType().equals(one.getStorageType())) {
                    log.info("origin storage" + bo);
                    log.info("new storage" + one);
                    areaTemp = true;
                }

                BaseStorage update = BeanUtil.toBean(bo, BaseStorage.class);
                // The branch is taken from the stored row, not the request, so an update keeps the
                // record in its original branch.
                update.setBranchId(one.getBranchId());
                Result result = checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }

                updList.add(update);

                if (areaTemp) {
                    // Walks the storage's areas and then each area's locations, collecting them
                    // for one batch update at the end.
                    List<BaseArea> areaList = iBaseAreaService.list(new LambdaQueryWrapper<BaseArea>().eq(BaseArea::getStorageId, bo.getId()));

                    for (BaseArea baseArea : areaList) {
                        List<BaseLocation> baseLocations = iBaseLocationService.list(new LambdaQueryWrapper<BaseLocation>().eq(BaseLocation::getAreaId, baseArea.getId()));
                        // The storage type string is parsed as a Long, so a non-numeric type
                        // throws NumberFormatException and the transaction rolls back.
                        baseLocations.forEach(item -> item.setStorageType(Long.valueOf(bo.getStorageType())));
                        locList.addAll(baseLocations);
                    }
                }
            } else {
                BaseStorage add = BeanUtil.toBean(bo, BaseStorage.class);
                //添加用户当前组织
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = checkEntity(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }
        // Writes run only after every item passed validation: locations first, then updates, then
        // inserts, all rolled back together if any throws.
        if (!locList.isEmpty()) {
            iBaseLocationService.updateBatchById(locList);
        }
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    @Override
    public List<BaseStorage> listByStorageType(int storageType) {
        // Filters by type only, across all branches and deletion states.
        return this.list(new LambdaQueryWrapper<BaseStorage>().eq(BaseStorage::getStorageType, storageType));
    }

    @Override
    public BaseStorage queryByStorageName(String storageId) {
        return baseStorageMapper.queryByStorageName(storageId);
    }

    /**
     * Rejects an entity whose code is already used by another normal row in the same branch.
     */
    private Result checkEntity(BaseStorage entity) {
        //判断是新增还是修改，修改获取id
        Long id = entity.getId() != null ? entity.getId() : -1L;
        LambdaQueryWrapper<BaseStorage> wrapper = new LambdaQueryWrapper<BaseStorage>()
                .eq(BaseStorage::getBranchId, entity.getBranchId())
                .eq(BaseStorage::getStorageCode, entity.getStorageCode())
                .eq(BaseStorage::getIsDel, IsDelEnum.NORMAL.getValue());
        // MyBatis-Plus getOne throws when the wrapper matches more than one row.
        BaseStorage one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }
}
