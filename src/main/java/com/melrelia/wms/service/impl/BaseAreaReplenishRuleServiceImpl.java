/*
 * Implements the area replenish rule service on MyBatis-Plus ServiceImpl, so baseMapper and the
 * inherited list, save and update calls act on BaseAreaReplenishRule rows. Each rule carries a
 * start area id, an end area id and a number, and queryList filters on any of these, maps rows to
 * view objects and keeps PageHelper page data. Inserts stamp the current user's branch and deletes
 * by id mark rows deleted within that branch. The two lookups by lists of area ids return raw
 * entities with no branch or delete-flag filter.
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
import com.melrelia.wms.bo.BaseAreaReplenishRuleAddBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleEditBo;
import com.melrelia.wms.bo.BaseAreaReplenishRuleQueryBo;
import com.melrelia.wms.domain.BaseAreaReplenishRule;
import com.melrelia.wms.mapper.BaseAreaReplenishRuleMapper;
import com.melrelia.wms.service.IBaseAreaReplenishRuleService;
import com.melrelia.wms.vo.BaseAreaReplenishRuleVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 基础区域补货规则Service业务层处理
 *
 */
@Service
public class BaseAreaReplenishRuleServiceImpl extends ServiceImpl<BaseAreaReplenishRuleMapper, BaseAreaReplenishRule> implements IBaseAreaReplenishRuleService {

	private static final Logger log = LoggerFactory.getLogger(BaseAreaReplenishRuleServiceImpl.class);

	/**
	 * 查询单个
	 */
	@Override
	public Result<BaseAreaReplenishRuleVo> queryById(Long id) {
		// Looks up by primary key alone, without checking the delete flag or branch.
		BaseAreaReplenishRule db = baseMapper.selectById(id);
		BaseAreaReplenishRuleVo vo = BeanUtil.toBean(db, BaseAreaReplenishRuleVo.class);
		return Result.ok().data(vo);
	}

	/**
	 * 查询列表
	 */
	@Override
	public List<BaseAreaReplenishRuleVo> queryList(BaseAreaReplenishRuleQueryBo bo) {
		// Each condition applies only when its value is present; unlike the address list, the
		// branch is filtered only when the query object supplies one, not taken from the current
		// user.
		LambdaQueryWrapper<BaseAreaReplenishRule> lqw = Wrappers.lambdaQuery();
		lqw.eq(bo.getAreaStartId() != null, BaseAreaReplenishRule::getAreaStartId, bo.getAreaStartId());
		lqw.eq(bo.getAreaEndId() != null, BaseAreaReplenishRule::getAreaEndId, bo.getAreaEndId());
		lqw.eq(bo.getNumber() != null, BaseAreaReplenishRule::getNumber, bo.getNumber());
		lqw.eq(bo.getBranchId() != null, BaseAreaReplenishRule::getBranchId, bo.getBranchId());
		// A caller-supplied isDel is ANDed with the fixed NORMAL condition below, so any other
		// value matches no rows.
		lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseAreaReplenishRule::getIsDel, bo.getIsDel());
		lqw.eq(BaseAreaReplenishRule::getIsDel, IsDelEnum.NORMAL.getValue());
		lqw.orderByDesc(BaseAreaReplenishRule::getCreateTime);
		// If a PageHelper page was started on this thread, list returns a Page and entity2Vo keeps
		// its totals.
		List<BaseAreaReplenishRuleVo> voList = entity2Vo(list(lqw));
		return voList;
	}
	/**
	 * DO转VO
	 */
	private List<BaseAreaReplenishRuleVo> entity2Vo(Collection<BaseAreaReplenishRule> collection) {
		List<BaseAreaReplenishRuleVo> voList = collection.stream()
				.map(any -> BeanUtil.toBean(any, BaseAreaReplenishRuleVo.class))
				.collect(Collectors.toList());

		// Copying the Page's properties into a new Page and adding the converted rows keeps total
		// count and page numbers that a plain list would lose.
		if (collection instanceof Page) {
			Page<BaseAreaReplenishRule> page = (Page<BaseAreaReplenishRule>) collection;
			Page<BaseAreaReplenishRuleVo> pageVo = new Page<BaseAreaReplenishRuleVo>();
			BeanUtil.copyProperties(page, pageVo);
			pageVo.addAll(voList);
			return pageVo;
		}
		return voList;
	}

	/**
	 * 根据新增业务对象插入基础区域补货规则
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public Result<Boolean> insertByAddBo(BaseAreaReplenishRuleAddBo bo) {
		BaseAreaReplenishRule add = BeanUtil.toBean(bo, BaseAreaReplenishRule.class);
		// The branch always comes from the current user, overwriting whatever the bean copy set.
		add.setBranchId(SecurityUtils.getCurrentBranchId());
		save(add);
		return Result.ok();
	}
	/**
	 * 根据编辑业务对象修改基础区域补货规则
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public Result<Boolean> updateByEditBo(BaseAreaReplenishRuleEditBo bo) {
		// Checked first so an unknown id yields an error result instead of a silent no-op update.
		BaseAreaReplenishRule one = this.getById(bo.getId());
		if(one == null){
			return Result.err().msg("不存在");
		}
		// updateById by default skips null fields, so fields the edit object leaves null keep
		// their stored values.
		BaseAreaReplenishRule update = BeanUtil.toBean(bo,BaseAreaReplenishRule.class );
		this.updateById(update);
		return Result.ok();
	}
	/**
	 * 校验并批量删除基础区域补货规则信息
	 */
	@Override
	@Transactional(rollbackFor = Exception.class)
	public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {

		// Soft delete: only isDel is written, on rows whose id is in the list and whose branch is
		// the current one.
		BaseAreaReplenishRule del = new BaseAreaReplenishRule();
		del.setIsDel(IsDelEnum.DELETED.getValue());
		LambdaQueryWrapper<BaseAreaReplenishRule> wrapper = new LambdaQueryWrapper<BaseAreaReplenishRule>()
				.in(BaseAreaReplenishRule::getId, ids)
				.eq(BaseAreaReplenishRule::getBranchId, SecurityUtils.getCurrentBranchId());

		this.update(del, wrapper);
		return Result.ok();
	}

	@Override
	public List<BaseAreaReplenishRule> queryByEndAreaId(List<Long> areaEndId) {
		// Matches rules whose end area is any of the given ids, across all branches and including
		// deleted rows; repeated ids in the list do not repeat rows, since IN is a membership
		// test.
		LambdaQueryWrapper<BaseAreaReplenishRule> wrapper = new LambdaQueryWrapper<BaseAreaReplenishRule>()
				.in(BaseAreaReplenishRule::getAreaEndId, areaEndId);
		return this.list(wrapper);
	}

	@Override
	public List<BaseAreaReplenishRule> queryByStartAreaId(List<Long> areaStartId) {
		// Same lookup keyed on the start area, with the same lack of branch and delete-flag
		// filtering.
		LambdaQueryWrapper<BaseAreaReplenishRule> wrapper = new LambdaQueryWrapper<BaseAreaReplenishRule>()
				.in(BaseAreaReplenishRule::getAreaStartId, areaStartId);
		return this.list(wrapper);
	}
}
