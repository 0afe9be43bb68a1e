/*
 * Manages business-region records, each pairing an origin area, a destination area and a confirm
 * value within one branch, on top of MyBatis-Plus ServiceImpl. Single-record operations copy
 * between BO, entity and VO with BeanUtil, and updates and soft deletes are limited to the
 * caller's current branch from SecurityUtils. The batch save path first checks the request itself
 * for repeated keys and for an origin equal to its destination. It then confirms every referenced
 * area through IBaseAreaService and checks each row against stored data with checkEntity. Only
 * after all of that passes does it write, so one failing row returns an error before anything is
 * saved.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.CollectionUtils;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinRegionAddBo;
import com.melrelia.wms.bo.BusinRegionEditBo;
import com.melrelia.wms.bo.BusinRegionQueryBo;
import com.melrelia.wms.bo.BusinRegionQueryListBo;
import com.melrelia.wms.bo.BusinRegionSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinRegion;
import com.melrelia.wms.enums.DeleteFlagEnum;
import com.melrelia.wms.mapper.BusinRegionMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBusinRegionService;
import com.melrelia.wms.vo.BaseAreaVo;
import com.melrelia.wms.vo.BusinRegionVo;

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

/**
 * 经营区域Service接口实现
 */
@Service
public class BusinRegionServiceImpl extends ServiceImpl<BusinRegionMapper, BusinRegion> implements IBusinRegionService {
    private static final Logger log = LoggerFactory.getLogger(BusinRegionServiceImpl.class);

    /**
     * Supplies the area lookups that confirm every origin and destination id in a batch save has a
     * matching area record.
     */
    @Autowired
    private IBaseAreaService iBaseAreaService;

