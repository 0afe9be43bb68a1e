/*
 * Manages the package records that belong to a good. It saves and updates them in a batch,
 * soft-deletes them, reassigns their consignor, and reads them back as view objects. Most reads
 * and writes are limited to the caller's branch, taken from SecurityUtils.getCurrentBranchId().
 * Deletion only sets the isDel flag, so the read paths filter on NORMAL. queryByGoodIdRFV2 uses
 * the goods and consignor services to attach the good and each package's consignor to the returned
 * views. getAllQty splits a quantity into whole packages and a remainder.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.BaseConsignor;
import com.melrelia.common.enums.IsDelEnum;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BasePackageAddBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BasePackage;
import com.melrelia.wms.mapper.BasePackageMapper;
import com.melrelia.wms.service.IBaseConsignorService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.vo.BaseConsignorVo;
import com.melrelia.wms.vo.BaseGoodsVo;
import com.melrelia.wms.vo.BasePackageVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * <p>
 * 1 * 包装 服务实现类
 * </p>
 *
 */
@Service
public class BasePackageServiceImpl extends ServiceImpl<BasePackageMapper, BasePackage> implements IBasePackageService {


    private static final Logger log = LoggerFactory.getLogger(BasePackageServiceImpl.class);

    /**
     * Supplies the good record and its branch-scoped package list in queryByGoodIdRFV2.
     */
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Autowired
    private IBaseConsignorService iBaseConsignorService;

    private List<BasePackageVo> entity2Vo(Collection<BasePackage> collection) {
        // Converts each entity to a view by copying bean properties. When the input is a
        // PageHelper Page, its paging metadata is copied into a new Page and the converted rows
        // are added to it, so callers still see totals. Any other collection comes back as a plain
        // list.
        List<BasePackageVo> result = collection.stream().map(
                any -> BeanUtil.toBean(any, BasePackageVo.class)
        ).collect(Collectors.toList());

        if (collection instanceof Page) {
            Page<BasePackage> page = (Page<BasePackage>) collection;
            Page<BasePackageVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(result);
            return pageVo;
        }
        return result;
    }

    /**
     * 1 * 添加包装信息
     *
     * @param bos
     * @param goodId    商品基本信息id
     * @return Result<Boolean>
     * @Title: insertByAddBo
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(List<BasePackageAddBo> bos, Long goodId, Long consignorId) {
        // A null or empty list returns success before the branch is read or anything is written.
        if (CollectionUtils.isEmpty(bos)) {
            return Result.ok();
        }

        Long branchId = SecurityUtils.getCurrentBranchId();
        List<BasePackage> addList = new ArrayList<>();
        List<BasePackage> updList = new ArrayList<>();
        //遍历包装信息
        for (BasePackageAddBo bo : bos) {
            // Every row, new or existing, gets the given good and consignor, the current branch
            // and the NORMAL flag. An update therefore also clears a soft delete and sets the
            // branch to the caller's.
            BasePackage add = BeanUtil.toBean(bo, BasePackage.class);
            add.setConsignorId(consignorId);
            add.setGoodId(goodId);
            add.setIsDel(IsDelEnum.NORMAL.getValue());
            add.setBranchId(branchId);
            //1.1 id 空：插入新数据
            if(bo.getId() == null){
                addList.add(add);
            }else {
                //1.2 id 非空：修改数据
                updList.add(add);
            }
        }
        // New rows are inserted before existing ones are updated. Both run inside the method's
        // transaction, so an exception in either one rolls back the whole batch.
        saveBatch(addList);
        updateBatchById(updList);
        return Result.ok();
    }

    /**
     * 1 * 修改匹配委托人信息
     *
     * @param goodId     商品基本信息
     * @param consignorId 委托人id
     * @return void
     * @Title: updBasePackageConsignor
     */
    @Override
    public void updBasePackageConsignor(Long goodId, Long consignorId) {
        // Only the consignor is set on the template entity. The condition matches every package of
        // the good, whatever its branch or deletion flag.
        BasePackage basePackage = new BasePackage();
        basePackage.setConsignorId(consignorId);
        LambdaQueryWrapper<BasePackage> query = new LambdaQueryWrapper<BasePackage>().eq(BasePackage::getGoodId, goodId);
        update(basePackage, query);
    }

