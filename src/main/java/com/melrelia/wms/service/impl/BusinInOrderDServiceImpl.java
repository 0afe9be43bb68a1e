/*
 * Reads, filters, edits, soft-deletes and upserts inbound notice order lines through MyBatis-Plus,
 * and writes stock lot flow records. Queries build a LambdaQueryWrapper or call custom mapper
 * statements. Entity lists are turned into view objects by entity2Vo, which keeps PageHelper
 * paging data when the list is a Page. Deletion only changes the line status, scoped to the
 * caller's branch. saveOrUpdateBatchByJinDie matches incoming lines against stored ones and
 * overwrites only lines whose status is "0".
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.Page;
import com.melrelia.common.core.domain.AjaxResult;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.service.ISysDictDataService;
import com.melrelia.wms.bo.BusinInOrderDAddBo;
import com.melrelia.wms.bo.BusinInOrderDEditBo;
import com.melrelia.wms.bo.BusinInOrderDListQueryBo;
import com.melrelia.wms.bo.BusinInOrderDQueryBo;
import com.melrelia.wms.bo.WarehousingQueryBo;
import com.melrelia.wms.bo.pda.BusinInOrderDForPdaQueryBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.domain.StockLotFlow;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.mapper.BaseGoodsMapper;
import com.melrelia.wms.mapper.BaseLocationMapper;
import com.melrelia.wms.mapper.BusinInOrderDMapper;
import com.melrelia.wms.mapper.BusinInReceivingDMapper;
import com.melrelia.wms.mapper.StockLotMapper;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IStockLotFlowService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BusinInOrderDListVo;
import com.melrelia.wms.vo.BusinInOrderDVo;
import com.melrelia.wms.vo.BusinInOrderRFVo;
import com.melrelia.wms.vo.QueryQnventoryListVo;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 入库通知单行信息Service业务层处理
 *
 */
@Service
public class BusinInOrderDServiceImpl extends ServiceImpl<BusinInOrderDMapper, BusinInOrderD> implements IBusinInOrderDService {
    private static final Logger log = LoggerFactory.getLogger(BusinInOrderDServiceImpl.class);
    @Resource
    private IBaseGoodsService baseGoodsService;

    @Lazy
    @Resource
    private StockLotMapper stockLotMapper;

    @Resource
    private BaseGoodsMapper baseGoodsMapper;

    @Resource
    private BaseLocationMapper baseLocationMapper;

    @Resource
    private BusinInReceivingDMapper businInReceivingDMapper;
    @Resource
    private IStockLotFlowService stockLotFlowService;

    /**
     * Also lazily resolved, so the receiving service is looked up only when first called.
     */
    @Lazy
    @Resource
    private IBusinInReceivingSService businInReceivingSService;

    @Resource
    private IBaseContainerService iBaseContainerService;

    @Resource
    private ISysDictDataService iSysDictDataService;

    @Resource
    private IBusinInReceivingDService iBusinInReceivingDService;

    /**
     * Same mapper type as baseMapper, injected separately; here it is used only by
     * queryQtyByOrderNoAndExtend2.
     */
    @Resource
    private BusinInOrderDMapper businInOrderDMapper;

    /**
     * 查询入库通知单行信息
     *
     * @param id 入库通知单行信息主键
     * @return 入库通知单行信息
     */
    @Override
    public Result<BusinInOrderDVo> queryById(Long id) {
        BusinInOrderD db = baseMapper.selectById(id);
        // Copies matching properties from the row into the view object by name.
        BusinInOrderDVo vo = BeanUtil.toBean(db, BusinInOrderDVo.class);
        return Result.ok().data(vo);
    }

