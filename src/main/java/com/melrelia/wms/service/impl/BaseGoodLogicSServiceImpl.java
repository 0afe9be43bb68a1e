/*
 * Provides single-record CRUD and filtered listing for BaseGoodLogicS records as a MyBatis-Plus
 * service. Listing ANDs each query field that is set with a fixed isDel NORMAL condition, puts the
 * newest rows first, and converts them to BaseGoodLogicSVo while keeping PageHelper paging data.
 * Insert and edit work from the request and the stored id alone. Deleting only changes isDel, and
 * only for rows in the caller's branch.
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
import com.melrelia.wms.bo.BaseGoodLogicSAddBo;
import com.melrelia.wms.bo.BaseGoodLogicSEditBo;
import com.melrelia.wms.bo.BaseGoodLogicSQueryBo;
import com.melrelia.wms.domain.BaseGoodLogicS;
import com.melrelia.wms.mapper.BaseGoodLogicSMapper;
import com.melrelia.wms.service.IBaseGoodLogicSService;
import com.melrelia.wms.vo.BaseGoodLogicSVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 逻辑区域基本信息Service实现
 */
@Service
public class BaseGoodLogicSServiceImpl extends ServiceImpl<BaseGoodLogicSMapper, BaseGoodLogicS> implements IBaseGoodLogicSService {
    private static final Logger log = LoggerFactory.getLogger(BaseGoodLogicSServiceImpl.class);

    /**
     * 查询(通过id)
     *
     * @param id
     * @return 结果
     */
    @Override
    public Result<BaseGoodLogicSVo> queryById(Long id){
        // Reads by primary key with no branch or isDel condition added here.
        BaseGoodLogicS db=baseMapper.selectById(id);
        final BaseGoodLogicSVo vo=BeanUtil.toBean(db, BaseGoodLogicSVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询列表
     *
     * @param bo
     * @return 结果
     */
    @Override
    public List<BaseGoodLogicSVo> queryList(BaseGoodLogicSQueryBo bo) {
        LambdaQueryWrapper<BaseGoodLogicS> lqw = Wrappers.lambdaQuery();
        // Each filter applies only when its field is non-null, or non-blank for strings; with none
        // set, every non-deleted row is listed newest first.
        lqw.eq(bo.getGoodId() != null, BaseGoodLogicS::getGoodId, bo.getGoodId());
        lqw.eq(bo.getStorageId() != null, BaseGoodLogicS::getStorageId, bo.getStorageId());
        lqw.eq(bo.getConsignorId() != null, BaseGoodLogicS::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseGoodLogicS::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseGoodLogicS::getExtend2, bo.getExtend2());
        lqw.eq(bo.getBranchId() != null, BaseGoodLogicS::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseGoodLogicS::getIsDel, bo.getIsDel());
            // Always added, so an isDel filter with any value other than NORMAL returns no rows.
            lqw.eq(BaseGoodLogicS::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseGoodLogicS::getCreateTime);
        List<BaseGoodLogicSVo> voList = entity2Vo(list(lqw));
        return voList;
    }


    /**
     * 将entity 转化为Vo
     */
    private List<BaseGoodLogicSVo> entity2Vo(Collection<BaseGoodLogicS> collection){
        // Each entity is copied into a view object by matching property names.
        Object result = collection.stream().map(any -> {
            return BeanUtil.toBean(any, BaseGoodLogicSVo.class);
        }).collect(Collectors.toList());

        // When list ran under PageHelper paging it returns a Page; its total and page number are
        // copied into a new Page holding the converted items, so the caller keeps the paging data.
        if (collection instanceof Page) {
            Page<BaseGoodLogicS> page = (Page) collection;
            Page<BaseGoodLogicSVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BaseGoodLogicSVo>) result);
            result = pageVo;
        }
        return (List<BaseGoodLogicSVo>) result;
    }

    /***
     * 新增
     *
     * @param bo 
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseGoodLogicSAddBo bo) {
        // No branch is stamped from the logged-in user here, so the row keeps whatever branch the
        // request carries.
        BaseGoodLogicS add = BeanUtil.toBean(bo, BaseGoodLogicS.class);
        save(add);
        return Result.ok();
    }

    /***
     * 编辑
     *
     * @param bo 
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BaseGoodLogicSEditBo bo) {
		// Existence is checked by id only, so a row from any branch can be edited.
		BaseGoodLogicS one = getById(bo.getId());
		if (one != null) {
			// The update is built from the request alone and is not merged with the stored row.
			BaseGoodLogicS update = BeanUtil.toBean(bo, BaseGoodLogicS.class);
			updateById(update);
			return Result.ok();
		}
		return Result.err().msg("不存在");
    }

    /**
     * 校验并删除数据
     *
     * @param ids idList
     * @param isValid 校验
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid){
		// Only isDel is set, so just that column changes on each matched row.
		BaseGoodLogicS del = new BaseGoodLogicS();
		del.setIsDel(IsDelEnum.DELETED.getValue());
		// Limits deletion to the caller's branch; ids from other branches are left untouched.
		LambdaQueryWrapper<BaseGoodLogicS> wrapper = new LambdaQueryWrapper<BaseGoodLogicS>().in(BaseGoodLogicS::getId, ids)
				.eq(BaseGoodLogicS::getBranchId, SecurityUtils.getCurrentBranchId());
		update(del, wrapper);
        return Result.ok();
    }

}
