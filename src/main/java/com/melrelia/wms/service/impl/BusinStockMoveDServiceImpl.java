/*
 * Serves the detail lines of stock move orders on top of a MyBatis-Plus generic service. It offers
 * lookup by id, a list filtered on any supplied field, insert, an update that checks the row
 * exists, a branch-scoped bulk update behind the delete method, and a custom mapper query. The
 * filtered list goes through entity2Vo, which turns entities into view objects and keeps
 * PageHelper paging data when the list came back as a Page. Write methods run in transactions that
 * roll back on any exception, checked ones included.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinStockMoveDAddBo;
import com.melrelia.wms.bo.BusinStockMoveDBo;
import com.melrelia.wms.bo.BusinStockMoveDEditBo;
import com.melrelia.wms.bo.BusinStockMoveDQueryBo;
import com.melrelia.wms.domain.BusinStockMoveD;
import com.melrelia.wms.mapper.BusinStockMoveDMapper;
import com.melrelia.wms.service.IBusinStockMoveDService;
import com.melrelia.wms.vo.BusinStockMoveDFLVo;
import com.melrelia.wms.vo.BusinStockMoveDVo;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 移库单明细Service业务层处理
 *
 */
@Service
public class BusinStockMoveDServiceImpl extends ServiceImpl<BusinStockMoveDMapper, BusinStockMoveD> implements IBusinStockMoveDService {

    private static final Logger log = LoggerFactory.getLogger(BusinStockMoveDServiceImpl.class);