    /**
     * 查询入库通知单行信息列表
     *
     * @param bo 入库通知单行信息
     * @return 入库通知单行信息
     */
    @Override
    public List<BusinInOrderDVo> queryList(BusinInOrderDQueryBo bo) {
        LambdaQueryWrapper<BusinInOrderD> lqw = Wrappers.lambdaQuery();
        // Each condition is added only when its flag is true, so null or blank fields in the query
        // object impose no filter, and all added conditions are ANDed. With only orderNo set, the
        // query is WHERE order_no = ? ORDER BY create_time DESC.
        lqw.eq(StrUtil.isNotBlank(bo.getOrderNo()), BusinInOrderD::getOrderNo, bo.getOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getLineId()), BusinInOrderD::getLineId, bo.getLineId());
        lqw.eq(bo.getConsignorId() != null, BusinInOrderD::getConsignorId, bo.getConsignorId());
        lqw.eq(bo.getGoodId() != null, BusinInOrderD::getGoodId, bo.getGoodId());
        lqw.eq(bo.getQty() != null, BusinInOrderD::getQty, bo.getQty());
        lqw.eq(bo.getCaseQty() != null, BusinInOrderD::getCaseQty, bo.getCaseQty());
        lqw.eq(bo.getPieceQty() != null, BusinInOrderD::getPieceQty, bo.getPieceQty());
        lqw.eq(bo.getActualQty() != null, BusinInOrderD::getActualQty, bo.getActualQty());
        lqw.eq(bo.getActualCaseQty() != null, BusinInOrderD::getActualCaseQty, bo.getActualCaseQty());
        lqw.eq(bo.getActualPieceQty() != null, BusinInOrderD::getActualPieceQty, bo.getActualPieceQty());
        lqw.eq(StrUtil.isNotBlank(bo.getBatchNo()), BusinInOrderD::getBatchNo, bo.getBatchNo());
        lqw.eq(bo.getProductionDate() != null, BusinInOrderD::getProductionDate, bo.getProductionDate());
        lqw.eq(bo.getExpiredDate() != null, BusinInOrderD::getExpiredDate, bo.getExpiredDate());
        lqw.eq(StrUtil.isNotBlank(bo.getReceivingStatus()), BusinInOrderD::getReceivingStatus, bo.getReceivingStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getReason()), BusinInOrderD::getReason, bo.getReason());
        lqw.eq(StrUtil.isNotBlank(bo.getStorageId()), BusinInOrderD::getStorageId, bo.getStorageId());
        lqw.eq(StrUtil.isNotBlank(bo.getLineStatus()), BusinInOrderD::getLineStatus, bo.getLineStatus());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceOrderNo()), BusinInOrderD::getSourceOrderNo, bo.getSourceOrderNo());
        lqw.eq(StrUtil.isNotBlank(bo.getSourceLineId()), BusinInOrderD::getSourceLineId, bo.getSourceLineId());
        lqw.eq(bo.getBranchId() != null, BusinInOrderD::getBranchId, bo.getBranchId());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend1()), BusinInOrderD::getExtend1, bo.getExtend1());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend2()), BusinInOrderD::getExtend2, bo.getExtend2());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend3()), BusinInOrderD::getExtend3, bo.getExtend3());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend4()), BusinInOrderD::getExtend4, bo.getExtend4());
        lqw.eq(StrUtil.isNotBlank(bo.getExtend5()), BusinInOrderD::getExtend5, bo.getExtend5());
        lqw.orderByDesc(BusinInOrderD::getCreateTime);
        // The result of list() goes through entity2Vo, so a PageHelper page started by the caller
        // keeps its total and page numbers.
        List<BusinInOrderDVo> voList = entity2Vo(this.list(lqw));
        return voList;
    }

    private List<BusinInOrderDVo> entity2Vo(Collection<BusinInOrderD> collection) {
        List<BusinInOrderDVo> boList = collection.stream().map(e -> BeanUtil.toBean(e,
                BusinInOrderDVo.class)).collect(Collectors.toList());
        // When PageHelper paging is active, the list is a Page, and a plain List would lose total
        // and page size. So the paging properties are copied onto a new Page first and the
        // converted rows are then appended.
        if (collection instanceof Page) {
            Page<BusinInOrderD> page = (Page<BusinInOrderD>) collection;
            Page<BusinInOrderDVo> pageVo = new Page<>();
            BeanUtil.copyProperties(page, pageVo);
            pageVo.addAll(boList);
            return pageVo;
        }
        return boList;
    }

    /**
     * 新增入库通知单行信息
     *
     * @param bo 入库通知单行信息
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> insertByAddBo(BusinInOrderDAddBo bo) {
        BusinInOrderD add = BeanUtil.toBean(bo, BusinInOrderD.class);
        this.save(add);
        return Result.ok();
    }

    /**
     * 修改入库通知单行信息
     *
     * @param bo 入库通知单行信息
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> updateByEditBo(BusinInOrderDEditBo bo) {
        BusinInOrderD one = this.getById(bo.getId());
        // Checks that the row exists before the update and returns an error result instead of
        // updating nothing.
        if (one == null) {
            return Result.err().msg("不存在");
        }
        // The update entity is built straight from the edit object, so its id decides which row
        // updateById touches.
        BusinInOrderD update = BeanUtil.toBean(bo, BusinInOrderD.class);
        this.updateById(update);
        return Result.ok();
    }

    /**
     * 批量删除入库通知单行信息
     *
     * @param ids     需要删除的入库通知单行信息主键
     * @param isValid 是否做业务校验
     * @return 结果
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> deleteWithValidById(List<Long> ids, Boolean isValid) {
        // Soft delete: only the line status is set to the ORDER_CLEAN value on rows whose id is in
        // ids and whose branch matches the current user's branch. Rows of other branches stay as
        // they are.
        BusinInOrderD del = new BusinInOrderD();
        del.setLineStatus(OderSStatusEnum.ORDER_CLEAN.getValue());
        LambdaQueryWrapper<BusinInOrderD> wrapper = new LambdaQueryWrapper<BusinInOrderD>().in(BusinInOrderD::getId, ids).eq(BusinInOrderD::getBranchId, SecurityUtils.getCurrentBranchId());
        this.update(del, wrapper);
        return Result.ok();
    }


    /**
     * 根据sid查询入库单列表详情
     */
    @Override
    public List<BusinInOrderDVo> queryOrderD(BusinInOrderDQueryBo bo) {
        // The mapper returns the rows, and each row is then filled with goods weight, number and
        // image from one goods lookup per row, plus the current user's name.
        List<BusinInOrderDVo> businInOrderDVos = baseMapper.queryOrderD(bo);
        businInOrderDVos.forEach(item -> {
            // Expects every row to reference an existing goods record, since the returned goods
            // object is used without a null check.
            BaseGoods goods = baseGoodsService.getById(item.getGoodId());
            item.setWeight(goods.getWeight());
            item.setUsername(SecurityUtils.getUsername());
            item.setGoodNo(goods.getGoodNo());
            item.setGoodImg(goods.getGoodImg());
        });
        return businInOrderDVos;
    }

    @Override
    public List<BusinInOrderD> queryListBySid(Long sId) {
        // Returns all lines whose sId equals the given value, in database order.
        LambdaQueryWrapper<BusinInOrderD> wrapper = new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getSId, sId);
        return this.list(wrapper);
    }

    @Override
    public List<BusinInOrderD> queryListByOrderNo(String orderNo) {
        // Returns all lines with the given order number, with no branch or status filter.
        LambdaQueryWrapper<BusinInOrderD> wrapper = new LambdaQueryWrapper<BusinInOrderD>().eq(BusinInOrderD::getOrderNo, orderNo);
        return this.list(wrapper);
    }

    @Override
    public List<BusinInOrderDListVo> queryOrderDList(BusinInOrderDListQueryBo bo) {
        return baseMapper.queryOrderDList(bo);
    }

    @Override
    public AjaxResult updateOrderDList(List<BusinInOrderDListVo> vo) {
        // One Calendar is reused for every item; setTime resets it on each pass, so the two-year
        // additions do not pile up.
        Calendar calendar = Calendar.getInstance();

        vo.forEach(item -> {
            // The expiry date is derived from the production date: a production date in March of
            // year N gives an expiry in March of year N+2, and Calendar.add turns 29 February into
            // 28 February.
            calendar.setTime(item.getProductionDate());
            calendar.add(Calendar.YEAR, 2); // 在生产日期基础上加2年
            // Each line is re-read and only its batch number, production date and expiry date are
            // taken from the input. The other columns keep their stored values.
            BusinInOrderD byId = this.getById(item.getId());
            byId.setBatchNo(item.getBatchNo());
            byId.setProductionDate(item.getProductionDate());
            byId.setExpiredDate(calendar.getTime());
            this.updateById(byId);
        });
        return AjaxResult.success();
    }

    @Override
    public BusinInOrderRFVo getPdaOrderDInfo(BusinInOrderDForPdaQueryBo bo) {
        return baseMapper.selectPdaOrderDInfo(bo);
    }

    @Override
    public List<QueryQnventoryListVo> queryQnventoryList(WarehousingQueryBo bo) {
        // Delegates to the mapper's queryQnventoryListV2 statement and returns its rows unchanged.
        List<QueryQnventoryListVo> queryQnventoryListVos = baseMapper.queryQnventoryListV2(bo);
        return queryQnventoryListVos;
    }

    @Override
    public boolean saveOrUpdateBatchByJinDie(List<BusinInOrderD> businInOrderDList) {
        businInOrderDList.forEach(businInOrderD -> {
            // A stored line matches when sId, goodId, batchNo and extend2 are all equal.
            // last("limit 1") appends raw SQL so selectOne gets at most one row and does not fail
            // on duplicates. A null key value becomes "= NULL" in SQL, which matches no row, so
            // that line is inserted.
            BusinInOrderD one = baseMapper.selectOne(new LambdaQueryWrapper<BusinInOrderD>()
                    .eq(BusinInOrderD::getSId, businInOrderD.getSId())
                    .eq(BusinInOrderD::getGoodId, businInOrderD.getGoodId())
                    .eq(BusinInOrderD::getBatchNo, businInOrderD.getBatchNo())
                    .eq(BusinInOrderD::getExtend2, businInOrderD.getExtend2())
                    .last("limit 1")
            );

            if (one != null) {
                // Only lines with status "0" are overwritten; for any other status the lambda
                // returns, which skips to the next incoming line.
                if (!"0".equals(one.getLineStatus())) {
                    log.info("当前任务已开始作业，跳过更新！！！");
                    return;
                }
                one.setQty(businInOrderD.getQty());
                // The case quantity is set from the incoming total quantity, not from an incoming
                // case quantity.
                one.setCaseQty(businInOrderD.getQty());
                // All actual quantities are reset to zero, so any recorded receipt progress on the
                // line is cleared when it is overwritten.
                one.setActualQty(BigDecimal.ZERO);
                one.setActualPieceQty(BigDecimal.ZERO);
                one.setActualCaseQty(BigDecimal.ZERO);
                one.setUpdateTime(new Date());
                one.setExtend5(businInOrderD.getExtend5());
                one.setProjectNo(businInOrderD.getProjectNo());
                one.setStorageId(businInOrderD.getStorageId());
                one.setExtend4(businInOrderD.getExtend4());
                baseMapper.updateById(one);
            }else{
                // No stored match, so the incoming entity is inserted as given.
                baseMapper.insert(businInOrderD);
            }
        });
        // Returns true whatever the individual inserts and updates reported.
        return true;
    }

    @Override
    public String queryQtyByOrderNoAndExtend2(String orderNo,String extend2){
        // Passes both keys to a custom mapper statement and returns its string result as is.
        return businInOrderDMapper.selectQtyByOrderNoAndExtend2(orderNo,extend2);
    }

    /**
     * Records one stock movement: the stock lot's fields are copied into a flow record, the copied
     * id is cleared so save inserts a new row, and the quantity is the difference. For example,
     * before 10 and after 4 give a quantity of -6.
     */
    public void addStockFlow(StockLot stock, BigDecimal quantityBefore, BigDecimal quantityAfter, String businessType, String orderNo, String orderLineId, String orderType) {
        StockLotFlow stockLotFlow = BeanMapperUtils.map(stock, StockLotFlow.class);
        stockLotFlow.setId(null);
        stockLotFlow.setBusinessType(businessType);
        stockLotFlow.setOrderType(orderType);
        stockLotFlow.setOrderNo(orderNo);
        stockLotFlow.setOrderLineId(String.valueOf(orderLineId));
        stockLotFlow.setQuantityBefore(quantityBefore);
        // Throws NullPointerException if either quantity is null, because subtract needs both
        // values.
        stockLotFlow.setQuantity(quantityAfter.subtract(quantityBefore));
        stockLotFlow.setQuantityAfter(quantityAfter);
        stockLotFlow.setCreateTime(new Date());
        stockLotFlow.setUpdateTime(new Date());
        stockLotFlowService.save(stockLotFlow);
    }

}
