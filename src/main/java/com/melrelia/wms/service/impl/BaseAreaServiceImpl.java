/*
 * Manages warehouse area records: paged and filtered lookups, single and batch create or update,
 * soft delete, and finding the areas a user is assigned to pick in. Reads are scoped by filters or
 * the current branch id from SecurityUtils. The batch save checks every input against stored rows
 * before it writes anything. When an area moves to another storage, the storage type of that
 * area's locations is rewritten. Entities become view objects through BeanUtil copies, and
 * entity2Vo keeps PageHelper paging data when it is present.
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
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseAreaSaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseArea;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BaseStorage;
import com.melrelia.wms.domain.BusinPick;
import com.melrelia.wms.enums.DeleteFlagEnum;
import com.melrelia.wms.mapper.BaseAreaMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBaseStorageService;
import com.melrelia.wms.service.IBusinPickService;
import com.melrelia.wms.vo.BaseAreaListVo;
import com.melrelia.wms.vo.BaseAreaNoOtherVo;
import com.melrelia.wms.vo.BaseAreaVo;
import com.melrelia.wms.vo.BaseAreaVoExt;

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
 * 区域信息Service业务层处理
 *
 */
@Service
public class BaseAreaServiceImpl extends ServiceImpl<BaseAreaMapper, BaseArea> implements IBaseAreaService {

    private static final Logger log = LoggerFactory.getLogger(BaseAreaServiceImpl.class);
    @Autowired
    private ISysUserService iSysUserService;
    /**
     * Pick assignment records link a user id to area ids; queryBaseAreaByUserNo reads them.
     */
    @Autowired
    private IBusinPickService iBusinPickService;

    /**
     * Used to attach storage rows to areas and to read the storage type when an area changes
     * storage.
     */
    @Autowired
    private IBaseStorageService iBaseStorageService;

    /**
     * Used only by the batch save, to rewrite the storage type of locations in an area that moved.
     */
    @Autowired
    private IBaseLocationService iBaseLocationService;


    @Override
    public Result<BaseAreaVo> queryById(Long id) {
        BaseArea db = baseMapper.selectById(id);
        BaseAreaVo vo = BeanUtil.toBean(db, BaseAreaVo.class);
        return Result.ok().data(vo);
    }

