/*
 * Manages limit records that link a goods item, storage and logic area to a minimum and maximum,
 * using MyBatis-Plus. Listing applies whichever query fields are set, keeps only rows whose isDel
 * is NORMAL, and converts them to BaseGoodLogicDVo while keeping PageHelper paging.
 * queryBaseGoodLogic instead runs a mapper query and attaches the storage areas for each row.
 * Edits and deletes are limited to the caller's branch from SecurityUtils, and deleting only
 * changes isDel. The batch save checks every item first, then writes updates before inserts.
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
import com.melrelia.wms.bo.BaseAreaQueryBo;
import com.melrelia.wms.bo.BaseGoodLogicDQueryBo;
import com.melrelia.wms.bo.BaseGoodLogicDQueryListBo;
import com.melrelia.wms.bo.BaseGoodLogicSaveAndUpdateBo;
import com.melrelia.wms.config.ValidList;
import com.melrelia.wms.domain.BaseGoodLogicD;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.mapper.BaseGoodLogicDMapper;
import com.melrelia.wms.service.IBaseAreaService;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodLogicDService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.vo.BaseGoodLogicDVo;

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
 * 逻辑区域限定Service实现
 */
@Service
public class BaseGoodLogicDServiceImpl extends ServiceImpl<BaseGoodLogicDMapper, BaseGoodLogicD> implements IBaseGoodLogicDService {
    private static final Logger log = LoggerFactory.getLogger(BaseGoodLogicDServiceImpl.class);


	@Autowired
	private IBaseConsignorService iBaseConsignorService;

	/**
	 * The batch save uses this to confirm the goods item exists and to take its consignor id for
	 * new rows.
	 */
	@Autowired
	private IBaseGoodsService iBaseGoodsService;

	/**
	 * Supplies the area list attached to each row that queryBaseGoodLogic returns.
	 */
	@Autowired
	private IBaseAreaService iBaseAreaService;


	/**
     * 查询(通过id)
     *
     * @param id
     * @return 结果
     */
    @Override
    public Result<BaseGoodLogicDVo> queryById(Long id){
        // Looks up by primary key alone; no branch or isDel condition is added here.
        BaseGoodLogicD db=baseMapper.selectById(id);
        final BaseGoodLogicDVo vo=BeanUtil.toBean(db, BaseGoodLogicDVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询列表
     *
     * @param bo
     * @return 结果
     */
    @Override
    public List<BaseGoodLogicDVo> queryList(BaseGoodLogicDQueryBo bo) {
        LambdaQueryWrapper<BaseGoodLogicD> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its field is set (non-null, or non-blank for strings),
        // so an empty query object lists every non-deleted row.
        lqw.eq(bo.getGoodslogicId() != null, BaseGoodLogicD::getGoodslogicId, bo.getGoodslogicId());
        lqw.eq(bo.getLogicSeq() != null, BaseGoodLogicD::getLogicSeq, bo.getLogicSeq());
        lqw.eq(bo.getGoodId() != null, BaseGoodLogicD::getGoodId, bo.getGoodId());
        lqw.eq(bo.getLogicId() != null, BaseGoodLogicD::getLogicId, bo.getLogicId());
        lqw.eq(bo.getStorageId() != null, BaseGoodLogicD::getStorageId, bo.getStorageId());
        lqw.eq(bo.getLimitMin() != null, BaseGoodLogicD::getLimitMin, bo.getLimitMin());
        lqw.eq(bo.getLimitMax() != null, BaseGoodLogicD::getLimitMax, bo.getLimitMax());
        lqw.eq(bo.getConsignorId() != null, BaseGoodLogicD::getConsignorId, bo.getConsignorId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BaseGoodLogicD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BaseGoodLogicD::getExtend2, bo.getExtend2());
        lqw.eq(bo.getBranchId() != null, BaseGoodLogicD::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getIsDel()), BaseGoodLogicD::getIsDel, bo.getIsDel());
            // This is ANDed with the optional isDel filter, so passing the DELETED value as isDel
            // yields an empty list.
            lqw.eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue());
        lqw.orderByDesc(BaseGoodLogicD::getCreateTime);
        List<BaseGoodLogicDVo> voList = entity2Vo(list(lqw));
        return voList;
    }


    /**
     * 将entity 转化为Vo
     */
    private List<BaseGoodLogicDVo> entity2Vo(Collection<BaseGoodLogicD> collection){
        Object result = collection.stream().map(any -> {
            return BeanUtil.toBean(any, BaseGoodLogicDVo.class);
        }).collect(Collectors.toList());

        // Under PageHelper paging, list returns a Page that carries the total and page number;
        // copying them into a new Page with the converted items keeps that paging data for the
        // caller.
        if (collection instanceof Page) {
            Page<BaseGoodLogicD> page = (Page) collection;
            Page<BaseGoodLogicDVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll((Collection<? extends BaseGoodLogicDVo>) result);
            result = pageVo;
        }
        return (List<BaseGoodLogicDVo>) result;
    }

