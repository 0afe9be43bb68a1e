/*
 * Handles inbound exception records: a paged list, a lookup of one record, and three routines that
 * close an exception and then rewrite the receiving, billing and shelf lines it hangs off. Each
 * routine loads the exception and its goods, checks that handled cases times the package quantity
 * plus handled pieces stays within the exception quantity, copies the handled batch data onto the
 * exception, and then branches on the exception node. When the handled batch number, production
 * date or expiry date differs from the original, the source line loses the handled quantity and a
 * new line carrying it is built, with its batch resolved through getBatch. Shelf lines built this
 * way take the first recommended location and pre-occupy stock there. changeAbnormityV2 and
 * changeAbnormityV3 run in a Spring transaction that rolls back on any exception, while
 * changeAbnormity carries no transaction annotation of its own.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.wms.bo.BusinInAbnormityChangeBo;
import com.melrelia.wms.bo.BusinInAbnormityQueryBo;
import com.melrelia.wms.bo.SysBatchAddBo;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinInAbnormity;
import com.melrelia.wms.domain.BusinInBillingD;
import com.melrelia.wms.domain.BusinInBillingS;
import com.melrelia.wms.domain.BusinInOrderD;
import com.melrelia.wms.domain.BusinInOrderS;
import com.melrelia.wms.domain.BusinInReceivingD;
import com.melrelia.wms.domain.BusinInReceivingS;
import com.melrelia.wms.domain.BusinInShelfD;
import com.melrelia.wms.domain.BusinInShelfS;
import com.melrelia.wms.domain.SysBatch;
import com.melrelia.wms.enums.AbnormalHandleStatusEnum;
import com.melrelia.wms.enums.AbnormalNodeEnum;
import com.melrelia.wms.enums.BillingStatusEnum;
import com.melrelia.wms.enums.IsAbnormalEnum;
import com.melrelia.wms.enums.IsDraftEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.OderSStatusEnum;
import com.melrelia.wms.enums.ReceivingStatusEnum;
import com.melrelia.wms.enums.ShelfStatusEnum;
import com.melrelia.wms.enums.StockLotStatusEnum;
import com.melrelia.wms.mapper.BusinInAbnormityMapper;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.IBusinInAbnormityService;
import com.melrelia.wms.service.IBusinInBillingDService;
import com.melrelia.wms.service.IBusinInBillingSService;
import com.melrelia.wms.service.IBusinInOrderDService;
import com.melrelia.wms.service.IBusinInOrderSService;
import com.melrelia.wms.service.IBusinInReceivingDService;
import com.melrelia.wms.service.IBusinInReceivingSService;
import com.melrelia.wms.service.IBusinInShelfDService;
import com.melrelia.wms.service.IBusinInShelfSService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysBatchService;
import com.melrelia.wms.vo.BusinInAbnormityVo;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 入库异常管理Service业务层处理
 *
 */
@Service
public class BusinInAbnormityServiceImpl extends ServiceImpl<BusinInAbnormityMapper, BusinInAbnormity> implements IBusinInAbnormityService {
    private static final Logger log = LoggerFactory.getLogger(BusinInAbnormityServiceImpl.class);

    @Autowired
    private ISysBatchService iSysBatchService;
    @Autowired
    private IBasePackageService iBasePackageService;
    /**
     * Lazy injection hands this bean a proxy and only resolves the real service on its first call,
     * so these services need not exist when this bean is built.
     */
    @Autowired
    @Lazy
    private IBusinInReceivingSService iBusinInReceivingSService;
    @Autowired
    @Lazy
    private IBusinInReceivingDService iBusinInReceivingDService;
    @Autowired
    @Lazy
    private IBusinInBillingDService iBusinInBillingDService;
    @Autowired
    @Lazy
    private IBusinInBillingSService iBusinInBillingSService;
    @Autowired
    private IBusinInShelfDService iBusinInShelfDService;
    @Autowired
    private IBusinInShelfSService iBusinInShelfSService;
    @Autowired
    private IBaseGoodsService iBaseGoodsService;
    @Autowired
    private IBaseLocationService baseLocationService;
    @Autowired
    private IStockLotService stockLotService;
    @Resource
    @Lazy
    private IBusinInOrderDService businInOrderDService;
    @Resource
    @Lazy
    private IBusinInOrderSService businInOrderSService;


    /**
     * 查询入库异常管理分页列表
     *
     * @param bo
     * @return List<BusinInAbnormityVo>
     */
    @Override
    @DataScopeConsignor(consignorAlias = "bia")
    public List<BusinInAbnormityVo> pageAbnormity(final BusinInAbnormityQueryBo bo) {
        // All filtering comes from the mapper query, and this method returns its rows unchanged.
        return this.baseMapper.pageAbnormity(bo);

    }


    /**
     * 查询入库异常管理信息
     *
     * @param id
     * @return BusinInAbnormityVo
     */
    @Override
    public BusinInAbnormityVo getInAbnormity(final Long id) {
        BusinInAbnormity businInAbnormity = this.getById(id);
        // The null check below lets a missing id come back as null instead of failing on the goods
        // lookup.
        BusinInAbnormityVo businInAbnormityVo = BeanUtil.toBean(businInAbnormity, BusinInAbnormityVo.class);
        if (businInAbnormityVo != null) {
            BaseGoods baseGoods = iBaseGoodsService.getById(businInAbnormityVo.getGoodId());
            if (baseGoods != null) {
                // The goods package quantity lets the caller split quantities into cases and
                // pieces. If the goods row is missing, this field keeps whatever the copy gave it.
                businInAbnormityVo.setBpPackageQty(baseGoods.getPackageQty());
            }
        }
        return businInAbnormityVo;
    }

    /**
     * 异常处理
     *
     * @param bo
     */
    @Override
    public Result<Boolean> changeAbnormity(final BusinInAbnormityChangeBo bo) {
        BusinInAbnormity businInAbnormity = this.getById(bo.getId());
        // A missing exception and one already marked finished are both rejected, so a second call
        // on the same id changes nothing.
        if (businInAbnormity == null || AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue().equals(businInAbnormity.getAbnormityHandleStatus())) {
            return Result.err().msg("数据错误,异常不存在或者已是处理状态！");
        }
        final BaseGoods goods = iBaseGoodsService.getById(businInAbnormity.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常，数据不存在！;");
        }

        // For example, 3 handled cases with a package quantity of 12, plus 5 pieces, gives 41
        // units. An exception quantity of 40 makes this call fail. The check uses only the case
        // and piece figures. The handledQty sent in bo is stored as given and drives every later
        // step.
        BigDecimal all = bo.getHandledCaseQty().multiply(goods.getPackageQty()).add(bo.getHandledPieceQty());
        if (all.compareTo(businInAbnormity.getQty()) > 0) {
            return Result.err().msg("数据异常,总数不可大于异常数量;");
        }
        businInAbnormity.setHandledCaseQty(bo.getHandledCaseQty());
        businInAbnormity.setHandledPieceQty(bo.getHandledPieceQty());
        businInAbnormity.setHandledBatchNo(bo.getHandledBatchNo());
        businInAbnormity.setAbnormityReason(bo.getAbnormityReason());
        businInAbnormity.setHandledProductionDate(bo.getHandledProductionDate());
        businInAbnormity.setHandledExpiredDate(bo.getHandledExpiredDate());
        businInAbnormity.setHandledQty(bo.getHandledQty());
        // The finished status is set only in memory here. It reaches the database when updateById
        // runs further down, so an early error return leaves the stored row still pending.
        businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue());
        // diff is the part of the exception that was not handled. For example, 40 exception units
        // with 30 handled gives 10. It lowers the order line's actual quantity in the receiving
        // path and feeds the completeness check in the billing path.
        final BigDecimal diff = businInAbnormity.getQty().subtract(businInAbnormity.getHandledQty());
        List<BusinInAbnormity> list = null;
        BusinInReceivingS businInReceivingS = null;
        // 收货明细
        BusinInReceivingD businInReceivingD = null;
        // 验收汇总
        BusinInBillingS businInBillingS = null;
        // 验收明细
        BusinInBillingD businInBillingD = null;
        // 上架明细
        BusinInShelfD businInShelfD = null;
        // 拆分后的(新收货明细)
        BusinInReceivingD target = null;
        // 拆分后的(新验收明细)
        BusinInBillingD targetBilling = null;
        // 拆分后的(上架明细)
        BusinInShelfD targetShelf = null;

