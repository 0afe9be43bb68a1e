/*
 * Implements the base address service on MyBatis-Plus ServiceImpl, so baseMapper and the inherited
 * list, save, update and remove calls all act on BaseAddress rows. List queries and deletes by id
 * are limited to the current user's branch through SecurityUtils, and inserts stamp that branch,
 * while lookups and updates by id do not check it. Entities become BaseAddressVo through Hutool's
 * BeanUtil, and PageHelper page metadata is kept when a query result is a Page. A second group of
 * methods works on address codes instead of primary keys, one query per code.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BaseAddressQueryBo;
import com.melrelia.wms.bo.BaseAddressSaveOrUpdateBo;
import com.melrelia.wms.common.SwitchStatusEntity;
import com.melrelia.wms.domain.BaseAddress;
import com.melrelia.wms.mapper.BaseAddressMapper;
import com.melrelia.wms.mapper.BaseCompanyMapper;
import com.melrelia.wms.service.IBaseAddressService;
import com.melrelia.wms.vo.BaseAddressVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基础地址Service业务层处理
 *
 */
@Service
public class BaseAddressServiceImpl extends ServiceImpl<BaseAddressMapper, BaseAddress> implements IBaseAddressService {

    private static final Logger log = LoggerFactory.getLogger(BaseAddressServiceImpl.class);

    /**
     * Used only during insert, to copy a company's consignor id onto the new address.
     */
    @Autowired
    private BaseCompanyMapper baseCompanyMapper;

    /**
     * 查询单个
     */
    @Override
    public Result<BaseAddressVo> queryById(Long id) {
      // Looks up by primary key alone; unlike queryList, neither the delete flag nor the branch is
      // checked.
      BaseAddress db=  baseMapper.selectById(id);
       BaseAddressVo vo= BeanUtil.toBean(db,BaseAddressVo.class);
      return Result.ok().data(vo);
    }