    /***
     * 新增
     *
     * @param bo 
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BaseGoodLogicSaveAndUpdateBo bo) {
        BaseGoodLogicD add = BeanUtil.toBean(bo, BaseGoodLogicD.class);
        // The branch always comes from the logged-in user and overrides any branch in the request;
        // no limit or duplicate check runs on this path.
        add.setBranchId(SecurityUtils.getCurrentBranchId());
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
    public Result<Boolean> updateByEditBo(BaseGoodLogicSaveAndUpdateBo bo) {
		// The row must match both the id and the caller's branch, so an id from another branch is
		// reported as missing.
		BaseGoodLogicD one = getOne(new LambdaQueryWrapper<BaseGoodLogicD>().eq(BaseGoodLogicD::getId, bo.getId())
				.eq(BaseGoodLogicD::getBranchId, SecurityUtils.getCurrentBranchId()));
		if (one != null) {
			BaseGoodLogicD update = BeanUtil.toBean(bo, BaseGoodLogicD.class);
			// The entity is built only from the request, so its branchId is whatever the request
			// carried.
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
		// Only isDel is set, so the update writes just that column on each matched row.
		BaseGoodLogicD del = new BaseGoodLogicD();
		del.setIsDel(IsDelEnum.DELETED.getValue());
		// Ids outside the caller's branch are left untouched.
		LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>().in(BaseGoodLogicD::getId, ids)
				.eq(BaseGoodLogicD::getBranchId, SecurityUtils.getCurrentBranchId());
		update(del, wrapper);
        return Result.ok();
    }

	/**
	 * 查询(商品逻辑区信息列表)
	 *
	 * @param bo
	 * @return 结果
	 */
	@Override
	@DataScopeConsignor(consignorAlias = "bgld",branchAlias = "bgld")
	public List<BaseGoodLogicDVo> queryBaseGoodLogic(BaseGoodLogicDQueryListBo bo) {

		List<BaseGoodLogicDVo> list = this.getBaseMapper().queryBaseGoodLogic(bo);
		list.forEach(s -> {
			// Copies same-named fields from the request into a fresh area query for each row, then
			// narrows that query to the row's storage, which means one area query per row.
			BaseAreaQueryBo areaQueryBo = BeanUtil.toBean(bo, BaseAreaQueryBo.class);
			areaQueryBo.setStorageId(Long.valueOf(s.getStorageId()));
			s.setAreaVoList(iBaseAreaService.queryList(areaQueryBo));
		});
		return list;
	}

	/**
	 * Returns the non-deleted rows among the given ids that belong to the caller's branch.
	 */
	public List<BaseGoodLogicD> queryContainersByIds(List<Long> ids){
		LambdaQueryWrapper<BaseGoodLogicD> lqw = Wrappers.lambdaQuery();
		lqw.in(BaseGoodLogicD::getId, ids);
		lqw.eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue());
		lqw.eq(BaseGoodLogicD::getBranchId, SecurityUtils.getCurrentBranchId());