    @Override
    public List<BaseAreaVo> queryList(BaseAreaQueryBo bo) {
        LambdaQueryWrapper<BaseArea> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its bo field is non-null or non-blank, so an empty bo
        // lists every non-deleted area.
        lqw.eq(bo.getStorageId() != null, BaseArea::getStorageId, bo.getStorageId());
        lqw.eq(StrUtil.isNotBlank(bo.getAreaCode()), BaseArea::getAreaCode, bo.getAreaCode());
        lqw.like(StrUtil.isNotBlank(bo.getAreaName()), BaseArea::getAreaName, bo.getAreaName());
        lqw.eq(StrUtil.isNotBlank(bo.getPickmode()), BaseArea::getPickmode, bo.getPickmode());
        lqw.eq(StrUtil.isNotBlank(bo.getTaskmode()), BaseArea::getTaskmode, bo.getTaskmode());
        lqw.eq(StrUtil.isNotBlank(bo.getPickgroup()), BaseArea::getPickgroup, bo.getPickgroup());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDouboper()), BaseArea::getIsDouboper, bo.getIsDouboper());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseArea::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseArea::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseArea::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseArea::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseArea::getExtend5, bo.getExtend5());
        lqw.eq(bo.getBranchId() != null, BaseArea::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseArea::getIsDel, bo.getIsDel());
        // This condition is always added, so only rows with the normal delete flag are returned,
        // even when the bo's own isDel filter is set.
        lqw.eq(BaseArea::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseArea::getCreateTime);
        List<BaseAreaVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    /**
     * 将entity 转换成Vo
     *
     * @param collection 实体集合
     * @return 返回结果
     */
    private List<BaseAreaVo> entity2Vo(Collection<BaseArea> collection) {
        /**
         * 将list转为流进行map操作
         */
        Object o = collection.stream()
                .map(any -> BeanUtil.toBean(any, BaseAreaVo.class))
                .collect(Collectors.toList());
        /**
         * 如果是分页参数，则进行分页属性复制等操作
         */
        if (collection instanceof Page) {
            // When a PageHelper Page is passed in, its paging properties are copied onto a new
            // Page that holds the converted VOs. Callers then still see totals and page numbers. A
            // plain list is returned as the mapped ArrayList.
            Page<BaseArea> page = (Page<BaseArea>) collection;
            Page<BaseAreaVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((List<BaseAreaVo>) o);
            o = pageVo;
        }
        return (List<BaseAreaVo>) o;
    }

    /**
     * 新增区域
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseAreaSaveOrUpdateBo bo) {
        BaseArea add = BeanUtil.toBean(bo, BaseArea.class);
        //入库
        save(add);
        return Result.ok();
    }

    /**
     * 更新区域
     *
     * @param bo 编辑区域
     * @return 返回结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseAreaSaveOrUpdateBo bo) {
        //判断是否存在
        BaseArea one = getById(bo.getId());
        // An unknown id returns an error result and makes no write.
        if (one == null) {
            return Result.err().msg("不存在");
        }
        BaseArea update = BeanUtil.toBean(bo, BaseArea.class);
        //执行更新操作
        updateById(update);
        return Result.ok();
    }


    /**
     * 删除区域（逻辑删除，isValid 不参与判断）
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete only sets isDel to DELETED; rows stay in the table. isValid is not read.
        BaseArea del = new BaseArea();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        // Limiting to the current branch means ids from other branches match no row and stay
        // unchanged, with no error.
        LambdaQueryWrapper<BaseArea> wrapper = new LambdaQueryWrapper<BaseArea>()
                .in(BaseArea::getId, ids)
                .eq(BaseArea::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    /**
     * 查询用户的拣货区域数据
     *
     * @param userName 用户名，为空时取当前登录用户
     * @return 返回结果
     */
    @Override
    public Result<BaseAreaVoExt> queryBaseAreaByUserNo(String userName) {
        SysUser sysUser = null;
        // A blank name falls back to the logged-in user. Otherwise the first user with that name
        // is used.
        if (StrUtil.isBlank(userName)) {
            sysUser = SecurityUtils.getLoginUser().getUser();
        } else {
            List<SysUser> sysUserList = iSysUserService.selectUserByUserName(userName);
            if (sysUserList != null && sysUserList.size() > 0) {
                sysUser = sysUserList.get(0);
            }
        }
        // An unknown user, like a user with no pick records, gives a success result with no data.
        if (sysUser == null) {
            return Result.ok();
        }
        LambdaQueryWrapper<BusinPick> wrapper = new LambdaQueryWrapper<BusinPick>()
                .eq(BusinPick::getUserId, sysUser.getUserId());
        List<BusinPick> areaList = iBusinPickService.list(wrapper);
        if (areaList != null && areaList.size() > 0) {
            // Area ids are deduplicated because a user may have several pick records for the same
            // area.
            List<Long> list = areaList.stream().map(BusinPick::getAreaId).distinct().collect(Collectors.toList());
            LambdaQueryWrapper<BaseArea> wrapper2 = new LambdaQueryWrapper<BaseArea>().in(BaseArea::getId, list);
            List<BaseArea> listArea = this.list(wrapper2);
            List<BaseAreaVo> voList = listArea.stream()
                    .map(any -> BeanUtil.toBean(any, BaseAreaVo.class))
                    .collect(Collectors.toList());
            BaseAreaVoExt baseAreaVoExt = new BaseAreaVoExt();
            baseAreaVoExt.setSysUser(sysUser);
            baseAreaVoExt.setBaseAreaVos(voList);
            return Result.ok().data(baseAreaVoExt);
        }
        return Result.ok();
    }

    /**
     * 根据基础仓库查询区域数据
     */
    @Override
    public List<BaseAreaListVo> queryBaseAreaAndStorageList() {
        // The branch is limited by passing the current branch id to the mapper's own query.
        return this.getBaseMapper().queryBaseAreaAndStorageList(SecurityUtils.getCurrentBranchId());
    }

    /**
     * 根据所需数据的主键获取区域及所属仓库信息
     */
    @Override
    public List<BaseAreaVo> queryBaseAreaAndStorageListByIds(List<Long> ids) {
        LambdaQueryWrapper<BaseArea> lqw = new LambdaQueryWrapper<>();
        lqw.in(BaseArea::getId, ids);
        lqw.eq(BaseArea::getIsDel, DeleteFlagEnum.NORMAL.getValue());
        lqw.eq(BaseArea::getBranchId, SecurityUtils.getCurrentBranchId());
        List<BaseAreaVo> list = entity2Vo(this.list(lqw));
        // Each area costs one more storage lookup, so n ids mean n extra queries.
        list.stream().forEach(s -> {
            s.setBaseStorage(iBaseStorageService.getById(s.getStorageId()));
        });
        return list;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> saveOrUpdateBaseAreas(ValidList<BaseAreaSaveOrUpdateBo> list) {
        List<BaseArea> addList = new ArrayList<>();
        List<BaseArea> updList = new ArrayList<>();
        List<BaseLocation> locList = new ArrayList<>();
        // Items are grouped by a key built from storage id and area code. If there are fewer keys
        // than items, two inputs collide and the whole batch is rejected.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item ->
                item.getStorageId() + "-" + item.getAreaCode() + "-" + item.getAreaCode())).keySet();
        if (listGroup.size() != list.size()) {
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        for (BaseAreaSaveOrUpdateBo bo : list) {
            // An item with an id updates an existing row, and one without an id is inserted.
            if (bo.getId() != null) {
                //查询最新数据
                BaseArea one = getById(bo.getId());
                if (one == null) {
                    log.error("人员拣货权限不存在:" + bo);
                    return Result.err().msg("人员拣货权限不存在！");
                }
                //判断仓库是否发生过变化
                boolean storageTemp = !Objects.equals(one.getStorageId(), bo.getStorageId());
                BaseArea update = BeanUtil.toBean(bo, BaseArea.class);
                // The branch stays as it was stored, whatever the bo carries.
                update.setBranchId(one.getBranchId());
                Result result = this.checkEntity(update);
                if (Result.isOk(result)) {
                    updList.add(update);
                } else {
                    // Each early return happens before the batch writes at the end of the method,
                    // so a rejected item leaves the database untouched.
                    return Result.err().msg(result.getMsg());
                }
                //仓库发生变化对区域下的所有库位的仓库类型修改
                if (storageTemp) {
                    //获取当前影响的仓库的类型
                    BaseStorage byId = iBaseStorageService.getById(bo.getStorageId());
                    // The new storage must exist and its storageType must be numeric text for
                    // Long.valueOf. Otherwise an exception propagates, and rollbackFor rolls back
                    // the transaction.
                    String storageType = byId.getStorageType();
                    //获取所有影响的库位处理库位类型
                    List<BaseLocation> list1 = iBaseLocationService.list(new LambdaQueryWrapper<BaseLocation>()
                            .eq(BaseLocation::getAreaId, one.getId()));
                    for (BaseLocation baseLocation : list1) {
                        baseLocation.setStorageType(Long.valueOf(storageType));
                    }
                    locList.addAll(list1);
                }
            } else {
                BaseArea add = BeanUtil.toBean(bo, BaseArea.class);
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = this.checkEntity(add);
                if (Result.isOk(result)){
                    addList.add(add);
                }else {
                    return Result.err().msg(result.getMsg());
                }
            }
        }
        // Writes run only after every item has passed its checks: location types first, then area
        // updates, then inserts, all in one transaction.
        iBaseLocationService.updateBatchById(locList);
        this.updateBatchById(updList);
        this.saveBatch(addList);
        return Result.ok();
    }

    /**
     * 检测未删除数据中是否重复
     *
     * @param entity 当前的实体信息
     * @return 返回结果
     */
    private Result checkEntity(BaseArea entity) {
        // A new entity gets id -1, which no stored row has, so any match counts as a duplicate.
        // For an update, a match on its own id is allowed. For example, renaming area 5 to a code
        // that area 7 already uses in the same storage is rejected, while saving area 5 unchanged
        // passes.
        Long id = entity.getId() != null ? entity.getId().longValue() : -1L;
        LambdaQueryWrapper<BaseArea> wrapper = new LambdaQueryWrapper<BaseArea>()
                .eq(BaseArea::getBranchId, entity.getBranchId())
                .eq(BaseArea::getStorageId, entity.getStorageId())
                .eq(BaseArea::getAreaCode, entity.getAreaCode())
                .eq(BaseArea::getIsDel, IsDelEnum.NORMAL.getValue());
        // getOne with a single wrapper argument throws if more than one row matches, rather than
        // returning one of them.
        BaseArea one = getOne(wrapper);
        // The check covers stored, non-deleted rows only. Items in the same batch are compared
        // only by the grouping check at the start of saveOrUpdateBaseAreas.
        if (one != null && !id.equals(one.getId())) {
            log.error("存在重复数据：" + entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    /**
     * 根据不同的拣货模式查询不同的区域信息
     *
     * @param bo 拣货模式
     * @return 返回结果
     */
    @Override
    @DataScopeConsignor(branchAlias = "ba")
    public List<BaseAreaNoOtherVo> queryBaseAreaList(BaseAreaQueryBo bo) {
        // Delegates to the mapper's own query. The data-scope annotation is given the table alias
        // "ba" for its branch filter.
        return this.getBaseMapper().queryBaseAreaList(bo);
    }
}