    /**
     * 查询列表
     */
    @Override
    public List<BaseAddressVo> queryList(BaseAddressQueryBo bo) {
        // Each condition with a leading boolean is added only when that boolean is true, so a null
        // or blank field on the query object leaves its column unfiltered; addressName and
        // linename match with LIKE, the rest by equality.
        LambdaQueryWrapper<BaseAddress> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getAddressId()), BaseAddress::getAddressId, bo.getAddressId());
        lqw.eq(bo.getCompanyId() != null, BaseAddress::getCompanyId, bo.getCompanyId());
        lqw.like(StrUtil.isNotBlank(bo.getAddressName()), BaseAddress::getAddressName, bo.getAddressName());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressType()), BaseAddress::getAddressType, bo.getAddressType());
        lqw.eq(StrUtil.isNotBlank(bo.getPostcode()), BaseAddress::getPostcode, bo.getPostcode());
        lqw.eq(StrUtil.isNotBlank(bo.getContactman()), BaseAddress::getContactman, bo.getContactman());
        lqw.eq(StrUtil.isNotBlank(bo.getTel()), BaseAddress::getTel, bo.getTel());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressMail()), BaseAddress::getAddressMail, bo.getAddressMail());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone1()), BaseAddress::getAddressZone1, bo.getAddressZone1());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone2()), BaseAddress::getAddressZone2, bo.getAddressZone2());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone3()), BaseAddress::getAddressZone3, bo.getAddressZone3());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone4()), BaseAddress::getAddressZone4, bo.getAddressZone4());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone5()), BaseAddress::getAddressZone5, bo.getAddressZone5());
        lqw.eq(StrUtil.isNotBlank(bo.getAddressZone6()), BaseAddress::getAddressZone6, bo.getAddressZone6());
        lqw.eq(StrUtil.isNotBlank(bo.getLineno()), BaseAddress::getLineno, bo.getLineno());
        lqw.like(StrUtil.isNotBlank(bo.getLinename()), BaseAddress::getLinename, bo.getLinename());
        lqw.eq(bo.getLoadOrder() != null, BaseAddress::getLoadOrder, bo.getLoadOrder());
        lqw.eq(bo.getConsignorId() != null, BaseAddress::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseAddress::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseAddress::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BaseAddress::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BaseAddress::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BaseAddress::getExtend5, bo.getExtend5());
        // A caller-supplied isDel is ANDed with the fixed NORMAL condition below, so asking for
        // any other value matches no rows.
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseAddress::getIsDel, bo.getIsDel());
        lqw.eq(BaseAddress::getIsDel, IsDelEnum.NORMAL.getValue());
        // Results are always limited to the current user's branch and sorted newest first by
        // create time.
        lqw.eq(BaseAddress::getBranchId, SecurityUtils.getCurrentBranchId());
        lqw.orderByDesc(BaseAddress::getCreateTime);
        // If a PageHelper page was started on this thread before the call, list returns a Page,
        // which entity2Vo keeps intact.
        List<BaseAddressVo> voList = entity2Vo(list(lqw));
        return voList;
    }
    /**
     * DO转VO
     */
    private List<BaseAddressVo> entity2Vo(Collection<BaseAddress> collection) {
        // Each entity is turned into a new VO by copying same-named properties.
        List<BaseAddressVo> voList = collection.stream()
                .map(any -> BeanUtil.toBean(any, BaseAddressVo.class))
                .collect(Collectors.toList());

        // A PageHelper Page carries the total count and page numbers; copying its properties into
        // a new Page and adding the converted rows keeps that metadata, which a plain list would
        // drop.
        if (collection instanceof Page) {
            Page<BaseAddress> page = (Page<BaseAddress>) collection;
            Page<BaseAddressVo> pageVo = new Page<BaseAddressVo>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(voList);
            return pageVo;
        }
        return voList;
    }

    /**
     * 根据新增业务对象插入基础地址
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseAddressSaveOrUpdateBo bo) {
        BaseAddress add = BeanUtil.toBean(bo, BaseAddress.class);
        // An unknown companyId makes selectById return null, so the chained getConsignorId throws
        // before anything is saved and the transaction rolls back.
        if (bo.getCompanyId() != null) {
            add.setConsignorId(baseCompanyMapper.selectById(bo.getCompanyId()).getConsignorId());
        }
        // The branch always comes from the current user, overwriting whatever the bean copy put
        // there.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
        save(add);
        return Result.ok();
    }
    /**
     * 根据编辑业务对象修改基础地址
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseAddressSaveOrUpdateBo bo) {
        // Existence is checked first so an unknown id gives an error result rather than an update
        // that touches no rows.
        BaseAddress one = this.getById(bo.getId());
        if(one == null){
            return Result.err().msg("不存在");
        }
        // Built fresh from the business object; MyBatis-Plus updateById by default skips null
        // fields, so fields left null keep their stored values.
        BaseAddress update = BeanUtil.toBean(bo,BaseAddress.class );
        this.updateById(update);
        return Result.ok();
    }
    /**
     * 校验并批量删除基础地址信息
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {

        // Soft delete: only isDel is set on this template, so the update writes that one column on
        // every row whose id is in the list and whose branch is the current one; ids of other
        // branches are left as they are.
        BaseAddress del = new BaseAddress();
        del.setIsDel(IsDelEnum.DELETED.getValue());
        LambdaQueryWrapper<BaseAddress> wrapper = new LambdaQueryWrapper<BaseAddress>()
                .in(BaseAddress::getId, ids)
                .eq(BaseAddress::getBranchId, SecurityUtils.getCurrentBranchId());

        this.update(del, wrapper);
        return Result.ok();
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> switchStatus(SwitchStatusEntity switchStatusEntity) {
        BaseAddress status = new BaseAddress();
        status.setId(switchStatusEntity.getId());
       return this.updateById(status) ? Result.ok():Result.err();
    }

    @Override
    public List<BaseAddress> listByAddressIds(List<String> updAddressIds) {
        // One query per address code, keeping input order and skipping codes with no row; getOne
        // throws by default if a code matches more than one row. An empty list returns an empty
        // list.
        List<BaseAddress> res = new ArrayList<>();
        if(updAddressIds.size()>0){
            for (String updAddressId : updAddressIds) {
                BaseAddress one = this.getOne(new LambdaQueryWrapper<BaseAddress>().eq(BaseAddress::getAddressId,updAddressId));
                if(one != null){
                    res.add(one);
                }
            }
            return res;
        }
        return new ArrayList<>();
    }

    @Override
    public void removeByAddressIds(List<String> deleteIds) {
     // Removes rows code by code, so a code matching several rows removes them all; an empty list
     // does nothing.
     if(deleteIds.size()>0){
         for (String deleteId : deleteIds) {
             this.remove(new LambdaQueryWrapper<BaseAddress>().eq(BaseAddress::getAddressId,deleteId));
         }
     }
    }

}