    /**
     * 1 * 通过id删除数据
     *
     * @param ids
     * @param isValid
     * @return Result<Boolean>
     * @Title: deleteWithValidById
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        //1 设置删除标记为删除
        BasePackage del = new BasePackage();
        // Rows are flagged DELETED rather than removed. The branch condition leaves ids from
        // another branch untouched, and success is returned even when no row matched.
        del.setIsDel(IsDelEnum.DELETED.getValue());
        //2 设置删除查询条件 id 和 所属机构
        LambdaQueryWrapper<BasePackage> wrapper = new LambdaQueryWrapper<BasePackage>().in(BasePackage::getId, ids)
                .eq(BasePackage::getBranchId, SecurityUtils.getCurrentBranchId());
        update(del, wrapper);
        return Result.ok();
    }

    /**
     * 1 * 通过商品id查询多条包装记录
     *
     * @param goodId
     * @return List<BasePackageVo>
     * @Title: queryByGoodId
     */
    @Override
    public List<BasePackageVo> queryByGoodId(Long goodId) {
        // Returns only the non-deleted packages of the good in the current branch.
        return entity2Vo(list(new LambdaQueryWrapper<BasePackage>().eq(BasePackage::getGoodId, goodId)
                .eq(BasePackage::getIsDel, IsDelEnum.NORMAL.getValue())
                .eq(BasePackage::getBranchId, SecurityUtils.getCurrentBranchId())));
    }

    @Override
    public List<BasePackageVo> queryByGoodIdRFV2(Long goodId) {
        BaseGoods baseGoods = iBaseGoodsService.getById(goodId);
        // An unknown good yields an empty list rather than null.
        if (baseGoods == null) {
            return new ArrayList<>();
        }
        List<BasePackageVo> list = iBaseGoodsService.queryBasPackageByGoodId(goodId, SecurityUtils.getCurrentBranchId());
        // One view of the good is built, and that same instance is attached to every package view.
        BaseGoodsVo baseGoodsVo = BeanUtil.toBean(baseGoods, BaseGoodsVo.class);
        for (BasePackageVo basePackageVo : list) {
            basePackageVo.setBaseGoodsVo(baseGoodsVo);
            // The consignor is fetched separately for each package, so a good with n packages
            // costs n lookups.
            BaseConsignor baseConsignor = iBaseConsignorService.getById(basePackageVo.getConsignorId());
            BaseConsignorVo baseConsignorVo = BeanUtil.toBean(baseConsignor, BaseConsignorVo.class);
            basePackageVo.setBaseConsignorVo(baseConsignorVo);
        }
        return list;
    }

    /**
     * 1 * 根据商品包装ID和数量 获取到大包数量 和 小包数量
     *
     * @param qty 数量
     * @param id  包装ID
     * @return BigDecimal[]
     * @Title: getAllQty
     */
    @Override
    public BigDecimal[] getAllQty(BigDecimal qty, Long id) {
        // Returns null unless qty and id are both positive and the package exists with a positive
        // package quantity. That last check also keeps divideAndRemainder from dividing by zero.
        if (qty.compareTo(BigDecimal.ZERO) > 0 && id > 0) {
            BasePackage basePackage = getById(id);
            if (basePackage != null && basePackage.getPackageQty().compareTo(BigDecimal.ZERO) > 0) {
                // Element 0 is the number of whole packages and element 1 the loose remainder. For
                // qty 25 and packageQty 12 the result is [2, 1].
                return qty.divideAndRemainder(basePackage.getPackageQty());
            }
        }
        return null;
    }

    /**
     *1 * 用条码查询商品包装信息
     * @Title: queryByBarCode
     * @param barCode 条码
     * @return Result<BasePackage>
     */
    @Override
    public Result<BasePackage> queryByBarCode(String barCode) {
        // Matches the barcode among the non-deleted packages of the current branch; if nothing
        // matches, the result carries null data.
        LambdaQueryWrapper<BasePackage> lqw = new LambdaQueryWrapper<>();
        //1.条码
        lqw.eq(BasePackage::getBarcode,barCode);
        //2. 所属机构为当前机构
        lqw.eq(BasePackage::getBranchId,SecurityUtils.getCurrentBranchId());
        lqw.eq(BasePackage::getIsDel, IsDelEnum.NORMAL.getValue());
        return Result.ok().data(this.getOne(lqw));
    }


}
