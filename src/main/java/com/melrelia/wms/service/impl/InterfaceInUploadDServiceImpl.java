/*
 * Serves the detail lines of inbound upload orders on top of a MyBatis-Plus generic service:
 * lookup by id, a list filtered on any supplied field, insert, an update that checks the row
 * exists, and deletion by ids. The filtered list goes through entity2Vo, which turns entities into
 * view objects and keeps PageHelper paging data. Write methods run in transactions that roll back
 * on any exception, checked ones included.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.wms.bo.InterfaceInUploadDAddBo;
import com.melrelia.wms.bo.InterfaceInUploadDEditBo;
import com.melrelia.wms.bo.InterfaceInUploadDQueryBo;
import com.melrelia.wms.domain.InterfaceInUploadD;
import com.melrelia.wms.mapper.InterfaceInUploadDMapper;
import com.melrelia.wms.service.IInterfaceInUploadDService;
import com.melrelia.wms.vo.InterfaceInUploadDVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 入库上传单明细Service业务层处理
 *
 *
 */
@Service
public class InterfaceInUploadDServiceImpl extends ServiceImpl<InterfaceInUploadDMapper, InterfaceInUploadD> implements IInterfaceInUploadDService {

    private static final Logger log = LoggerFactory.getLogger(InterfaceInUploadDServiceImpl.class);

