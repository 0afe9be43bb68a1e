/*
 * Manages inventory-count staff assignments, each row tying a user to a storage, an area and a
 * tunnel range, and served as BusinInventoryVo objects. Most lookups, updates and deletes also
 * filter on the branch from SecurityUtils.getCurrentBranchId(), and getByIdInCurrentBranch is the
 * shared lookup for single reads, edits and the batch path. The batch save first rejects repeated
 * keys within the request, then checks each item against stored rows with checkEntity, and writes
 * only after every item passes. The per-user listing enriches each row through the area and
 * location services.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseLocationQueryPageBo;
import com.melrelia.wms.bo.BusinInventoryQueryBo;
import com.melrelia.wms.bo.BusinInventorySaveOrUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BusinInventory;
import com.melrelia.wms.mapper.BusinInventoryMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinInventoryService;
import com.melrelia.wms.vo.BusinInventoryVo;

import java.io.Serializable;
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
 * 盘点人员安排Service业务层处理
 */
@Service
public class BusinInventoryServiceImpl extends ServiceImpl<BusinInventoryMapper, BusinInventory> implements IBusinInventoryService {

    private static final Logger log = LoggerFactory.getLogger(BusinInventoryServiceImpl.class);

    /**
     * Used only by queryBusinInventoryListByUser to attach each row's area list.
     */
    @Autowired
    private IBaseAreaService iBaseAreaService;

    /**
     * Used only by queryBusinInventoryListByUser to attach tunnels for each row's area.
     */
    @Autowired
    private IBaseLocationService iBaseLocationService;

    /**
     * 查询盘点人员安排
     */
    @Override
    public Result<BusinInventoryVo> queryById(Long id){
        // The lookup is limited to the current branch, so an id that belongs to another branch
        // finds no row.
        BusinInventory db = getByIdInCurrentBranch(id);
        BusinInventoryVo vo = BeanUtil.toBean(db, BusinInventoryVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询盘点人员安排列表
     */
    @Override
    public List<BusinInventoryVo> queryList(BusinInventoryQueryBo bo) {
        LambdaQueryWrapper<BusinInventory> lqw = Wrappers.lambdaQuery();
        lqw.eq(BusinInventory::getBranchId, SecurityUtils.getCurrentBranchId()); // 强制添加【当前分公司】查询条件;
        // Each optional filter applies only when its value is present; a blank string such as ""
        // for a tunnel or note is ignored, not matched.
        lqw.eq(bo.getUserId() != null, BusinInventory::getUserId, bo.getUserId());
        lqw.eq(bo.getStorageId() != null, BusinInventory::getStorageId, bo.getStorageId());
        lqw.eq(bo.getAreaId() != null, BusinInventory::getAreaId, bo.getAreaId());
        lqw.eq(StrUtil.isNotBlank(bo.getTunnelStart()), BusinInventory::getTunnelStart, bo.getTunnelStart());
        lqw.eq(StrUtil.isNotBlank(bo.getTunnelEnd()), BusinInventory::getTunnelEnd, bo.getTunnelEnd());
        lqw.eq(StrUtil.isNotBlank(bo.getNote()), BusinInventory::getNote, bo.getNote());
        lqw.orderByDesc(BusinInventory::getCreateTime);
        // Results go through entity2Vo, so paging data survives if PageHelper returned a Page.
        List<BusinInventoryVo> voList = entity2Vo(list(lqw));
        return voList;
    }

    /**
     * Maps entities to VOs one by one, and when the input is a PageHelper Page it copies the page
     * properties into a new Page and fills it with the VOs, so callers still get the total and
     * page numbers; other collections come back as a plain list.
     */
    private List<BusinInventoryVo> entity2Vo(Collection<BusinInventory> collection) {
        Object result = collection.stream().map(entity -> {
            return BeanUtil.toBean(entity, BusinInventoryVo.class);
        }).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinInventory> page = (Page<BusinInventory>) collection;
            Page<BusinInventoryVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((List<BusinInventoryVo>) result);
            result = pageVo;
        }
        return (List<BusinInventoryVo>) result;
    }

    /**
     * 新增盘点人员安排
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> insertByAddBo(BusinInventorySaveOrUpdateBo bo) {
        BusinInventory add = BeanUtil.toBean(bo, BusinInventory.class);
        save(add);
        return Result.ok();
    }

    /**
     * 修改盘点人员安排
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> updateByEditBo(BusinInventorySaveOrUpdateBo bo) {
        // The existence check runs in the current branch before the update, so an id from another
        // branch returns the error message instead of changing anything.
        BusinInventory one = getByIdInCurrentBranch(bo.getId());
        if (one == null) return Result.err().msg("不存在");
        BusinInventory update = BeanUtil.toBean(bo, BusinInventory.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * 修改and删除盘点人员安排
     */
    @Transactional(rollbackFor = Exception.class)
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: only isDel is set on the template entity, and every row matching the ids
        // and the current branch is updated with it; ids outside the branch are left as they are
        // and the result is still ok.
        BusinInventory del = new BusinInventory();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinInventory> wrapper = new LambdaQueryWrapper<BusinInventory>().in(BusinInventory::getId, ids)
                .eq(BusinInventory::getBranchId, SecurityUtils.getCurrentBranchId()); // 强制添加【当前分公司】查询条件;
        update(del,wrapper);
        return Result.ok();
    }

