/*
 * Maintains platform records. It handles single and batch create or update, soft delete and enable
 * or disable, plus lookups by id, code, business type or a set of optional filter fields. Most
 * lookups exclude rows flagged as deleted, and several restrict results to the current branch
 * taken from SecurityUtils; queryById and queryByIds apply neither filter. The batch save path
 * first rejects duplicate codes inside the request. It then checks each row against the stored
 * platforms of its branch through checkEntity, and writes nothing until every row has passed.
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
import com.melrelia.common.enums.IsUseEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BasePlatformQueryBo;
import com.melrelia.wms.bo.BasePlatformQueryListBo;
import com.melrelia.wms.bo.BasePlatformSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.mapper.BasePlatformMapper;
import com.melrelia.wms.service.IBasePlatformService;
import com.melrelia.wms.vo.BasePlatformVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 月台资料 服务实现类
 * </p>
 *
 */
@Service
public class BasePlatformServiceImpl extends ServiceImpl<BasePlatformMapper, BasePlatform> implements IBasePlatformService {

    private static final Logger log = LoggerFactory.getLogger(BasePlatformServiceImpl.class);
    /**
     * 1 * 根据id查询月台资料信息
     *
     * @param id
     * @return Result<BasePlatformVo>
     */
    @Override
    public Result<BasePlatformVo> queryById(Long id) {
        // Looks up by primary key with no branch or deletion filter, so a soft-deleted platform is
        // still returned.
        BasePlatform db = baseMapper.selectById(id);
        BasePlatformVo vo = BeanUtil.toBean(db, BasePlatformVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 1 * 查询月台资料
     *
     * @param bo
     * @return List<BasePlatformVo>
     */
    @Override
    public List<BasePlatformVo> queryList(BasePlatformQueryBo bo) {
        LambdaQueryWrapper<BasePlatform> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its bo field is non-blank, or non-null for capacity
        // and branch, so an empty bo lists every non-deleted platform. The bo's row and column map
        // to platformRow and platformColumn.
        lqw.eq(StrUtil.isNotBlank(bo.getPlatformCode()), BasePlatform::getPlatformCode, bo.getPlatformCode());
        lqw.like(StrUtil.isNotBlank(bo.getPlatformName()), BasePlatform::getPlatformName, bo.getPlatformName());
        lqw.eq(StrUtil.isNotBlank(bo.getBusinessType()), BasePlatform::getBusinessType, bo.getBusinessType());
        lqw.eq(StrUtil.isNotBlank(bo.getPlatformType()), BasePlatform::getPlatformType, bo.getPlatformType());
        lqw.eq(StrUtil.isNotBlank(bo.getDeliveryType()), BasePlatform::getDeliveryType, bo.getDeliveryType());
        lqw.eq(StrUtil.isNotBlank(bo.getLineno()), BasePlatform::getLineno, bo.getLineno());
        lqw.eq(StrUtil.isNotBlank(bo.getTunnel()), BasePlatform::getTunnel, bo.getTunnel());
        lqw.eq(StrUtil.isNotBlank(bo.getRow()), BasePlatform::getPlatformRow, bo.getRow());
        lqw.eq(StrUtil.isNotBlank(bo.getLayer()), BasePlatform::getLayer, bo.getLayer());
        lqw.eq(StrUtil.isNotBlank(bo.getColumn()), BasePlatform::getPlatformColumn, bo.getColumn());
        lqw.eq(bo.getCapacity() != null, BasePlatform::getCapacity, bo.getCapacity());
        lqw.eq(StrUtil.isNotBlank(bo.getRoute()), BasePlatform::getRoute, bo.getRoute());
        lqw.eq(StrUtil.isNotBlank(bo.getIsuse()), BasePlatform::getIsuse, bo.getIsuse());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BasePlatform::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BasePlatform::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BasePlatform::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BasePlatform::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BasePlatform::getExtend5, bo.getExtend5());
        lqw.eq(bo.getBranchId() != null, BasePlatform::getBranchId, bo.getBranchId());
        // This optional isDel filter is ANDed with the fixed NORMAL condition below, so any other
        // isDel value in the bo makes the query return nothing.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BasePlatform::getIsDel, bo.getIsDel());
        lqw.eq(BasePlatform::getIsDel, IsDelEnum.NORMAL.getValue());
        // Newest platforms come first.
        lqw.orderByDesc(BasePlatform::getCreateTime);

        List<BasePlatformVo> voList = entity2Vo(list(lqw));
        return voList;
    }
    private List<BasePlatformVo> entity2Vo(Collection<BasePlatform> collection) {
        // Maps entities to views. A PageHelper Page is rebuilt as a Page of views with its paging
        // properties copied, so totals survive the conversion.
        List<BasePlatformVo> result = collection.stream().map(
            any -> BeanUtil.toBean(any, BasePlatformVo.class)
        ).collect(Collectors.toList());

        if (collection instanceof Page) {
            Page<BasePlatform> page = (Page<BasePlatform>) collection;
            Page<BasePlatformVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }
    /**
     * 1 * 保存月台资料
     *
     * @param bo
     * @return Result<Boolean>
     * @Title: insertByAddBo
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BasePlatformSaveOrUpdateBo bo) {
        // The bo is stored as copied, without the branch assignment or the checkEntity code check
        // that saveOrUpdatePlatforms applies.
        BasePlatform add = BeanUtil.toBean(bo, BasePlatform.class);
        save(add);
        return Result.ok();
    }

    /**
     * 1 * 修改月台资料
     *
     * @param bo
     * @return Result<Boolean>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BasePlatformSaveOrUpdateBo bo) {
        // The stored row is only checked for presence; the update itself is built from the bo
        // alone.
        BasePlatform one = getById(bo.getId());
        if(one == null){
            return Result.err().msg("不存在");
        }
        BasePlatform update = BeanUtil.toBean(bo, BasePlatform.class);
        updateById(update);
        return Result.ok();
    }

    /**
     * 1 * 通过id删除月台资料
     *
     * @param ids
     * @param isValid
     * @return Result<Boolean>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        //1 设置删除标记为删除
        BasePlatform del = new BasePlatform();
        // The soft delete is limited to the current branch. Ids from other branches are skipped,
        // and success is returned even when no row changed.
        del.setIsDel(IsDelEnum.DELETED.getValue());
        //2 设置删除查询条件 id 和 所属机构
        LambdaQueryWrapper<BasePlatform> wrapper = new LambdaQueryWrapper<BasePlatform>().in(BasePlatform::getId, ids)
                .eq(BasePlatform::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    /**
     * 1 * 改变状态（1，启用，0禁用）
     *
     * @param switchStatusEntity
     * @return Result<Boolean>
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        //1 修改哪个字段
        BasePlatform status = new BasePlatform();
        //1.1 设置id
        status.setId(switchStatusEntity.getId());
        //1.2 设置状态
        status.setIsuse(switchStatusEntity.getIsuse());
        // Only id and isuse are set on the entity. updateById returns false when no row has that
        // id, which produces an error result.
        return updateById(status) ? Result.ok() : Result.err();
    }

    /**
     * 1 * 通过BusinessType查询月台列表，符合查询条件的启用状态的月台
     *
     * @param orderType
     * @param branchId
     * @return List<BasePlatform>
     */
    @Override
    public List<BasePlatform> queryByOrderType(String orderType, Long branchId) {
        // The branch comes from the caller rather than the session. in() receives a single value
        // here, so it acts as an equality on business type. Only enabled, non-deleted platforms
        // match.
        LambdaQueryWrapper<BasePlatform> wrapper = new LambdaQueryWrapper<BasePlatform>()
                //业务类型查询
                .in(BasePlatform::getBusinessType, orderType)
                //机构查询
                .eq(BasePlatform::getBranchId, branchId)
                //启用状态
                .eq(BasePlatform::getIsuse, IsUseEnum.OPEN.getValue())
                //未删除状态
                .eq(BasePlatform::getIsDel, IsDelEnum.NORMAL.getValue());
        return list(wrapper);
    }

    /**
     * 1 * 通过id批量查询月台信息
     *
     * @param platformIds
     * @return List<BasePlatform>
     */
    @Override
    public List<BasePlatform> queryByIds(List<Long> platformIds) {
        // Neither the deletion flag nor the branch is filtered here, unlike
        // queryBasePlatformsByIds.
        LambdaQueryWrapper<BasePlatform> wrapper = new LambdaQueryWrapper<BasePlatform>().in(BasePlatform::getId, platformIds);
        return list(wrapper);
    }

    /**
     * 1 * 月台资料列表查询
     *
     * @param bo
     * @return List<BasePlatformVo>
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bp",branchAlias = "bp")
    public List<BasePlatformVo> queryBasePlatformList(BasePlatformQueryListBo bo) {
        // The filtering is done by the mapper's query. The annotation passes bp as the alias for
        // both the consignor column and the branch column.
        return getBaseMapper().queryBasePlatformList(bo);
    }

    /**
     * 1 * 通过编号批量查询月台资料信息
     *
     * @param codeList
     * @return List<BasePlatform>
     */
    public List<BasePlatform> queryBasePlatformsByCodes(List<String> codeList) {
        // Returns the non-deleted platforms of the current branch whose code is in the list.
        LambdaQueryWrapper<BasePlatform> lqw = Wrappers.lambdaQuery();
        //编号
        lqw.in(BasePlatform::getPlatformCode, codeList);
        //是否删除
        lqw.eq(BasePlatform::getIsDel, IsDelEnum.NORMAL.getValue());
        //所属机构
        lqw.eq(BasePlatform::getBranchId, SecurityUtils.getCurrentBranchId());
        return   list(lqw);
    }

    /**
     * 1 * 通过ids批量查询月台资料信息
     *
     * @param ids
     * @return List<BasePlatform>
     */
    public List<BasePlatform> queryBasePlatformsByIds(List<Long> ids) {
        // Same filters as the code lookup above, but matching on id.
        LambdaQueryWrapper<BasePlatform> lqw = Wrappers.lambdaQuery();
        //id
        lqw.in(BasePlatform::getId, ids);
        //是否删除
        lqw.eq(BasePlatform::getIsDel, IsDelEnum.NORMAL.getValue());
        //所属机构
        lqw.eq(BasePlatform::getBranchId, SecurityUtils.getCurrentBranchId());
        return   list(lqw);
    }

    /**
     * 1 * 批量保存或修改月台资料
     *
     * @param list
     * @return Result<Boolean>
     */
    @Override
    public Result<Boolean> saveOrUpdatePlatforms(ValidList<BasePlatformSaveOrUpdateBo> list){
       // Rows are sorted into updates and inserts. Updates are written before inserts, and only
       // after every row has passed its checks; any failure returns early with nothing written.
       List<BasePlatform> addList = new ArrayList<>();
        List<BasePlatform> updList = new ArrayList<>();
        //1 月台编号重复校验
        long platformCodeNum = list.stream()
                .map(s -> s.getPlatformCode())
                .distinct()
                .count();

        if (platformCodeNum != list.size()) {
            log.error("暂存区编号存在重复数据！");
            return Result.err().msg("暂存区编号存在重复数据！");
        }
        for (BasePlatformSaveOrUpdateBo bo : list) {
            //1.1 判断是否有id 有id修改 否则写入数据
            if(bo.getId() != null){
                //1.1.1判断数据是否存在 若存在进行修改
                BasePlatform one = getById(bo.getId());
                // A missing id aborts the whole batch with an error before any write.
                if(one == null){
                    log.error("月台资料不存在:"+bo);
                    return Result.err().msg("月台资料不存在！");
                }
                // The stored branch replaces whatever the bo carried. An update therefore keeps
                // its platform in the original branch, and checkEntity compares against that
                // branch.
                BasePlatform update = BeanUtil.toBean(bo, BasePlatform.class);
                //设置机构 修改时不能修改机构
                update.setBranchId(one.getBranchId());
                Result result = checkEntity(update);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                updList.add(update);
            }else {
                //1.1.2 没有id 写入数据中
                BasePlatform add = BeanUtil.toBean(bo, BasePlatform.class);
                // New platforms are assigned to the caller's current branch.
                add.setBranchId(SecurityUtils.getCurrentBranchId());
                Result result = checkEntity(add);
                if(!Result.isOk(result)){
                    return Result.err().msg(result.getMsg());
                }
                addList.add(add);
            }

        }
        updateBatchById(updList);
        saveBatch(addList);
        return Result.ok();
    }

    /**
     *1 * 检查实体类
     * @Title: checkEntity
     * @param
     * @return Result
     */
    private Result checkEntity(BasePlatform entity) {
        // A new row has no id, so the comparison uses -1 and a stored platform with the same code
        // counts as a duplicate. An update is allowed to match itself. For example, updating id 7
        // to code P01 passes if the stored P01 is row 7 and fails if it is row 9.
        Long id = entity.getId()!=null ? entity.getId():-1;
        LambdaQueryWrapper<BasePlatform> wrapper = new LambdaQueryWrapper<BasePlatform>()
                //机构查询
                .eq(BasePlatform::getBranchId, entity.getBranchId())
                //月台编码
                .eq(BasePlatform::getPlatformCode,entity.getPlatformCode())
                //未删除状态
                .eq(BasePlatform::getIsDel, IsDelEnum.NORMAL.getValue());
        // Looks for a non-deleted platform with the same code in the same branch.
        BasePlatform one = getOne(wrapper);
        if(one!=null && !id.equals(one.getId())){
            log.error("存在重复数据："+entity);
            return Result.err().msg("存在重复数据");
        }
        return Result.ok();
    }
}