        // Still-pending exceptions on the same upper line, matched on upperLineId or
        // upperTopLineId. The current one is still pending in the database, so the next line
        // filters it out. An empty result means this was the last open exception.
        list = this.getBusinInAbnormityList(businInAbnormity.getUpperLineId(),
                AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        list = list.stream().filter(item -> !item.getId().equals(businInAbnormity.getId())).collect(Collectors.toList());

        // 如果异常节点是收货
        if (AbnormalNodeEnum.RECEIVING.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // For a receiving-node exception, upperLineId is the receiving detail id.
            businInReceivingD = iBusinInReceivingDService.getById(businInAbnormity.getUpperLineId());
            if (businInReceivingD == null) {
                return Result.err().msg("收货数据缺失！");
            }
            // The handled quantity may not exceed the receiving line's quantity. For example, 30
            // handled against a 25-unit line is rejected.
            if (businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty()).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err().msg("处理数量应该小于总数数");
            }
        }
        // 如果异常节点是验收
        // 1. 获取异常的验收明细
        // 2. 获取异常的验收收货明细
        if (AbnormalNodeEnum.BILLING.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // For a billing-node exception, the billing detail is the one whose own upperLineId
            // equals the exception's. Called with one argument, MyBatis-Plus getOne throws when
            // more than one row matches.
            businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>()
                    .eq(BusinInBillingD::getUpperLineId, businInAbnormity.getUpperLineId()));
            if (businInBillingD == null) {
                return Result.err().msg("验收结果异常");
            }
            // The billing line's upperLineId leads back to its receiving line, which is needed
            // later to reach the receiving summary.
            businInReceivingD = iBusinInReceivingDService.getById(businInBillingD.getUpperLineId());
            if (businInReceivingD == null) {
                return Result.err().msg("收货结果异常");
            }
            if (businInBillingD.getQty().subtract(businInAbnormity.getHandledQty()).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err().msg("处理数量应该小于总数数");
            }
        }

        // 如果异常节点是收货
        if (AbnormalNodeEnum.RECEIVING.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // 如果收货异常数据只有当前一条,更新收货明细异常状态为否
            if (CollectionUtils.isEmpty(list)) {
                // The receiving line's abnormal flag is cleared only when no other exception on it
                // is still pending.
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            }
            // 如果不是拆分
            if (businInAbnormity.getHandledQty().compareTo(BigDecimal.ZERO) == 0) {
                // A handled quantity of zero means nothing is split off, and the whole receiving
                // line is closed as finished.
                businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                // 收货明细
                List<BusinInReceivingD> businInReceivingDs = this.iBusinInReceivingDService.queryListBySid(businInReceivingD.getSId());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    return Result.err().msg("收货明细不存在！");
                }
                // 排除自己 只有一条 不提示
                final Long tempId = businInReceivingD.getId();
                // The other lines of the same receiving summary that are not yet finished. When
                // none are left, the summary is closed too. A summary with only this line closes
                // at once.
                businInReceivingDs = businInReceivingDs.stream().filter(item -> !item.getId().equals(tempId)
                        && !item.getLineStatus().equals(ReceivingStatusEnum.FINISHED_RECEIVING.getValue())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    businInReceivingS = iBusinInReceivingSService.getById(businInReceivingD.getSId());
                    if (businInReceivingS == null) {
                        return Result.err().msg("收货汇总不存在！");
                    }
                    businInReceivingS.setOrderStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                }

                // 如果是拆分
            } else {
                // 拆分 更新差异数量
                businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().subtract(businInAbnormity.getHandledQty()));

                // 如果拆出" 批次号, 生产日期, 有效期" 不等于原先值
                if (!businInAbnormity.getBatchNo().equals(businInAbnormity.getHandledBatchNo()) ||
                        !businInAbnormity.getProductionDate().equals(businInAbnormity.getHandledProductionDate()) ||
                        !businInAbnormity.getExpiredDate().equals(businInAbnormity.getHandledExpiredDate())) {

                    // Reached only when at least one of batch number, production date or expiry
                    // date differs. With all three equal, no new line is made, and only diffQty
                    // and the order line change. equals is called on the exception's original
                    // values, so these must be non-null. The remainder stays on the source line,
                    // for example 100 - 30 = 70.
                    final BigDecimal ba = businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty());
                    businInReceivingD.setQty(ba);
                    if (ba.compareTo(BigDecimal.ZERO) > 0) {
                        // The remainder is split into whole cases and loose pieces. With a package
                        // quantity of 12, 70 becomes 5 cases and 10 pieces. A package quantity of
                        // zero makes divideAndRemainder throw an ArithmeticException.
                        final BigDecimal[] divide = businInReceivingD.getQty().divideAndRemainder(goods.getPackageQty());
                        businInReceivingD.setCaseQty(divide[0]);
                        businInReceivingD.setPieceQty(divide[1]);
                    } else {
                        // When nothing is left, the source line is zeroed and closed as finished
                        // receiving.
                        businInReceivingD.setCaseQty(BigDecimal.ZERO);
                        businInReceivingD.setPieceQty(BigDecimal.ZERO);
                        businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                    }

                    // 拿到原始明细 赋值给新 明细
                    target = new BusinInReceivingD();
                    // The new line starts as a copy of the already reduced source line. Its id is
                    // cleared so that save inserts a new row. The audit fields are cleared so that
                    // it does not carry the source row's values.
                    BeanUtils.copyProperties(businInReceivingD, target);
                    target.setId(null);
                    target.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                    target.setQty(businInAbnormity.getHandledQty());
                    target.setCaseQty(businInAbnormity.getHandledCaseQty());
                    target.setPieceQty(businInAbnormity.getHandledPieceQty());
                    target.setBatchNo(businInAbnormity.getHandledBatchNo());
                    target.setProductionDate(businInAbnormity.getHandledProductionDate());
                    target.setExpiredDate(businInAbnormity.getHandledExpiredDate());
                    target.setRemark("异常拆分收货明细");
                    // The batch comes from the handled batch number and dates now on target.
                    // Receiving lines hold batchId as a string, so the Long id is converted here.
                    target.setBatchId(getBatch(target).getId().toString());
                    target.setDiffQty(BigDecimal.ZERO);
                    target.setReceivingUser(SecurityUtils.getUsername());
                    target.setCreateTime(null);
                    target.setUpdateTime(null);
                    target.setCreateBy(null);
                    target.setUpdateBy(null);
                }

                // 入库订单明细更新
                final String upperOrderNo = businInReceivingD.getUpperOrderNo();
                final String lineId = businInReceivingD.getUpperLineId();

                // The order line is found by the receiving line's upper order number, with its id
                // equal to the receiving line's upperLineId. Only the first match is used.
                final List<BusinInOrderD> orderDs = this.businInOrderDService.list(new LambdaQueryWrapper<BusinInOrderD>()
                        .eq(BusinInOrderD::getOrderNo, upperOrderNo).eq(BusinInOrderD::getId, lineId));

                if (!orderDs.isEmpty()) {
                    BusinInOrderD businInOrderD = orderDs.get(0);
                    // 更新实收数量
                    businInOrderD.setActualQty(businInOrderD.getActualQty().subtract(diff));
                    businInOrderD.setUpdateBy(SecurityUtils.getNickName());
                    businInOrderD.setUpdateTime(new Date());

                    //部分收货
                    businInOrderD.setLineStatus(LineStatusEnum.DOING.getValue());
                    this.businInOrderDService.updateById(businInOrderD);

                    // 订单汇总
                    final BusinInOrderS orderS = new BusinInOrderS();
                    orderS.setId(businInOrderD.getSId());
                    orderS.setOrderStatus(OderSStatusEnum.TAKE_PART_GOODS.getValue());
                    this.businInOrderSService.updateById(orderS);
                }

            }
            if (businInAbnormity != null) {
                // The writes run in this order: exception, receiving line, new split line, then
                // receiving summary. The summary is written only when the non-split path closed
                // it.
                this.updateById(businInAbnormity);
            }
            if (businInReceivingD != null) {
                this.iBusinInReceivingDService.updateById(businInReceivingD);
            }
            if (target != null) {
                this.iBusinInReceivingDService.save(target);
            }
            if (businInReceivingS != null) {
                this.iBusinInReceivingSService.updateById(businInReceivingS);
            }

            // The receiving line's order number is handed over only after all receiving rows are
            // written.
            this.iBusinInBillingSService.uploadInterface(businInReceivingD.getOrderNo());
        }

        // 如果异常节点是验收
        // 1. 获取异常的验收明细
        // 2. 获取异常的验收收货明细
        if (AbnormalNodeEnum.BILLING.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // 如果验收异常数据只有当前一条,更新验收明细异常状态为否
            if (CollectionUtils.isEmpty(list)) {
                // The billing line's abnormal flag is cleared only when this was its last pending
                // exception.
                businInBillingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            }
            // 如果不是拆分
            if (businInAbnormity.getHandledQty().compareTo(BigDecimal.ZERO) == 0) {
                // 异常数量-拆分数量!=实收数量(还有零散没免验收,不需要更新验收汇总)
                BigDecimal sub = businInBillingD.getQty().subtract(diff).subtract(businInBillingD.getActualQty());
                if (sub.compareTo(BigDecimal.ZERO) == 0) {
                    businInBillingD.setLineStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
                    // 更新验收汇总
                    businInReceivingS = iBusinInReceivingSService.getById(businInReceivingD.getSId());
                    if (businInReceivingS == null) {
                        return Result.err().msg("收货汇总不存在！");
                    }
                    // 如果是收货完成了 遍历该收货单下验收明细判断全部免验上架
                    if (ReceivingStatusEnum.FINISHED_RECEIVING.getValue().equals(businInReceivingS.getOrderStatus())) {
                        // Only after receiving is finished does the code check the rest of the
                        // billing summary. It closes the summary when every other line is already
                        // finished.
                        List<BusinInBillingD> businInBillingDS = iBusinInBillingDService.queryListBySid(businInBillingD.getSId());
                        if (CollectionUtils.isEmpty(businInBillingDS)) {
                            return Result.err().msg("收货明细不存在！");
                        }
                        // 排除自己 只有一条 不提示
                        final Long tempId = businInBillingD.getId();
                        businInBillingDS = businInBillingDS.stream().filter(item -> !item.getId().equals(tempId)
                                && !item.getLineStatus().equals(BillingStatusEnum.FINISHED_SHELF.getValue())).collect(Collectors.toList());
                        if (CollectionUtils.isEmpty(businInBillingDS)) {
                            businInBillingS = iBusinInBillingSService.getById(businInBillingD.getSId());
                            if (businInBillingS == null) {
                                return Result.err().msg("验收汇总不存在！");
                            }
                            businInBillingS.setOrderStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
                        }
                    }
                }
            }
            // 如果是拆分
            else {
                // 拆分 更新差异数量
                businInBillingD.setDiffQty(businInBillingD.getDiffQty().subtract(businInAbnormity.getHandledQty()));

                // 如果拆出" 批次号, 生产日期, 有效期" 不等于原先值
                if (!businInAbnormity.getBatchNo().equals(businInAbnormity.getHandledBatchNo()) ||
                        !businInAbnormity.getProductionDate().equals(businInAbnormity.getHandledProductionDate()) ||
                        !businInAbnormity.getExpiredDate().equals(businInAbnormity.getHandledExpiredDate())) {

                    // The same remainder split as in the receiving path, applied to the billing
                    // line. A zero remainder closes the line.
                    final BigDecimal ba = businInBillingD.getQty().subtract(businInAbnormity.getHandledQty());
                    businInBillingD.setQty(ba);
                    if (ba.compareTo(BigDecimal.ZERO) > 0) {
                        final BigDecimal[] billingDivide = businInBillingD.getQty().divideAndRemainder(goods.getPackageQty());
                        businInBillingD.setCaseQty(billingDivide[0]);
                        businInBillingD.setPieceQty(billingDivide[1]);
                    } else {
                        businInBillingD.setCaseQty(BigDecimal.ZERO);
                        businInBillingD.setPieceQty(BigDecimal.ZERO);
                        businInBillingD.setLineStatus(BillingStatusEnum.FINISHED_SHELF.getValue());
                    }

                    // 拿到原始明细 赋值给新 明细
                    targetBilling = new BusinInBillingD();
                    // The new billing line copies the reduced original and keeps its upperLineId,
                    // so it points at the same receiving line. Its batch id is stored as a Long.
                    BeanUtils.copyProperties(businInBillingD, targetBilling);
                    targetBilling.setId(null);
                    targetBilling.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                    targetBilling.setQty(businInAbnormity.getHandledQty());
                    targetBilling.setCaseQty(businInAbnormity.getHandledCaseQty());
                    targetBilling.setPieceQty(businInAbnormity.getHandledPieceQty());
                    targetBilling.setBatchNo(businInAbnormity.getHandledBatchNo());
                    targetBilling.setProductionDate(businInAbnormity.getHandledProductionDate());
                    targetBilling.setExpiredDate(businInAbnormity.getHandledExpiredDate());
                    targetBilling.setDiffQty(BigDecimal.ZERO);
                    targetBilling.setRemark("上架节点异常拆分验收明细");
                    targetBilling.setUpperLineId(businInBillingD.getUpperLineId());
                    targetBilling.setBatchId(getBatch(targetBilling).getId());
                    targetBilling.setCreateBy(null);
                    targetBilling.setCreateTime(null);
                    targetBilling.setUpdateBy(null);
                    targetBilling.setUpdateTime(null);
                }
                // In the split path a shelf line is always built. It comes from the new billing
                // line when one was made, and from the original otherwise.
                if (targetBilling != null) {
                    // 有拆出的新验收明细时按新明细生成上架明细,否则按原验收明细生成
                    targetShelf = BeanUtil.toBean(targetBilling, BusinInShelfD.class);
                    targetShelf.setUpperOrderNo(targetBilling.getOrderNo());
                } else {
                    targetShelf = BeanUtil.toBean(businInBillingD, BusinInShelfD.class);
                    targetShelf.setUpperOrderNo(businInBillingD.getOrderNo());
                }
            }
            // The writes run in this order: exception, billing line, then the new billing line.
            // Location and stock work follows.
            if (businInAbnormity != null) {
                this.updateById(businInAbnormity);
            }
            if (businInBillingD != null) {
                this.iBusinInBillingDService.updateById(businInBillingD);
            }
            if (targetBilling != null) {
                this.iBusinInBillingDService.save(targetBilling);
            }
            if (targetShelf != null) {
                // The first recommended location becomes both the planned and the actual location.
                // targetShelf goes to stock pre-occupation here, and this method does not save it
                // as a shelf row.
                List<Long> locationsIds = this.baseLocationService.queryRecommendLocations(true, "", targetShelf, goods);
                if (!locationsIds.isEmpty()) {
                    targetShelf.setLocationId(locationsIds.get(0))
                            .setActualLocationId(locationsIds.get(0));
                    // 库存占用
                    this.stockLotService.preOccupiedStock(locationsIds.get(0), targetShelf, false);

                }
            }

            // The billing summary is written only when the non-split path found all of its lines
            // finished.
            if (businInBillingS != null) {
                this.iBusinInBillingSService.updateById(businInBillingS);
            }
        }


        // Exceptions whose node is neither receiving nor billing pass validation but write
        // nothing, and still return success.
        return Result.ok();
    }

    /**
     * 根据是否是拆分 查询记录
     *
     * @param upperId
     * @param HandleStatus 处理状态
     */
    @Override
    public List<BusinInAbnormity> getBusinInAbnormityList(final Long upperId, final String HandleStatus) {
        // The status filter is ANDed with a bracketed OR. This matches exceptions whose direct or
        // top-level upper line is upperId, while keeping the status condition on both sides.
        final LambdaQueryWrapper<BusinInAbnormity> wrapper = new LambdaQueryWrapper<>();
        wrapper.eq(BusinInAbnormity::getAbnormityHandleStatus, HandleStatus);
        wrapper.and(w -> w.eq(BusinInAbnormity::getUpperLineId, upperId).or()
                .eq(BusinInAbnormity::getUpperTopLineId, upperId)
        );
        return this.list(wrapper);
    }


    /**
     * 查询异常
     *
     * @param upperIds     上级ID
     * @param handleStatus 处理状态
     * @return
     */
    @Override
    public List<BusinInAbnormity> getBusinInAbnormityList(List<Long> upperIds, String handleStatus) {
        // Unlike the single-id form, this one matches only on the direct upperLineId, not on
        // upperTopLineId.
        final LambdaQueryWrapper<BusinInAbnormity> wrapper = new LambdaQueryWrapper<BusinInAbnormity>()
                .eq(BusinInAbnormity::getAbnormityHandleStatus, handleStatus)
                .in(BusinInAbnormity::getUpperLineId, upperIds);
        return this.list(wrapper);
    }

    /**
     * 获取批次
     *
     * @param entity
     * @return
     */
    public SysBatch getBatch(BusinInReceivingD entity) {
        // The batch lookup is built from the line's goods, consignor, branch, batch number and
        // dates, plus factory and waster from the goods record. The goods record must exist, or
        // getFactory fails. Callers call getId on the result straight away, so getSysBatch must
        // return data.
        SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
        sysBatchAddBo.setGoodId(entity.getGoodId());
        sysBatchAddBo.setConsignorId(entity.getConsignorId());
        sysBatchAddBo.setBatchNo(entity.getBatchNo());
        sysBatchAddBo.setProductionDate(entity.getProductionDate());
        sysBatchAddBo.setExpiredDate(entity.getExpiredDate());
        BaseGoods baseGoods = iBaseGoodsService.getById(entity.getGoodId());
        sysBatchAddBo.setFactory(baseGoods.getFactory());
        sysBatchAddBo.setWaster(baseGoods.getWaster());
        sysBatchAddBo.setBranchId(entity.getBranchId());
        Result<SysBatch> result = iSysBatchService.getSysBatch(sysBatchAddBo);
        return result.getData();
    }

    /**
     * 获取批次
     *
     * @param entity
     * @return
     */
    public SysBatch getBatch(BusinInBillingD entity) {
        // The same steps as the receiving-line overload, applied to a billing line.
        SysBatchAddBo sysBatchAddBo = new SysBatchAddBo();
        sysBatchAddBo.setGoodId(entity.getGoodId());
        sysBatchAddBo.setConsignorId(entity.getConsignorId());
        sysBatchAddBo.setBatchNo(entity.getBatchNo());
        sysBatchAddBo.setProductionDate(entity.getProductionDate());
        sysBatchAddBo.setExpiredDate(entity.getExpiredDate());
        BaseGoods baseGoods = iBaseGoodsService.getById(entity.getGoodId());
        sysBatchAddBo.setFactory(baseGoods.getFactory());
        sysBatchAddBo.setWaster(baseGoods.getWaster());
        sysBatchAddBo.setBranchId(entity.getBranchId());
        Result<SysBatch> result = iSysBatchService.getSysBatch(sysBatchAddBo);
        return result.getData();
    }

    /**
     * 异常处理 (V2)
     *
     * @param bo
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> changeAbnormityV2(BusinInAbnormityChangeBo bo) {
        // The opening checks and field copies match changeAbnormity. Here they run in a
        // transaction that rolls back on any exception. An error Result is a normal return,
        // though, so writes already made before such a return are kept.
        BusinInAbnormity businInAbnormity = this.getById(bo.getId());
        if (businInAbnormity == null || AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue().equals(businInAbnormity.getAbnormityHandleStatus())) {
            return Result.err().msg("数据错误,异常不存在或者已是处理状态！");
        }
        final BaseGoods goods = iBaseGoodsService.getById(businInAbnormity.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常，数据不存在！;");
        }
        BigDecimal all = bo.getHandledCaseQty().multiply(goods.getPackageQty()).add(bo.getHandledPieceQty());
        if (all.compareTo(businInAbnormity.getQty()) > 0) {
            return Result.err().msg("数据异常,总数不可大于异常数量;");
        }
        businInAbnormity.setHandledCaseQty(bo.getHandledCaseQty());
        businInAbnormity.setHandledPieceQty(bo.getHandledPieceQty());
        businInAbnormity.setHandledBatchNo(bo.getHandledBatchNo());
        businInAbnormity.setAbnormityReason(bo.getAbnormityReason());
        businInAbnormity.setHandledProductionDate(bo.getHandledProductionDate());
        businInAbnormity.setHandledExpiredDate(bo.getHandledExpiredDate());
        businInAbnormity.setHandledQty(bo.getHandledQty());
        businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue());
        BigDecimal diff = businInAbnormity.getQty().subtract(businInAbnormity.getHandledQty());
        List<BusinInAbnormity> list;
        BusinInReceivingS businInReceivingS = null;
        // 收货明细
        BusinInReceivingD businInReceivingD = new BusinInReceivingD();
        // 验收明细
        BusinInBillingD byId = new BusinInBillingD();
        // 拆分后的(新收货明细)
        BusinInReceivingD target = null;

        // 拆分后的(上架明细)
        BusinInShelfD targetShelf = null;
        list = getBusinInAbnormityList(businInAbnormity.getUpperLineId(),
                AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        list = list.stream().filter(item -> !item.getId().equals(businInAbnormity.getId())).collect(Collectors.toList());
        // 批次
        Long batchId = Long.valueOf(businInAbnormity.getBatchId());

        // 如果异常节点是验收
        // 1. 获取异常的收货明细
        // 2. 拆分异常明细
        // 3. 创建下一环节的验收  收货明细
        if (AbnormalNodeEnum.BILLING.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // In this method a billing-node exception's upperLineId is taken as the receiving line
            // id, not the billing line id.
            businInReceivingD = iBusinInReceivingDService.getById(businInAbnormity.getUpperLineId());
            if (businInReceivingD == null) {
                return Result.err().msg("收货数据缺失！");
            }
            if (businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty()).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err().msg("处理数量应该小于总数数");
            }
            if (CollectionUtils.isEmpty(list)) {
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                byId.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            }
            // 如果不是拆分
            if (businInAbnormity.getHandledQty().compareTo(BigDecimal.ZERO) == 0) {
                // Non-split path: the receiving line is closed, and the receiving summary closes
                // when no other line in it is open, as in changeAbnormity.
                businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                byId.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                // 收货明细
                List<BusinInReceivingD> businInReceivingDs = iBusinInReceivingDService.queryListBySid(businInReceivingD.getSId());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    return Result.err().msg("收货明细不存在！");
                }
                // 排除自己 只有一条 不提示
                final Long tempId = businInReceivingD.getId();
                businInReceivingDs = businInReceivingDs.stream().filter(item -> !item.getId().equals(tempId)
                        && !item.getLineStatus().equals(ReceivingStatusEnum.FINISHED_RECEIVING.getValue())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    businInReceivingS = iBusinInReceivingSService.getById(businInReceivingD.getSId());
                    if (businInReceivingS == null) {
                        return Result.err().msg("收货汇总不存在！");
                    }
                    businInReceivingS.setOrderStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                }
                // 如果是拆分
            } else {
                // 如果拆出" 批次号, 生产日期, 有效期" 不等于原先值
                if (!businInAbnormity.getBatchNo().equals(businInAbnormity.getHandledBatchNo()) ||
                        !businInAbnormity.getProductionDate().equals(businInAbnormity.getHandledProductionDate()) ||
                        !businInAbnormity.getExpiredDate().equals(businInAbnormity.getHandledExpiredDate())) {

                    // The split leaves the remainder on the receiving line in cases and pieces.
                    // For example, 100 - 30 = 70 with a package of 12 gives 5 cases and 10 pieces.
                    // A new line is built with the handled batch, and batchId switches to that
                    // batch.
                    final BigDecimal ba = businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty());
                    businInReceivingD.setQty(ba);
                    if (ba.compareTo(BigDecimal.ZERO) > 0) {
                        final BigDecimal[] divide = businInReceivingD.getQty().divideAndRemainder(goods.getPackageQty());
                        businInReceivingD.setCaseQty(divide[0]);
                        businInReceivingD.setPieceQty(divide[1]);
                    } else {
                        businInReceivingD.setCaseQty(BigDecimal.ZERO);
                        businInReceivingD.setPieceQty(BigDecimal.ZERO);
                        businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                    }

                    // 拿到原始明细 赋值给新 明细
                    target = new BusinInReceivingD();
                    BeanUtils.copyProperties(businInReceivingD, target);
                    target.setId(null);
                    target.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                    target.setQty(businInAbnormity.getHandledQty());
                    target.setCaseQty(businInAbnormity.getHandledCaseQty());
                    target.setPieceQty(businInAbnormity.getHandledPieceQty());
                    target.setBatchNo(businInAbnormity.getHandledBatchNo());
                    target.setProductionDate(businInAbnormity.getHandledProductionDate());
                    target.setExpiredDate(businInAbnormity.getHandledExpiredDate());
                    target.setRemark("异常拆分收货明细");
                    batchId = getBatch(target).getId();
                    target.setBatchId(batchId.toString());
                    target.setDiffQty(BigDecimal.ZERO);
                    target.setReceivingUser(SecurityUtils.getUsername());
                    target.setCreateTime(null);
                    target.setUpdateTime(null);
                    target.setCreateBy(null);
                    target.setUpdateBy(null);
                }
            }

            //验收新增拆出的明细
            BeanUtils.copyProperties(businInReceivingD, byId);
            byId.setQty(businInAbnormity.getHandledQty());
            byId.setCaseQty(BigDecimal.ZERO);
            byId.setPieceQty(BigDecimal.ZERO);
            byId.setLineStatus(BillingStatusEnum.TO_SHELF.getValue());
            byId.setId(null);
            byId.setBatchId(batchId);
            byId.setDiffQty(BigDecimal.ZERO);
            //收货汇总及对应的验收汇总
            if (businInReceivingS == null) {
                businInReceivingS = iBusinInReceivingSService.getById(businInReceivingD.getSId());
            }
            // A draft billing summary must exist that matches the receiving summary's id and order
            // number. A missing one fails on the next line, and more than one makes getOne throw.
            BusinInBillingS one = iBusinInBillingSService.getOne(new LambdaQueryWrapper<BusinInBillingS>()
                    .eq(BusinInBillingS::getUpperLineId, businInReceivingS.getId())
                    .eq(BusinInBillingS::getUpperOrderNo, businInReceivingS.getOrderNo())
                    .eq(BusinInBillingS::getIsDraft, IsDraftEnum.DRAFT.getValue()));
            byId.setSId(one.getId());
            byId.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            byId.setCaseQty(businInAbnormity.getHandledCaseQty());
            byId.setPieceQty(businInAbnormity.getHandledPieceQty());
            byId.setBatchNo(businInAbnormity.getHandledBatchNo());
            byId.setProductionDate(businInAbnormity.getHandledProductionDate());
            byId.setExpiredDate(businInAbnormity.getHandledExpiredDate());
            byId.setLineId(Long.valueOf(businInReceivingD.getLineId()));
            byId.setCreateBy(null);
            byId.setCreateTime(null);
            byId.setUpdateBy(null);
            byId.setUpdateTime(null);
            // This shelf status is the line status the new billing line is saved with.
            byId.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
            // A receiving status of "0" or "收货" gives the new billing line "0". Any other value
            // gives "1".
            if ("0".equals(businInReceivingD.getReceivingStatus()) || "收货".equals(businInReceivingD.getReceivingStatus())) {
                byId.setReceivingStatus("0");
            } else {
                byId.setReceivingStatus("1");
            }
            // The receiving line is written with its difference reset to zero before it is reused
            // below. The split line and summary follow.
            this.updateById(businInAbnormity);
            businInReceivingD.setDiffQty(BigDecimal.ZERO);
            this.iBusinInReceivingDService.updateById(businInReceivingD);
            if (target != null) {
                this.iBusinInReceivingDService.save(target);
            }
            if (businInReceivingS != null) {
                this.iBusinInReceivingSService.updateById(businInReceivingS);
            }
            // The same in-memory receiving line is then given the handled quantity, cases, pieces,
            // batch and a to-receive status, and it is passed to save.
            businInReceivingD.setQty(businInAbnormity.getHandledQty());
            businInReceivingD.setCaseQty(BigDecimal.ZERO);
            businInReceivingD.setPieceQty(BigDecimal.ZERO);
            businInReceivingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            businInReceivingD.setLineStatus(ReceivingStatusEnum.TO_RECEIVING.getValue());
            businInReceivingD.setBatchId(batchId.toString());
            businInReceivingD.setQty(businInAbnormity.getHandledQty());
            businInReceivingD.setCaseQty(businInAbnormity.getHandledCaseQty());
            businInReceivingD.setPieceQty(businInAbnormity.getHandledPieceQty());
            businInReceivingD.setBatchNo(businInAbnormity.getHandledBatchNo());
            this.iBusinInReceivingDService.save(businInReceivingD);
            // The new billing line points at the id the receiving entity holds after that save. It
            // is saved last so that this link is set.
            byId.setUpperLineId(businInReceivingD.getId());
            this.iBusinInBillingDService.save(byId);
        }
        // 如果异常节点是上架
        // 1. 获取异常的收货明细
        // 2. 获取异常的验收明细
        // 3. 拆分异常明细获取剩余数量
        // 4. 创建新的上架明细
        else if (AbnormalNodeEnum.SHIFD.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // upperLineId is first tried as a receiving line id. If that fails, it is read as a
            // billing line id, and the billing line's upperLineId leads to the receiving line.
            businInReceivingD = iBusinInReceivingDService.getById(businInAbnormity.getUpperLineId());
            if (null == businInReceivingD) {
                byId = iBusinInBillingDService.getById(businInAbnormity.getUpperLineId());
                businInReceivingD = iBusinInReceivingDService.getById(byId.getUpperLineId());
            }
            if (businInReceivingD == null) {
                return Result.err().msg("收货数据缺失！");
            }
            if (businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty()).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err().msg("处理数量应该小于总数数");
            }
            if (CollectionUtils.isEmpty(list)) {
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                byId.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            }
            // Both lines record the unhandled part as their difference. For example, 40 exception
            // units with 30 handled gives 10.
            businInReceivingD.setDiffQty(diff);
            byId.setDiffQty(diff);
            // 如果拆出" 批次号, 生产日期, 有效期" 不等于原先值
            if (!businInAbnormity.getBatchNo().equals(businInAbnormity.getHandledBatchNo()) ||
                    !businInAbnormity.getProductionDate().equals(businInAbnormity.getHandledProductionDate()) ||
                    !businInAbnormity.getExpiredDate().equals(businInAbnormity.getHandledExpiredDate())) {

                // Split: the remainder stays on the receiving line, and its case and piece split
                // is copied onto the billing line. A zero remainder closes both. The billing line
                // is given the receiving-status value.
                final BigDecimal ba = businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty());
                businInReceivingD.setQty(ba);

                if (ba.compareTo(BigDecimal.ZERO) > 0) {
                    final BigDecimal[] divide = businInReceivingD.getQty().divideAndRemainder(goods.getPackageQty());
                    businInReceivingD.setCaseQty(divide[0]);
                    businInReceivingD.setPieceQty(divide[1]);
                    byId.setCaseQty(divide[0]);
                    byId.setPieceQty(divide[1]);
                } else {
                    businInReceivingD.setCaseQty(BigDecimal.ZERO);
                    businInReceivingD.setPieceQty(BigDecimal.ZERO);
                    businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                    byId.setCaseQty(BigDecimal.ZERO);
                    byId.setPieceQty(BigDecimal.ZERO);
                    byId.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                }

                // 拿到原始明细 赋值给新 明细
                target = new BusinInReceivingD();
                BeanUtils.copyProperties(businInReceivingD, target);
                target.setId(null);
                target.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                target.setQty(businInAbnormity.getHandledQty());
                target.setCaseQty(businInAbnormity.getHandledCaseQty());
                target.setPieceQty(businInAbnormity.getHandledPieceQty());
                target.setBatchNo(businInAbnormity.getHandledBatchNo());
                target.setProductionDate(businInAbnormity.getHandledProductionDate());
                target.setExpiredDate(businInAbnormity.getHandledExpiredDate());
                target.setRemark("异常拆分收货明细");
                batchId = getBatch(target).getId();
                target.setBatchId(batchId.toString());
                target.setDiffQty(BigDecimal.ZERO);
                target.setReceivingUser(SecurityUtils.getUsername());
                target.setCreateTime(null);
                target.setUpdateTime(null);
                target.setCreateBy(null);
                target.setUpdateBy(null);
            }
            iBusinInReceivingDService.updateById(businInReceivingD);
            // The billing line is flagged for recheck. The shelf template is taken from the
            // receiving line after any reduction.
            byId.setIsRecheck("1");
            targetShelf = BeanUtil.toBean(businInReceivingD, BusinInShelfD.class);
            if (target != null) {
                // After the split line is inserted, its id replaces the old upper line on the
                // billing line, the exception and the shelf template. Later steps then follow the
                // new line.
                iBusinInReceivingDService.save(target);
                BusinInBillingD businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>()
                        .eq(BusinInBillingD::getUpperLineId, businInAbnormity.getUpperLineId()));
                if (businInBillingD == null) {
                    businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>()
                            .eq(BusinInBillingD::getId, businInAbnormity.getUpperLineId()));
                }
                businInBillingD.setUpperLineId(target.getId());
                byId.setUpperLineId(target.getId());
                iBusinInBillingDService.updateById(businInBillingD);
                businInAbnormity.setUpperLineId(target.getId());
                targetShelf.setUpperLineId(target.getId());
            }
            this.updateById(businInAbnormity);
            if (businInReceivingS != null) {
                this.iBusinInReceivingSService.updateById(businInReceivingS);
            }
            // The order number is handed over only after the receiving and exception rows are
            // written.
            this.iBusinInBillingSService.uploadInterfaceV2(businInReceivingD.getOrderNo());
            // A shelf summary for the order must exist. This check comes after the writes above,
            // and an error return here does not undo them.
            BusinInShelfS businInShelfS = iBusinInShelfSService.queryByOrderNo(businInReceivingD.getOrderNo());
            if (businInShelfS == null) {
                return Result.err().msg("上架汇总不存在！");
            }
            targetShelf.setId(null);
            targetShelf.setSId(businInShelfS.getId());
            targetShelf.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            // The new shelf line carries only the handled quantity, batch and dates, and waits to
            // be shelved.
            targetShelf.setQty(businInAbnormity.getHandledQty());
            targetShelf.setCaseQty(businInAbnormity.getHandledCaseQty());
            targetShelf.setPieceQty(businInAbnormity.getHandledPieceQty());
            targetShelf.setBatchNo(businInAbnormity.getHandledBatchNo());
            targetShelf.setBatchId(batchId);
            targetShelf.setProductionDate(businInAbnormity.getHandledProductionDate());
            targetShelf.setExpiredDate(businInAbnormity.getHandledExpiredDate());
            targetShelf.setCreateBy(null);
            targetShelf.setCreateTime(null);
            targetShelf.setUpdateBy(null);
            targetShelf.setUpdateTime(null);
            targetShelf.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
            // A receiving status of "0" or "收货" makes the stock qualified. Any other value makes
            // it unqualified.
            if ("0".equals(businInReceivingD.getReceivingStatus()) || "收货".equals(businInReceivingD.getReceivingStatus()))
                targetShelf.setStockStatus(StockLotStatusEnum.QUALIFIED.getValue());
            else
                targetShelf.setStockStatus(StockLotStatusEnum.UNQUALIFIED.getValue());
            BusinInBillingD businInBillingD = null;
            // The billing line is looked up by id equal to the exception's upperLineId, which
            // after a split is the new receiving line's id. Failing that, it is matched by upper
            // line and upper order number. One of the two lookups must find a row.
            businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>()
                    .eq(BusinInBillingD::getId, businInAbnormity.getUpperLineId()));
            if (null == businInBillingD) {
                businInBillingD = iBusinInBillingDService.getOne(new LambdaQueryWrapper<BusinInBillingD>()
                        .eq(BusinInBillingD::getUpperLineId, businInAbnormity.getUpperLineId())
                        .eq(BusinInBillingD::getUpperOrderNo, businInAbnormity.getUpperOrderNo()));
            }
            targetShelf.setUpperOrderNo(businInBillingD.getOrderNo());
            targetShelf.setUpperLineId(businInBillingD.getId());
            byId.setUpperLineId(businInReceivingD.getId());
            // byId is the billing line from the fallback lookup. When the receiving line was found
            // directly, it is the empty object created at the start.
            iBusinInBillingDService.updateById(byId);
            // 如果拆分的多余未处理的 防止未带出 补充这个字段
            if (targetShelf.getUpperLineId() == null) {
                targetShelf.setUpperLineId(byId.getId());
            }
            //上架拆分新明细
            this.iBusinInShelfDService.save(targetShelf);


            List<Long> locationsIds = this.baseLocationService.queryRecommendLocations(true, "", targetShelf, goods);
            if (!locationsIds.isEmpty()) {
                targetShelf.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                String isRecheck;
                // Here only receiving status "0" gives recheck "1", so "收货" gives "2". The stock
                // status above treats the same two values alike.
                if("0".equals(businInReceivingD.getReceivingStatus())){
                    isRecheck = "1";
                }else{
                    isRecheck = "2";
                }
                // 库存占用
                this.stockLotService.preOccupiedStockV2(locationsIds.get(0), targetShelf, false, isRecheck);
                iBusinInShelfDService.updateById(targetShelf);
            }
        }


        // Nodes other than billing and shelf only pass validation, write nothing, and return
        // success.
        return Result.ok();
    }

    /**
     * 异常处理 (V3)
     * @param bo
     * @return
     */
    @Transactional(rollbackFor = Exception.class)
    public Result<Boolean> changeAbnormityV3(BusinInAbnormityChangeBo bo) {
        // The opening checks, handled-field copies and pending-exception list are the same as in
        // changeAbnormity. Only the shelf node is acted on. Any other node returns success without
        // writes.
        BusinInAbnormity businInAbnormity = this.getById(bo.getId());
        if (businInAbnormity == null || AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue().equals(businInAbnormity.getAbnormityHandleStatus())) {
            return Result.err().msg("数据错误,异常不存在或者已是处理状态！");
        }
        final BaseGoods goods = iBaseGoodsService.getById(businInAbnormity.getGoodId());
        if (goods == null) {
            return Result.err().msg("商品异常，数据不存在！;");
        }

        BigDecimal all = bo.getHandledCaseQty().multiply(goods.getPackageQty()).add(bo.getHandledPieceQty());
        if (all.compareTo(businInAbnormity.getQty()) > 0) {
            return Result.err().msg("数据异常,总数不可大于异常数量;");
        }
        businInAbnormity.setHandledCaseQty(bo.getHandledCaseQty());
        businInAbnormity.setHandledPieceQty(bo.getHandledPieceQty());
        businInAbnormity.setHandledBatchNo(bo.getHandledBatchNo());
        businInAbnormity.setAbnormityReason(bo.getAbnormityReason());
        businInAbnormity.setHandledProductionDate(bo.getHandledProductionDate());
        businInAbnormity.setHandledExpiredDate(bo.getHandledExpiredDate());
        businInAbnormity.setHandledQty(bo.getHandledQty());
        businInAbnormity.setAbnormityHandleStatus(AbnormalHandleStatusEnum.FINISHED_HANDLE.getValue());
        final BigDecimal diff = businInAbnormity.getQty().subtract(businInAbnormity.getHandledQty());
        List<BusinInAbnormity> list = null;
        BusinInReceivingS businInReceivingS = null;
        // 收货明细
        BusinInReceivingD businInReceivingD = null;
        // 拆分后的(新收货明细)
        BusinInReceivingD target = null;
        // 拆分后的(上架明细)
        BusinInShelfD targetShelf = null;

        list = this.getBusinInAbnormityList(businInAbnormity.getUpperLineId(),
                AbnormalHandleStatusEnum.TO_HANDLE.getValue());
        list = list.stream().filter(item -> !item.getId().equals(businInAbnormity.getId())).collect(Collectors.toList());

        // 如果异常节点是上架
        // 1. 获取异常的收货明细
        // 2. 拆分异常明细获取剩余数量
        // 3. 创建新的上架明细
        if (AbnormalNodeEnum.SHIFD.getValue().equals(businInAbnormity.getAbnormityNode())) {
            // The exception's upperLineId must be a receiving line id. Unlike changeAbnormityV2,
            // there is no fallback through a billing line.
            businInReceivingD = iBusinInReceivingDService.getById(businInAbnormity.getUpperLineId());
            if (businInReceivingD == null) {
                return Result.err().msg("收货数据缺失！");
            }
            if (businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty()).compareTo(BigDecimal.ZERO) < 0) {
                return Result.err().msg("处理数量应该小于总数数");
            }
            // 如果上架收货异常数据只有当前一条,更新收货明细异常状态为否
            if (CollectionUtils.isEmpty(list)) {
                businInReceivingD.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            }
            // 如果不是拆分
            if (businInAbnormity.getHandledQty().compareTo(BigDecimal.ZERO) == 0) {
                // Non-split path: the receiving line is closed, and its summary closes once no
                // other line in it is open.
                businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                // 收货明细
                List<BusinInReceivingD> businInReceivingDs = iBusinInReceivingDService.queryListBySid(businInReceivingD.getSId());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    return Result.err().msg("收货明细不存在！");
                }
                // 排除自己 只有一条 不提示
                final Long tempId = businInReceivingD.getId();
                businInReceivingDs = businInReceivingDs.stream().filter(item -> !item.getId().equals(tempId)
                        && !item.getLineStatus().equals(ReceivingStatusEnum.FINISHED_RECEIVING.getValue())).collect(Collectors.toList());
                if (CollectionUtils.isEmpty(businInReceivingDs)) {
                    businInReceivingS = iBusinInReceivingSService.getById(businInReceivingD.getSId());
                    if (businInReceivingS == null) {
                        return Result.err().msg("收货汇总不存在！");
                    }
                    businInReceivingS.setOrderStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                }
                // 如果是拆分
            } else {
                // 拆分 更新差异数量
                businInReceivingD.setDiffQty(businInReceivingD.getDiffQty().subtract(businInAbnormity.getHandledQty()));

                // 如果拆出" 批次号, 生产日期, 有效期" 不等于原先值
                if (!businInAbnormity.getBatchNo().equals(businInAbnormity.getHandledBatchNo()) ||
                        !businInAbnormity.getProductionDate().equals(businInAbnormity.getHandledProductionDate()) ||
                        !businInAbnormity.getExpiredDate().equals(businInAbnormity.getHandledExpiredDate())) {

                    final BigDecimal ba = businInReceivingD.getQty().subtract(businInAbnormity.getHandledQty());
                    businInReceivingD.setQty(ba);
                    if (ba.compareTo(BigDecimal.ZERO) > 0) {
                        final BigDecimal[] divide = businInReceivingD.getQty().divideAndRemainder(goods.getPackageQty());
                        businInReceivingD.setCaseQty(divide[0]);
                        businInReceivingD.setPieceQty(divide[1]);
                    } else {
                        businInReceivingD.setCaseQty(BigDecimal.ZERO);
                        businInReceivingD.setPieceQty(BigDecimal.ZERO);
                        businInReceivingD.setLineStatus(ReceivingStatusEnum.FINISHED_RECEIVING.getValue());
                    }

                    // 拿到原始明细 赋值给新 明细
                    target = new BusinInReceivingD();
                    BeanUtils.copyProperties(businInReceivingD, target);
                    target.setId(null);
                    target.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
                    target.setQty(businInAbnormity.getHandledQty());
                    target.setCaseQty(businInAbnormity.getHandledCaseQty());
                    target.setPieceQty(businInAbnormity.getHandledPieceQty());
                    target.setBatchNo(businInAbnormity.getHandledBatchNo());
                    target.setProductionDate(businInAbnormity.getHandledProductionDate());
                    target.setExpiredDate(businInAbnormity.getHandledExpiredDate());
                    target.setRemark("异常拆分收货明细");
                    target.setBatchId(getBatch(target).getId().toString());
                    target.setDiffQty(BigDecimal.ZERO);
                    target.setReceivingUser(SecurityUtils.getUsername());
                    target.setCreateTime(null);
                    target.setUpdateTime(null);
                    target.setCreateBy(null);
                    target.setUpdateBy(null);
                }

            }
            // The writes run in this order: exception, receiving line, split line, then summary.
            // Then the order number is handed over.
            this.updateById(businInAbnormity);
            this.iBusinInReceivingDService.updateById(businInReceivingD);
            if (target != null) {
                this.iBusinInReceivingDService.save(target);
            }
            if (businInReceivingS != null) {
                this.iBusinInReceivingSService.updateById(businInReceivingS);
            }

            this.iBusinInBillingSService.uploadInterfaceV2(businInReceivingD.getOrderNo());
            // The shelf line copies the receiving line after any reduction and takes its order
            // number as the upper order.
            targetShelf = BeanUtil.toBean(businInReceivingD, BusinInShelfD.class);
            targetShelf.setUpperOrderNo(businInReceivingD.getOrderNo());
            BusinInShelfS businInShelfS = iBusinInShelfSService.queryByOrderNo(businInReceivingD.getOrderNo());
            if (businInShelfS == null) {
                return Result.err().msg("上架汇总不存在！");
            }
            targetShelf.setId(null);
            targetShelf.setSId(businInShelfS.getId());
            targetShelf.setIsAbnormal(IsAbnormalEnum.NORMAL.getValue());
            targetShelf.setQty(businInAbnormity.getHandledQty());
            targetShelf.setCaseQty(businInAbnormity.getHandledCaseQty());
            targetShelf.setPieceQty(businInAbnormity.getHandledPieceQty());
            targetShelf.setBatchNo(businInAbnormity.getHandledBatchNo());
            // A batch id is set from the split line only when a split happened. Otherwise the
            // value copied from the receiving line stays.
            if (target != null) {
                targetShelf.setBatchId(Long.valueOf(target.getBatchId()));
            }
            targetShelf.setProductionDate(businInAbnormity.getHandledProductionDate());
            targetShelf.setExpiredDate(businInAbnormity.getHandledExpiredDate());
            targetShelf.setCreateBy(null);
            targetShelf.setCreateTime(null);
            targetShelf.setUpdateBy(null);
            targetShelf.setUpdateTime(null);
            targetShelf.setLineStatus(ShelfStatusEnum.TO_SHELF.getValue());
            // The shelf line points at the original receiving line, even when a split line was
            // created.
            targetShelf.setUpperLineId(businInReceivingD.getId());
            this.iBusinInShelfDService.save(targetShelf);
            List<Long> locationsIds = this.baseLocationService.queryRecommendLocations(true, "", targetShelf, goods);
            if (!locationsIds.isEmpty()) {
                targetShelf.setLocationId(locationsIds.get(0)).setActualLocationId(locationsIds.get(0));
                // 库存占用
                this.stockLotService.preOccupiedStockV2(locationsIds.get(0), targetShelf, false, "0".equals(businInReceivingD.getReceivingStatus()) ? "1" : "2");
                iBusinInShelfDService.updateById(targetShelf);
            }
        }


        return Result.ok();
    }
}