    /**
     * 查询移库单明细
     *
     * @param id 主键
     * @return 移库单明细
     */
    @Override
    public Result<BusinStockMoveDVo> queryById(Long id){
        // The result is marked ok without checking that selectById found a row, so callers must
        // inspect the returned data themselves.
        BusinStockMoveD db = baseMapper.selectById(id);
        BusinStockMoveDVo vo = BeanUtil.toBean(db, BusinStockMoveDVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询移库单明细列表
     *
     * @param bo 移库单明细信息
     * @return 移库单明细列表
     */
    @Override
    public List<BusinStockMoveDVo> queryList(BusinStockMoveDQueryBo bo) {
        // Each condition below is added only when its first argument is true: numeric and id
        // fields when non-null, text fields when not blank, so an empty query object lists every
        // row. A moveQty of 0 is non-null and still filters on zero, while a text field holding
        // only spaces adds nothing.
        LambdaQueryWrapper<BusinStockMoveD> lqw = Wrappers.lambdaQuery();
        lqw.eq(bo.getOrderNo() != null, BusinStockMoveD::getOrderNo, bo.getOrderNo());
        lqw.eq(bo.getLineId() != null, BusinStockMoveD::getLineId, bo.getLineId());
        lqw.eq(bo.getOutLocationId() != null, BusinStockMoveD::getOutLocationId, bo.getOutLocationId());
        lqw.eq(StrUtil.isNotBlank(bo.getOutContainerCode()), BusinStockMoveD::getOutContainerCode, bo.getOutContainerCode());
        lqw.eq(bo.getInLocationId() != null, BusinStockMoveD::getInLocationId, bo.getInLocationId());
        lqw.eq(StrUtil.isNotBlank(bo.getInContainerCode()), BusinStockMoveD::getInContainerCode, bo.getInContainerCode());
        lqw.eq(bo.getGoodId() != null, BusinStockMoveD::getGoodId, bo.getGoodId());
        lqw.eq(bo.getBatchId() != null, BusinStockMoveD::getBatchId, bo.getBatchId());
        // The query object's status field filters the moveStatus column, so the two names differ.
        lqw.eq(StrUtil.isNotBlank(bo.getStatus()), BusinStockMoveD::getMoveStatus, bo.getStatus());
        lqw.eq(bo.getMoveQty() != null, BusinStockMoveD::getMoveQty, bo.getMoveQty());
        lqw.eq(bo.getMoveCase() != null, BusinStockMoveD::getMoveCase, bo.getMoveCase());
        lqw.eq(bo.getMovePiece() != null, BusinStockMoveD::getMovePiece, bo.getMovePiece());
        lqw.eq(StrUtil.isNotBlank(bo.getInStockStatus()), BusinStockMoveD::getInStockStatus, bo.getInStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getOutStockStatus()), BusinStockMoveD::getOutStockStatus, bo.getOutStockStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getUnshelfUser()), BusinStockMoveD::getUnshelfUser, bo.getUnshelfUser());
        lqw.eq(StrUtil.isNotBlank(bo.getShelfUser()), BusinStockMoveD::getShelfUser, bo.getShelfUser());
        // erpPlanQty is compared as text, so a blank value counts as absent rather than as zero.
        lqw.eq(StrUtil.isNotBlank(bo.getErpPlanQty()), BusinStockMoveD::getErpPlanQty, bo.getErpPlanQty());
        lqw.eq(StrUtil.isNotBlank(bo.getErpReason()), BusinStockMoveD::getErpReason, bo.getErpReason());
        lqw.eq(bo.getBranchId() != null, BusinStockMoveD::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), BusinStockMoveD::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(bo.getSourceLineId() != null, BusinStockMoveD::getSourceLineId, bo.getSourceLineId());
        lqw.eq(bo.getReason() != null, BusinStockMoveD::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getUnqualifiedReason()), BusinStockMoveD::getUnqualifiedReason, bo.getUnqualifiedReason());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BusinStockMoveD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BusinStockMoveD::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BusinStockMoveD::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BusinStockMoveD::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BusinStockMoveD::getExtend5, bo.getExtend5());
        // Newest rows come first by creation time.
        lqw.orderByDesc(BusinStockMoveD::getCreateTime);
        // list runs the query; if the caller started PageHelper paging, the returned list is a
        // Page whose paging data entity2Vo keeps.
        return entity2Vo(list(lqw));
    }

    /**
     * Converts each entity to a view object by copying matching properties. A plain List of view
     * objects would lose the page number, size and total that PageHelper keeps on its Page. So for
     * a Page input, the page's properties are copied onto a new Page and the converted rows are
     * added to it. Example: page 2 of size 10 with total 35 returns a Page of 10 view objects that
     * still reports total 35.
     */
    private List<BusinStockMoveDVo> entity2Vo(Collection<BusinStockMoveD> collection) {
        List<BusinStockMoveDVo> list = collection.stream().map(any -> BeanUtil.toBean(any, BusinStockMoveDVo.class)).collect(Collectors.toList());
        if (collection instanceof Page) {
            Page<BusinStockMoveD> page = (Page<BusinStockMoveD>) collection;
            com.github.pagehelper.Page<BusinStockMoveDVo> pageVo = new com.github.pagehelper.Page();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(list);
            return pageVo;
        }
        return list;
    }

    /**
     * 新增移库单明细
     *
     * @param bo 移库单明细
     * @return 是否新增成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> insertByAddBo(BusinStockMoveDAddBo bo) {
        // Copies matching fields from the add object before saving; the result is ok without
        // looking at the boolean save returns.
        BusinStockMoveD add = BeanUtil.toBean(bo, BusinStockMoveD.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改移库单明细
     *
     * @param bo 移库单明细
     * @return 是否修改成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> updateByEditBo(BusinStockMoveDEditBo bo) {
        // 校验数据是否存在
        BusinStockMoveD one = this.getById(bo.getId());
        // An unknown id returns an error result before any write, instead of reporting ok for an
        // update that would match no row.
        if (null == one) {
            return Result.err().msg("不存在");
        }

        // 执行更新
        BusinStockMoveD update = BeanUtil.toBean(bo, BusinStockMoveD.class);
        // updateById matches on the id copied from the edit object into the entity.
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 校验并批量删除移库单明细信息
     *
     * @param ids 待删除的主键集合
     * @param isValid 是否校验,true-删除前校验,false-不校验
     * @return 是否删除成功
     */
    @Transactional(rollbackFor = {Exception.class})
    @Override
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // 删除
        BusinStockMoveD del = new BusinStockMoveD();
        // Rows must match both a listed id and the current user's branch taken from SecurityUtils,
        // so listed ids that belong to another branch are left unchanged.
        LambdaQueryWrapper<BusinStockMoveD> wrapper = new LambdaQueryWrapper<BusinStockMoveD>()
                .in(BusinStockMoveD::getId, ids)
                .eq(BusinStockMoveD::getBranchId, SecurityUtils.getCurrentBranchId());
        // The result is ok whatever update reports, including when no row matched.
        this.update(del, wrapper);
        return Result.ok();
    }

    @Override
    public List<BusinStockMoveDFLVo> moveTheLibrary(BusinStockMoveDBo bo) {


        // Delegates to a custom mapper query that receives the whole query object and returns its
        // flat view rows directly, without entity2Vo conversion.
        return baseMapper.moveTheLibrary(bo);
    }
}