    /**
     * 查询入库上传单明细
     *
     * @param id 主键
     * @return 入库上传单明细
     */
    @Override
    public Result<InterfaceInUploadDVo> queryById(Long id){
        // The result is marked ok even when no row has this id, so callers must check the returned
        // data.
        InterfaceInUploadD db = baseMapper.selectById(id);
        InterfaceInUploadDVo vo = BeanUtil.toBean(db, InterfaceInUploadDVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询入库上传单明细列表
     *
     * @param bo 入库上传单明细信息
     * @return 入库上传单明细列表
     */
    @Override
    public List<InterfaceInUploadDVo> queryList(InterfaceInUploadDQueryBo bo) {
        // Conditions are added only for supplied values: text when not blank, numbers and dates
        // when non-null. Example: a query object with only orderNo set yields a single equality on
        // order number, ordered newest first.
        LambdaQueryWrapper<InterfaceInUploadD> lqw = Wrappers.lambdaQuery();
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), InterfaceInUploadD::getOrderNo, bo.getOrderNo());
        // Line ids are text in this table, so a blank line id adds no filter.
        lqw.eq(StrUtil.isNotBlank(bo.getLineId()), InterfaceInUploadD::getLineId, bo.getLineId());
        lqw.eq(StrUtil.isNotBlank(bo.getConsignorCode()), InterfaceInUploadD::getConsignorCode, bo.getConsignorCode());
        lqw.eq(StrUtil.isNotBlank(bo.getGoodCode()), InterfaceInUploadD::getGoodCode, bo.getGoodCode());
        // A qty of 0 is non-null and so still filters for rows with zero quantity.
        lqw.eq(bo.getQty() != null, InterfaceInUploadD::getQty, bo.getQty());
        lqw.eq(bo.getCaseQty() != null, InterfaceInUploadD::getCaseQty, bo.getCaseQty());
        lqw.eq(bo.getPieceQty() != null, InterfaceInUploadD::getPieceQty, bo.getPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getPackageCode()), InterfaceInUploadD::getPackageCode, bo.getPackageCode());
        lqw.eq(bo.getActualQty() != null, InterfaceInUploadD::getActualQty, bo.getActualQty());
        lqw.eq(bo.getActualCaseQty() != null, InterfaceInUploadD::getActualCaseQty, bo.getActualCaseQty());
        lqw.eq(bo.getActualPieceQty() != null, InterfaceInUploadD::getActualPieceQty, bo.getActualPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchCode()), InterfaceInUploadD::getBatchCode, bo.getBatchCode());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), InterfaceInUploadD::getBatchNo, bo.getBatchNo());
        // Dates match by exact equality; there is no range search on production or expiry date.
        lqw.eq(bo.getProductionDate() != null, InterfaceInUploadD::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, InterfaceInUploadD::getExpiredDate, bo.getExpiredDate());
        lqw.eq(StrUtil.isNotBlank(bo.getContainerCode()), InterfaceInUploadD::getContainerCode, bo.getContainerCode());
        lqw.eq(StrUtil.isNotBlank(bo.getStockStatus()), InterfaceInUploadD::getStockStatus, bo.getStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getBillingStatus()), InterfaceInUploadD::getBillingStatus, bo.getBillingStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), InterfaceInUploadD::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageType()), InterfaceInUploadD::getStorageType, bo.getStorageType());
        lqw.eq(StrUtil.isNotBlank(bo.getReceivingUser()), InterfaceInUploadD::getReceivingUser, bo.getReceivingUser());
        lqw.eq(StrUtil.isNotBlank(bo.getBillingUser()), InterfaceInUploadD::getBillingUser, bo.getBillingUser());
        lqw.eq(StrUtil.isNotBlank(bo.getShelfUser()), InterfaceInUploadD::getShelfUser, bo.getShelfUser());
        lqw.eq(StrUtil.isNotBlank(bo.getLineStatus()), InterfaceInUploadD::getLineStatus, bo.getLineStatus());
        // times is numeric, so 0 filters for rows whose times equals 0 rather than being ignored.
        lqw.eq(bo.getTimes() != null, InterfaceInUploadD::getTimes, bo.getTimes());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), InterfaceInUploadD::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceLineId()), InterfaceInUploadD::getSourceLineId, bo.getSourceLineId());
        lqw.eq(StrUtil.isNotBlank(bo.getUpperOrderNo()), InterfaceInUploadD::getUpperOrderNo, bo.getUpperOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getUpperLineId()), InterfaceInUploadD::getUpperLineId, bo.getUpperLineId());
        lqw.eq(StrUtil.isNotBlank(bo.getBranchCode()), InterfaceInUploadD::getBranchCode, bo.getBranchCode());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), InterfaceInUploadD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), InterfaceInUploadD::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), InterfaceInUploadD::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), InterfaceInUploadD::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), InterfaceInUploadD::getExtend5, bo.getExtend5());
        // Newest rows come first by creation time.
        lqw.orderByDesc(InterfaceInUploadD::getCreateTime);
        // list runs the query; under caller-started PageHelper paging the result is a Page, which
        // entity2Vo keeps.
        return entity2Vo(list(lqw));
    }

    /**
     * Converts each entity by copying matching properties into a view object. For a PageHelper
     * Page input, a new Page receives the original page's properties, such as page number, size
     * and total, plus the converted rows, so callers can still read the total. Example: a first
     * page of 20 rows out of 57 becomes a Page of 20 view objects reporting total 57.
     */
    private List<InterfaceInUploadDVo> entity2Vo(Collection<InterfaceInUploadD> collection) {
        List<InterfaceInUploadDVo> list = collection.stream().map(any -> BeanUtil.toBean(any, InterfaceInUploadDVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<InterfaceInUploadD> page = (Page<InterfaceInUploadD>) collection;
            com.github.pagehelper.Page<InterfaceInUploadDVo> pageVo = new com.github.pagehelper.Page();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        }
        return list;
    }

    /**
     * 新增入库上传单明细
     *
     * @param bo 入库上传单明细
     * @return 是否新增成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> insertByAddBo(InterfaceInUploadDAddBo bo) {
        // Copies matching fields from the add object; the result is ok without checking the
        // boolean save returns.
        InterfaceInUploadD add = BeanUtil.toBean(bo, InterfaceInUploadD.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改入库上传单明细
     *
     * @param bo 入库上传单明细
     * @return 是否修改成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> updateByEditBo(InterfaceInUploadDEditBo bo) {
        // 校验数据是否存在
        InterfaceInUploadD one = this.getById(bo.getId());
        // An unknown id yields an error result and no write.
        if (null == one) {
            return Result.err().msg("不存在");
        }

        // 执行更新
        InterfaceInUploadD update = BeanUtil.toBean(bo, InterfaceInUploadD.class);
        // updateById matches on the id copied from the edit object.
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 校验并批量删除入库上传单明细信息
     *
     * @param ids 待删除的主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     * @return 是否删除成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // The detail rows carry a branch code, not a branch id, so they are removed by id alone.
        removeByIds(ids);
        // The result is ok whatever removeByIds returns, so ids that match no row still report
        // success.
        return Result.ok();
    }

}