    /**
     * 查询经营区域
     */
    @Override
    public Result<BusinRegionVo> queryById(Long id) {
        BusinRegion db = baseMapper.selectById(id);
        // Fields are copied by matching property names, and the VO is wrapped in an ok result.
        BusinRegionVo vo = BeanUtil.toBean(db, BusinRegionVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询经营区域列表
     */
    @Override
    public List<BusinRegionVo> queryList(BusinRegionQueryBo bo) {
        LambdaQueryWrapper<BusinRegion> lqw = Wrappers.lambdaQuery();
        // Each optional filter is added only when its query field is set, so a null field leaves
        // that column unconstrained.
        lqw.eq(bo.getOriginalAreaId() != null, BusinRegion::getOriginalAreaId, bo.getOriginalAreaId());
        lqw.eq(bo.getDestinationAreaId() != null, BusinRegion::getDestinationAreaId, bo.getDestinationAreaId());
        lqw.eq(bo.getConfirm() != null, BusinRegion::getConfirm, bo.getConfirm());
        lqw.eq(bo.getBranchId() != null, BusinRegion::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BusinRegion::getIsDel, bo.getIsDel());
        // Soft-deleted rows are always excluded, and results come newest first by create time.
        lqw.eq(BusinRegion::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BusinRegion::getCreateTime);
        List<BusinRegionVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Converts entities to VOs one by one. When the input is a PageHelper Page, a new Page is
     * built so that paging metadata such as the total reaches the caller along with the converted
     * rows.
     */
    private List<BusinRegionVo> entity2Vo(Collection<BusinRegion> collection) {
        List<BusinRegionVo> list = collection.stream()
                .map(any -> BeanUtil.toBean(any, BusinRegionVo.class))
                .collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinRegion> page = (Page<BusinRegion>) collection;
            Page<BusinRegionVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            // The VOs are added after the property copy, so the returned page holds only converted
            // elements plus the source's paging properties.
            pageVo.addAll(list);
            return pageVo;
        } else {
            return list;
        }
    }

    /**
     * 新增经营区域
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinRegionAddBo bo) {
        BusinRegion add = BeanUtil.toBean(bo, BusinRegion.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改经营区域
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinRegionEditBo bo) {
        BusinRegion one = this.getById(bo.getId());
        // A record that exists but belongs to another branch gets the same not-found message as a
        // missing one.
        if (one == null || !Objects.equals(one.getBranchId(), SecurityUtils.getCurrentBranchId())) {
            return Result.err().msg("不存在");
        }
        BusinRegion update = BeanUtil.toBean(bo, BusinRegion.class);
        // updateById writes the copied bo fields by id. With MyBatis-Plus's default field
        // strategy, null fields are left unchanged.
        updateById(update);
        return Result.ok();
    }

    /**
     * 批量删除经营区域
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: a blank entity carrying only the deleted flag acts as the SET clause. It is
        // applied to the given ids, limited to the current branch, so ids from other branches are
        // left untouched and the result is still ok.
        BusinRegion del = new BusinRegion();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinRegion> wrapper = new LambdaQueryWrapper<BusinRegion>()
                .in(BusinRegion::getId, ids)
                .eq(BusinRegion::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();

    }

    /**
     * No filtering happens in this method itself; any data scoping comes from the
     * DataScopeConsignor annotation, given br as its branch alias.
     */
    @Override
    @DataScopeConsignor(branchAlias = "br")
    public List<BusinRegionVo> queryBusinRegionList(BusinRegionQueryListBo bo) {
        return getBaseMapper().queryBusinRegionList(bo);
    }

    /**
     * 根据Id批量获取当前机构下未删除的经营区域数据
     *
     * @param ids
     */
    private List<BusinRegion> queryBaseAreaListByIdsAndBranchId(List<Long> ids) {
        // Fetches rows among the given ids that are not deleted and belong to the current branch.
        LambdaQueryWrapper<BusinRegion> wrapper = new LambdaQueryWrapper<BusinRegion>()
                .in(BusinRegion::getId, ids)
                .eq(BusinRegion::getIsDel, DeleteFlagEnum.NORMAL.getValue())
                .eq(BusinRegion::getBranchId, SecurityUtils.getCurrentBranchId());
        return this.list(wrapper);
    }

    /**
     * A row with an id updates an existing record, and a row without one is inserted. All
     * validation runs before the first write, and the first failure ends the call with an error.
     */
    @Override
    public Result<Boolean> saveOrUpdateBusinRegions(ValidList<BusinRegionSaveOrUpdateBo> list) {
        List<BusinRegion> addList = new ArrayList<>();
        List<BusinRegion> updList = new ArrayList<>();
        // Rows are keyed by origin, destination and confirm joined with hyphens, and fewer
        // distinct keys than rows means the request repeats a key. Example: two rows with origin
        // 5, destination 7 and confirm 1 both give "5-7-1", so the set has size 1 against 2 rows
        // and the request is rejected.
        Set<String> listGroup = list.stream()
                .collect(Collectors.groupingBy((any) -> any.getOriginalAreaId() + "-" + any.getDestinationAreaId() + "-" + any.getConfirm())).keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }

        // Object equals compares the boxed Long ids by value, so 300 and 300 match even outside
        // the small-integer cache.
        List<BusinRegionSaveOrUpdateBo> listTemp = list.stream().filter(m -> m.getOriginalAreaId().equals(m.getDestinationAreaId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(listTemp)) {
            log.error("同区域不能相互移动::" + list);
            return Result.err().msg("同区域不能相互移动!");
        }

        // Duplicate ids are removed before the lookup, so the counts can be compared. Example:
        // origins 3, 3, 4 give [3, 4]; if only area 3 comes back, 1 differs from 2 and the request
        // fails.
        List<Long> listOriginal = list.stream().map(s -> s.getOriginalAreaId()).distinct().collect(Collectors.toList());
        List<BaseAreaVo> listOriginalAreaAndStorage = iBaseAreaService.queryBaseAreaAndStorageListByIds(listOriginal);

        if (listOriginalAreaAndStorage.size() != listOriginal.size()) {
            return Result.err().msg("起始区域数据存在异常!");
        }

        // Destination ids are checked the same way as origins.
        List<Long> listDestination = list.stream().map(s -> s.getDestinationAreaId()).distinct().collect(Collectors.toList());
        List<BaseAreaVo> listDestinationAreaAndStorage = iBaseAreaService.queryBaseAreaAndStorageListByIds(listDestination);
        if (listDestinationAreaAndStorage.size() != listDestination.size()) {
            return Result.err().msg("目的区域数据存在异常!");
        }
        for (BusinRegionSaveOrUpdateBo bo : list) {
            if (bo.getId() != null) {
                //更新
                BusinRegion one = this.getById(bo.getId());
                // An update requires the stored row to exist in the caller's current branch.
                if (one == null || !Objects.equals(one.getBranchId(), SecurityUtils.getCurrentBranchId())) {
                    log.error("人员拣货权限不存在:" + bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                BusinRegion update = BeanUtil.toBean(bo, BusinRegion.class);
                // The entity takes the stored branch, so checkEntity and the write use it whatever
                // the bo holds.
                update.setBranchId(one.getBranchId());
                // checkEntity compares only against stored rows and cannot see other rows in this
                // batch; the key check at the top covers repeats within the request.
                Result result = checkEntity(update);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            } else {
                //新增
                BusinRegion add = BeanUtil.toBean(bo, BusinRegion.class);
                // New rows get the caller's current branch before the duplicate check, because
                // that check filters on branch.
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = checkEntity(add);
                if (!Result.isOk(result)) {
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }
        }
        // Writes start only after every row has passed, with updates written before inserts.
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();

    }

    /**
     * Looks for a non-deleted row in the same branch with the same origin, destination and
     * confirm; a match counts as a duplicate unless it is the entity itself. New entities use id
     * -1, so any match fails them. Example: updating id 12 passes if row 12 is found and fails if
     * row 9 is found. getOne throws if more than one row matches.
     */
    private Result checkEntity(BusinRegion entity) {
        Long id = entity.getId() != null ? entity.getId().longValue() : -1L;
        //校验同一个公司下、是否存在重复的 起始区域+目的区域+confirm的未删除数据
        LambdaQueryWrapper<BusinRegion> wrapper = new LambdaQueryWrapper<BusinRegion>()
                .eq(BusinRegion::getBranchId, entity.getBranchId())
                .eq(BusinRegion::getOriginalAreaId, entity.getOriginalAreaId())
                .eq(BusinRegion::getDestinationAreaId, entity.getDestinationAreaId())
                .eq(BusinRegion::getConfirm, entity.getConfirm())
                .eq(BusinRegion::getIsDel, IsDelEnum.NORMAL.getValue());
        BusinRegion one = this.getOne(wrapper);
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    /**
     * Returns every region whose destination is among the given ids, with no delete-flag or branch
     * filter added.
     */
    @Override
    public List<BusinRegion> queryByEndAreaId(List<Long> areaEndId) {
        LambdaQueryWrapper<BusinRegion> wrapper = new LambdaQueryWrapper<BusinRegion>()
                .in(BusinRegion::getDestinationAreaId, areaEndId);
        return this.list(wrapper);
    }

    /**
     * Returns every region whose origin is among the given ids, with no delete-flag or branch
     * filter added.
     */
    @Override
    public List<BusinRegion> queryByStartAreaId(List<Long> areaStartId) {
        LambdaQueryWrapper<BusinRegion> wrapper = new LambdaQueryWrapper<BusinRegion>()
                .in(BusinRegion::getOriginalAreaId, areaStartId);


        return this.list(wrapper);
    }
}