    @Override
    public List<BusinInventory> queryBusinInventoryListByIdsAndBranchId(List<Long> ids, Long branchId) {
        // Rows are limited to the branch of the current session.
        LambdaQueryWrapper<BusinInventory> wrapper = new LambdaQueryWrapper<BusinInventory>()
                .in(BusinInventory::getId, ids).eq(BusinInventory::getBranchId, SecurityUtils.getCurrentBranchId()); // 强制添加【当前分公司】查询条件;
        return list(wrapper);
    }

    @DataScopeConsignor(branchAlias = "bi")
    @Override
    public List<BusinInventoryVo> queryBusinInventoryListByUser(BusinInventoryQueryBo bo) {
        // Each returned row triggers two service calls, one for areas and one for tunnels, so N
        // rows cost 2N extra lookups.
        List<BusinInventoryVo> list = getBaseMapper().queryBusinInventoryListByUser(bo);
        list.forEach(vo->{
            BaseAreaQueryBo areaBo = BeanUtil.toBean(bo, BaseAreaQueryBo.class);
            // The area query copies the caller's filters and narrows them to this row's storage.
            areaBo.setStorageId(vo.getStorageId());
            vo.setAreaVoList(iBaseAreaService.queryList(areaBo));
            BaseLocationQueryPageBo tunnelBo = BeanUtil.toBean(bo, BaseLocationQueryPageBo.class);
            // The tunnel query copies the caller's filters and narrows them to this row's area.
            tunnelBo.setAreaId(vo.getAreaId());
            vo.setTunnelList(iBaseLocationService.queryBaseLocationTunnelList(tunnelBo));
        });
        return list;
    }

    @Override
    public Result<Boolean> saveOrUpdateBusinInventorys(ValidList<BusinInventorySaveOrUpdateBo> list) {
        List<BusinInventory> addList = new ArrayList<>();
        List<BusinInventory> updList = new ArrayList<>();
        // Builds one key per item from user, storage, area and both tunnel ends. For example, two
        // items with user 5, storage 2, area 3 and tunnels A01 to A05 both give "5-2-3-A01-A05",
        // so the set holds 1 key for 2 items and the request is rejected. Null fields appear as
        // "null" in the key.
        Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item->item.getUserId()+"-"+item.getStorageId()+"-"+item.getAreaId()+"-"+item.getTunnelStart()+"-"+item.getTunnelEnd())).keySet();
        if(listGroup.size() != list.size()){
            log.error("请求参数存在重复数据！");
            return Result.err().msg("请求参数存在重复数据！");
        }
        for(BusinInventorySaveOrUpdateBo bo:list){
            // A missing, zero or negative id marks the item as a new row.
            if(bo.getId() == null || bo.getId() <=0){
                BusinInventory add = BeanUtil.toBean(bo, BusinInventory.class);
                // New rows take the session's branch, which checkEntity then uses in its duplicate
                // search.
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = this.checkEntity(add);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }else{
                // Existing items must belong to the current branch, and the first one missing ends
                // the whole request.
                BusinInventory one = getByIdInCurrentBranch(bo.getId());
                if (one == null) {
                    log.error("盘点人员安排不存在:"+bo);
                    return Result.err().msg("盘点人员安排不存在！");
                }
                BusinInventory update = BeanUtil.toBean(bo, BusinInventory.class);
                // Keeps the stored branch so the duplicate check and the update use the row's own
                // branch.
                update.setBranchId(one.getBranchId());
                Result result = this.checkEntity(update);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            }
        }
        // Writes happen only after every item passed validation, so an early error return leaves
        // the database unchanged; updates run before inserts.
        updateBatchById(updList);
        saveBatch(addList);
        return Result.ok();
    }

    private BusinInventory getByIdInCurrentBranch(Long id) {
        LambdaQueryWrapper<BusinInventory> wrapper = new LambdaQueryWrapper<BusinInventory>().eq(BusinInventory::getId, id)
                .eq(BusinInventory::getBranchId, SecurityUtils.getCurrentBranchId()); // 强制添加【当前分公司】查询条件;
        return this.getOne(wrapper);
    }

    /**
     * Looks for a non-deleted row with the same user, storage, area, tunnel range and branch. A
     * new entity uses id -1, so any match counts as a duplicate. For an update with id 7, a match
     * whose id is also 7 is the row itself and passes, while a match with id 9 fails.
     */
    private Result checkEntity(BusinInventory entity) {
        Long id = entity.getId() != null ? entity.getId() : -1L;
        LambdaQueryWrapper<BusinInventory> wrapper = new LambdaQueryWrapper<BusinInventory>().eq(BusinInventory::getUserId, entity.getUserId())
                .eq(BusinInventory::getStorageId, entity.getStorageId()).eq(BusinInventory::getAreaId, entity.getAreaId()).eq(BusinInventory::getTunnelStart, entity.getTunnelStart())
                .eq(BusinInventory::getTunnelEnd, entity.getTunnelEnd()).eq(BusinInventory::getBranchId, entity.getBranchId()).eq(BusinInventory::getIsDel, IsDelEnum.NORMAL.getValue());
        BusinInventory one = this.getOne(wrapper);
        if(one != null && !id.equals(one.getId())){
            log.error("存在重复数据："+entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }

    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids) {
        BusinInventory del = new BusinInventory();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BusinInventory> wrapper = new LambdaQueryWrapper<BusinInventory>().in(BusinInventory::getId, ids)
                .eq(BusinInventory::getBranchId, SecurityUtils.getCurrentBranchId()); // 强制添加【当前分公司】查询条件;
        update(del,wrapper);
        return Result.ok();
    }
}