		List<BaseGoodLogicD> list= this.list(lqw);
		return list;
	}


	/**
	 * 点击保存/修改按钮触发
	 *
	 * @param list requestParam
	 * @return 结果
	 */
	@Override
	public Result<Boolean> saveOrUpdateBaseGoodLogicD(ValidList<BaseGoodLogicSaveAndUpdateBo> list) {

		// Rows are only collected during the loop, so any error is returned before anything is
		// written.
		List<BaseGoodLogicD> addList = new ArrayList<>();
		List<BaseGoodLogicD> updList = new ArrayList<>();

		List<Long> goodIds = list.stream().map(s -> s.getGoodId()).distinct().collect(Collectors.toList());
		// All items must share one goods id: goods ids 5, 5 and 7 give two distinct values and are
		// rejected, and so is an empty list.
		if (CollectionUtils.isEmpty(goodIds) || goodIds.size() != 1) {
			log.error("商品数据必须唯一！" + list);
			return Result.err().msg("商品数据必须唯一！");
		}

		Long goodId = goodIds.get(0);
		BaseGoods baseGoods = iBaseGoodsService.getById(goodId);
		if (baseGoods == null) {
			log.error("商品数据不存在！" + list);
			return Result.err().msg("商品数据不存在！");
		}

		/**
		 * 请求参数处理
		 */
		Set<String> listGroup = list.stream().collect(Collectors.groupingBy(item -> item.getGoodId() + "-" + item.getStorageId() + "-"
																					+ item.getLogicId())).keySet();
		// Items are keyed as goodId-storageId-logicId; two items keyed 5-2-9 leave one key for two
		// items, so the sizes differ and the request is rejected.
		if (listGroup.size() != list.size()) {
			log.error("请求参数存在重复数据！");
			return Result.err().msg("请求参数存在重复数据！");
		}

		for (BaseGoodLogicSaveAndUpdateBo bo : list) {

			//上下限数值转换
			Long limitMax = Long.valueOf(bo.getLimitMax());
			// A null limit makes Long.valueOf throw.
			Long limitMin = Long.valueOf(bo.getLimitMin());


			/**
			 * 修改操作
			 */
			if (bo.getId() != null) {
				BaseGoodLogicD one = this.getOne(new LambdaQueryWrapper<BaseGoodLogicD>().eq(BaseGoodLogicD::getId, bo.getId())
						.eq(BaseGoodLogicD::getBranchId, SecurityUtils.getCurrentBranchId()));
				if (one == null) {
					log.error("逻辑区域与商品限定信息不存在:" + bo);
					return Result.err().msg("逻辑区域与商品限定信息不存在！");
				}

				// Max must be strictly greater than min: min 10 with max 10 gives 0 and is
				// rejected, while max 11 gives 1 and passes.
				Long diff = limitMax - limitMin;
				if (diff <= 0) {
					log.error("上限必须大于下限:" + bo);
					return Result.err().msg("上限必须大于下限！");
				}

				BaseGoodLogicD update = BeanUtil.toBean(bo, BaseGoodLogicD.class);
				update.setLimitMin(limitMin);
				update.setLimitMax(limitMax);
				// Keeps the stored branch so that checkEntity searches the same branch as the
				// existing row.
				update.setBranchId(one.getBranchId());

				//校验数据重复
				Result result = checkEntity(update);
				// The entity keeps its own id, so checkEntity does not count the row being edited
				// as a clash.
				if (!Result.isOk(result)) {
					return Result.err().msg(result.getMsg());
				}

				updList.add(update);
				continue;
			}

			/**
			 * 新增操作
			 */
			if (limitMax - limitMin <= 0) {
				log.error("上限必须大于下限:" + bo);
				return Result.err().msg("上限必须大于下限！");
			}
			BaseGoodLogicD add = BeanUtil.toBean(bo, BaseGoodLogicD.class);
			// New rows always take the caller's branch.
			add.setBranchId(SecurityUtils.getCurrentBranchId());

			//校验数据重复
			Result result = checkEntity(add);
			// With no id, any stored non-deleted row with the same key counts as a duplicate.
			if (!Result.isOk(result)) {
				return Result.err().msg(result.getMsg());
			}
			// Set after the duplicate check, from the goods record rather than from the request.
			add.setConsignorId(String.valueOf(baseGoods.getConsignorId()));
			addList.add(add);
		}

		//根据ID修改
		this.updateBatchById(updList);

		//保存新增数据
		this.saveBatch(addList);

		return Result.ok();
	}


	/**
	 * Compares one entity with stored non-deleted rows that share its branch, goods, storage and
	 * logic area, and returns an error result when a different row already holds that key.
	 */
	private Result checkEntity(BaseGoodLogicD entity) {
		// A new entity is compared as id -1, so a stored match with any other id counts as a
		// duplicate.
		Long id = entity.getId() != null ? entity.getId() : -1L;

		//同机构、商品、仓库、逻辑区下不能存在ID不同的未删除数据
		LambdaQueryWrapper<BaseGoodLogicD> wrapper = new LambdaQueryWrapper<BaseGoodLogicD>()
				.eq(BaseGoodLogicD::getBranchId, entity.getBranchId())
				.eq(BaseGoodLogicD::getGoodId, entity.getGoodId())
				.eq(BaseGoodLogicD::getStorageId, entity.getStorageId())
				.eq(BaseGoodLogicD::getLogicId, entity.getLogicId())
				.eq(BaseGoodLogicD::getIsDel, IsDelEnum.NORMAL.getValue());
		// If more than one matching row is stored, getOne with MyBatis-Plus defaults throws
		// instead of returning.
		BaseGoodLogicD one = this.getOne(wrapper);

		// Editing id 12 when the only match is row 12 passes; a match with id 15 is a duplicate.
		if (one != null && !id.equals(one.getId())) {
			log.error("存在重复数据：" + entity);
			return Result.err().msg("存在重复数据");
		}

		return Result.ok();
	}

}
