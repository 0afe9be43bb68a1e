/*
 * Manages outbound barcode rows through their life cycle. Rows are created from pick detail rows
 * or inner-check rows, then claimed for outer check (WAIT to DOING) and confirmed (DOING to
 * FINISH). Confirming deducts stock through stockLotService.pickGoodsPT, using the pick row, order
 * line and order header that the barcode points to. Replenish barcodes go from REPLENISH to END
 * when their stock is put back into a location. Confirmed orders are written back to the ERP
 * through SendErpMsgUtil, and each attempt is logged; a scheduled job also pushes PREPARE-status
 * orders when the external-interface switch is on. Every public method runs in a transaction that
 * rolls back on any Exception, but error Results are returned, not thrown.
 */
package com.melrelia.wms.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.system.domain.SysMessageLog;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BusinNoReplenishTaskConfirmBo;
import com.melrelia.wms.bo.BusinNoReplenishTaskQueryBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBo;
import com.melrelia.wms.bo.BusinOutOutCheckBo;
import com.melrelia.wms.bo.BusinOutPickOutCheckBo;
import com.melrelia.wms.bo.OutCheckConfirmBo;
import com.melrelia.wms.bo.pda.PdaBusinNoReplenishTaskBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckConfirmBo;
import com.melrelia.wms.bo.pda.PdaBusinOutOutCheckDetailBo;
import com.melrelia.wms.controller.msgforward.util.SendErpMsgUtil;
import com.melrelia.wms.domain.BaseLocation;
import com.melrelia.wms.domain.BasePlatform;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutOrderD;
import com.melrelia.wms.domain.BusinOutOrderS;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.BusinReview;
import com.melrelia.wms.enums.BarCodeStatusEnum;
import com.melrelia.wms.enums.LineStatusEnum;
import com.melrelia.wms.enums.NumberPreEnum;
import com.melrelia.wms.enums.OrderOutType;
import com.melrelia.wms.enums.TaskPickTypeEnum;
import com.melrelia.wms.enums.ToErpEnum;
import com.melrelia.wms.mapper.BusinOutBarcodeMapper;
import com.melrelia.wms.service.IBaseLocationService;
import com.melrelia.wms.service.IBusinOnlockPlatformService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.service.IBusinOutOrderDService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutPickDService;
import com.melrelia.wms.service.IBusinReviewService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.service.ISysMessageLogService;
import com.melrelia.wms.service.ISysSeqManaService;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.utils.CheckOutInter;
import com.melrelia.wms.vo.BusinOnlockPlatformVo;
import com.melrelia.wms.vo.BusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.BusinOutBarcodeOutVo;
import com.melrelia.wms.vo.BusinOutBarcodeReplenishVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutDetailVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeOutVo;
import com.melrelia.wms.vo.pda.PdaBusinOutBarcodeReplenishVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * @Description 出库明细信息表 服务层实现
 */
@Service
@Component
@Transactional(rollbackFor = Exception.class)
public class BusinOutBarcodeServiceImpl extends ServiceImpl<BusinOutBarcodeMapper, BusinOutBarcode> implements IBusinOutBarcodeService {

    private static final Logger log = LoggerFactory.getLogger(BusinOutBarcodeServiceImpl.class);
    @Autowired
    private ISysSeqManaService sysSeqManaService;

    @Autowired
    private IStockLotService stockLotService;

    @Autowired
    private ISysUserService sysUserService;

    @Autowired
    private IBaseLocationService baseLocationService;
    @Autowired
    @Lazy
    private IBusinOutInnerCheckService businOutInnerCheckService;

    @Autowired
    private IBusinReviewService businReviewService;

    @Autowired
    private IBusinOnlockPlatformService businOnlockPlatformService;

    /**
     * Lazy proxy of the pick detail service, resolved on first use; the claim and confirm methods
     * use it to reach the pick row behind a barcode through upperLineId.
     */
    @Autowired
    @Lazy
    private IBusinOutPickDService businOutPickDService;


    @Resource
    private SendErpMsgUtil sendErpMsgUtil;

    @Autowired
    private IBusinOutOrderSService businOutOrderSService;

    @Autowired
    private IBusinOutOrderDService businOutOrderDService;

    /**
     * Reads the parameter-dictionary switch that decides whether the scheduled ERP write-back
     * runs.
     */
    @Autowired
    private CheckOutInter checkOutInter;

    @Autowired
    ISysMessageLogService iSysMessageLogService;

    /**
     * Spring cron with a seconds field, so this fires at second 0 and second 30 of every minute;
     * each found outCheckId is later looked up by outCheckConfirmToErp as an outbound order header
     * id.
     */
    @Scheduled(cron = "*/30 * * * * ?")
    public void callInternalApi() {
        //判断参数字典中的外部接口是否打开
        Integer reviewCount = checkOutInter.checkOutInterByStatus(ToErpEnum.TOERPFALG.getValue(), ToErpEnum.TOERPFALG.getDesc());
        // Only a switch result of exactly 1 enables the push; any other value skips the cycle
        // entirely.
        if (reviewCount == 1) {
            BusinOutOutCheckBo outCheckbo = new BusinOutOutCheckBo();
            outCheckbo.setErpStatus(ToErpEnum.PREPARE.getValue());
            List<BusinOutBarcodeOutVo> outCheckTask = this.baseMapper.getOutCheckTaskToErp(outCheckbo);
            List<OutCheckConfirmBo> outCheckIdS = outCheckTask.stream().map(biBo -> {
                OutCheckConfirmBo checkConfirmBo = new OutCheckConfirmBo();
                checkConfirmBo.setOutCheckId(biBo.getOutCheckId());
                return checkConfirmBo;
            }).collect(Collectors.toList());
            // An empty task list sends nothing, so no ERP call and no message-log row are produced
            // on idle cycles.
            if (outCheckIdS.size() > 0) {
                log.info("自动回写：封装数据：{}", outCheckIdS);
                this.outCheckConfirmToErp(outCheckIdS);
            }
        }
    }

    /**
     * Starts from a random UUID as a fallback, and replaces it with the TM-prefixed sequence code
     * only when the generator reports success; a failed generator therefore still yields a unique,
     * but differently formatted, barcode.
     */
    public String getCode(Long branchId) {
        String code = UUID.randomUUID().toString();
        //调用 生成条码的逻辑
        Result<String> result = sysSeqManaService.generatorCode(NumberPreEnum.TM.getValue(), NumberPreEnum.TM.getType(), branchId);
        if (Result.isOk(result)) {
            code = result.getData();
        }
        return code;
    }

    /**
     * @param list 传入拣货明细列表（通过条码复核）
     * @return void
     */
    @Override
    public void addBarCode(List<BusinOutPickD> list) {
        // An empty list returns without touching the database or drawing any codes.
        if (list.size() == 0) {
            return;
        }
        List<BusinOutBarcode> addList = new ArrayList<>();
        // Total case count decides code sharing: if it is more than 10, one code is drawn and
        // shared by all rows; otherwise each row draws its own. Example: case quantities 4, 4, 3
        // sum to 11, so all three rows share one code; 5 and 5 sum to exactly 10, so two codes are
        // drawn.
        BigDecimal sum = list.stream().map(x -> x.getCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
        String code = "";
        if (sum.compareTo(BigDecimal.TEN) > 0) {
            //所有条码明细一个码
            code = getCode(list.get(0).getBranchId());
        }
        for (BusinOutPickD d : list) {
            BusinOutBarcode barcode = BeanMapperUtils.map(d, BusinOutBarcode.class);
            // Clears the id copied from the pick row so saveBatch inserts new rows instead of
            // reusing pick ids.
            barcode.setId(null);
            //是否判断总的件数
            barcode.setBarcodeCode(StringUtils.isBlank(code) ? getCode(d.getBranchId()) : code);
            barcode.setPrintSeq("");
            // Case number 0 marks a barcode built from a pick row; toPickOutTask then requires the
            // pick row to be finished, and getMaxCaseNumSeq treats a maximum of 0 as no box
            // numbered yet.
            barcode.setCaseNumSeq(0);
            barcode.setUpperOrderNo(d.getOrderNo());
            // The pick row id is kept here; the confirm methods use it to find the pick row, and
            // through it the order line and header.
            barcode.setUpperLineId(d.getId());
            //拆零的情况
            BigDecimal packageQty;
            // packageQty is units per case, from integral division qty / caseQty, with 1 used for
            // loose picks. Example: qty 24 and caseQty 2 give packageQty 12; a pickQty of 24 then
            // gives actualCaseQty 24 / 12 = 2, and actualQty 24 minus redQty. A pickQty of 20
            // still gives actualCaseQty 1, because the division is integral.
            if (d.getCaseQty().compareTo(BigDecimal.ZERO) == 0) {
                packageQty = new BigDecimal(1);
            } else {
                packageQty = d.getQty().divideToIntegralValue(d.getCaseQty());
            }
            //实际件数和实际主数量
            barcode.setActualQty(d.getPickQty().subtract(d.getRedQty())).setActualCaseQty(d.getPickQty().divideToIntegralValue(packageQty)).setActualPieceQty(BigDecimal.ZERO);
            //查询附加字段
            BusinOutOrderD businOutOrderD = businOutOrderDService.getOne(
                    new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getOrderNo, d.getOrderNo())
                            .eq(BusinOutOrderD::getLineId, d.getLineId()));
            // A replenish pick (BH order, line 0) has no outbound order line.
            barcode.setExtend2(businOutOrderD == null ? null : businOutOrderD.getExtend1());
            barcode.setExtend3(businOutOrderD == null ? null : businOutOrderD.getExtend2());
            // Replenish picks start in REPLENISH, which replenishShelfConfirm handles; all other
            // picks start in WAIT, ready to be claimed for outer check.
            barcode.setLineStatus(d.getTaskPickType().equals(TaskPickTypeEnum.REPLENISH.getValue()) ? BarCodeStatusEnum.REPLENISH.getValue() : BarCodeStatusEnum.WAIT.getValue());
            // Resets the outer-check and audit fields that the bean mapper copied from the pick
            // row, so the new row starts unclaimed.
            barcode.setCheckOutUser("");
            barcode.setCheckOutTimeStart(null);
            barcode.setCheckOutTimeEnd(null);
            barcode.setCreateTime(new Date());
            barcode.setCreateBy(null);
            barcode.setUpdateTime(new Date());
            barcode.setUpdateBy(null);
            addList.add(barcode);
        }
        // All rows are inserted in one batch after the loop, so a mapping failure part-way leaves
        // nothing saved.
        this.saveBatch(addList);
    }

    /**
     * Same as addBarCode, except that quantities come from qty rather than pickQty, the extend
     * fields come from the pick row itself, and the creator and updater are set to "-".
     */
    @Override
    public void addBarCodePT(List<BusinOutPickD> list) {
        if (list.size() == 0) {
            return;
        }
        List<BusinOutBarcode> addList = new ArrayList<>();
        BigDecimal sum = list.stream().map(x -> x.getCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add);
        String code = "";
        if (sum.compareTo(BigDecimal.TEN) > 0) {
            //所有条码明细一个码
            code = getCode(list.get(0).getBranchId());
        }
        for (BusinOutPickD d : list) {
            BusinOutBarcode barcode = BeanMapperUtils.map(d, BusinOutBarcode.class);
            barcode.setId(null);
            //是否判断总的件数
            barcode.setBarcodeCode(StringUtils.isBlank(code) ? getCode(d.getBranchId()) : code);
            barcode.setPrintSeq("");
            barcode.setCaseNumSeq(0);
            barcode.setUpperOrderNo(d.getOrderNo());
            barcode.setUpperLineId(d.getId());
            //拆零的情况
            BigDecimal packageQty;
            // A case quantity of zero is loose picking, one unit per package, as in addBarCode.
            if (d.getCaseQty().compareTo(BigDecimal.ZERO) == 0) {
                packageQty = new BigDecimal(1);
            } else {
                // Same units-per-case rule as addBarCode, but applied to qty. Example: qty 30 and
                // caseQty 3 give packageQty 10, actualCaseQty 30 / 10 = 3, and actualQty 30 minus
                // redQty.
                packageQty = d.getQty().divideToIntegralValue(d.getCaseQty());
            }
            //实际件数和实际主数量
            barcode.setActualQty(d.getQty().subtract(d.getRedQty())).setActualCaseQty(d.getQty().divideToIntegralValue(packageQty)).setActualPieceQty(BigDecimal.ZERO);
            // Copying the extend fields from the pick row avoids one order line query per row.
            barcode.setExtend2(d.getExtend1());
            barcode.setExtend3(d.getExtend2());
            barcode.setLineStatus(d.getTaskPickType().equals(TaskPickTypeEnum.REPLENISH.getValue()) ? BarCodeStatusEnum.REPLENISH.getValue() : BarCodeStatusEnum.WAIT.getValue());
            barcode.setCheckOutUser("");
            barcode.setCheckOutTimeStart(null);
            barcode.setCheckOutTimeEnd(null);
            barcode.setCreateTime(new Date());
            barcode.setCreateBy("-");
            barcode.setUpdateTime(new Date());
            barcode.setUpdateBy("-");
            addList.add(barcode);
        }
        this.saveBatch(addList);
    }

    @Override
    public Result<List<BusinOutBarcodeOutVo>> getOutCheckTask(BusinOutOutCheckBo bo) {
        // The current user must exist and have at least one review record before any outer-check
        // tasks are listed.
        Long userId = SecurityUtils.getUserId();
        SysUser sysUser = sysUserService.selectUserById(userId);
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        List<BusinReview> businReviews = businReviewService.queryByUserId(userId);
        if (CollectionUtils.isEmpty(businReviews)) {
            return Result.err().msg("该人员没有外复核权限");
        }
        // Overwrites any status the caller set, so this list only ever shows WAIT tasks.
        bo.setLineStatus(BarCodeStatusEnum.WAIT.getValue());
        List<BusinOutBarcodeOutVo> outCheckTask = this.baseMapper.getOutCheckTask(bo);
        return Result.ok().data(outCheckTask);
    }


    /**
     * 外复核索取任务
     *
     * @param bos
     * @return
     */
    @Override
    public Result<Boolean> toPickOutTask(List<BusinOutPickOutCheckBo> bos) {
        Long userId = SecurityUtils.getUserId();
        // Rows are checked and claimed one by one, and the first failing row returns an error
        // Result. Because that error is returned, not thrown, rows claimed earlier in the same
        // call stay claimed.
        for (BusinOutPickOutCheckBo bo : bos) {
            //外复核前判断该条码明细是否已经复核
            BusinOutBarcode barcode = getById(bo.getOutCheckId());
            if (barcode == null) {
                return Result.err().msg("数据不存在");
            }
            SysUser sysUser = sysUserService.selectUserById(userId);
            if (sysUser == null) {
                return Result.err().msg("用户不存在");
            }
            // Only WAIT or DOING rows may be claimed; FINISH and any other status counts as
            // already confirmed.
            if (!barcode.getLineStatus().equals(BarCodeStatusEnum.WAIT.getValue()) && !barcode.getLineStatus().equals(BarCodeStatusEnum.DOING.getValue())) {
                return Result.err().msg("该任务已经外复核确认了");
            }
            // Rejects a row that another user has already claimed; an empty claimant or the same
            // user passes.
            if (!Objects.equals(barcode.getCheckOutUser(), sysUser.getUserName()) && StringUtils.isNoneBlank(barcode.getCheckOutUser())) {
                return Result.err().msg("该任务已经被" + barcode.getCheckOutUser() + "索取了");
            }
            // Pick-based rows (case number 0) may be claimed only once their pick row is FINISH;
            // box rows from inner check skip this check.
            if (barcode.getCaseNumSeq().equals(0)) {
                //单件拣货的情况
                BusinOutPickD pickD = businOutPickDService.getById(barcode.getUpperLineId());
                if (pickD == null || !pickD.getLineStatus().equals(LineStatusEnum.FINISH.getValue())) {
                    return Result.err().msg("该任务还未拣货完成");
                }
            }
            // Only WAIT rows change; a DOING row that this user re-claims keeps its original
            // claimant and start time.
            if (barcode.getLineStatus().equals(BarCodeStatusEnum.WAIT.getValue())) {
                barcode.setLineStatus(BarCodeStatusEnum.DOING.getValue()).setCheckOutUser(sysUser.getUserName()).setCheckOutTimeStart(new Date());
                updateById(barcode);
            }

        }
        return Result.ok();
    }


    @Override
    public Result<List<BusinOutBarcodeOutVo>> getOutCheckDetail(BusinOutOutCheckBo bo) {
        // Same user and review-permission checks as getOutCheckTask, but here the list is of
        // claimed (DOING) work.
        Long userId = SecurityUtils.getUserId();
        SysUser sysUser = sysUserService.selectUserById(userId);
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        List<BusinReview> businReviews = businReviewService.queryByUserId(userId);
        if (CollectionUtils.isEmpty(businReviews)) {
            return Result.err().msg("该人员没有外复核权限");
        }
        bo.setLineStatus(BarCodeStatusEnum.DOING.getValue());
        //查询出汇总信息
        List<BusinOutBarcodeOutVo> outCheckTask = this.baseMapper.getOutCheckTask(bo);
        for (BusinOutBarcodeOutVo vo : outCheckTask) {
            // One detail query per summary order, filtered to the same DOING status, followed by a
            // platform lookup for those details.
            List<BusinOutBarcodeOutDetailVo> barcodeOutDetailVos = this.baseMapper.getBarcodeOutDetail(vo.getOrderNo(), bo.getLineStatus());
            setPlatformName(barcodeOutDetailVos);
            vo.setBarcodeOutDetailVos(barcodeOutDetailVos);
        }
        return Result.ok().data(outCheckTask);
    }

    @Override
    public Result<List<BusinOutBarcodeOutVo>> getOutCheckDetailToErp(BusinOutOutCheckBo bo) {
        //查询出汇总信息
        List<BusinOutBarcodeOutVo> outCheckTask = this.baseMapper.getOutCheckTaskToErp(bo);
        for (BusinOutBarcodeOutVo vo : outCheckTask) {
            List<BusinOutBarcodeOutDetailVo> barcodeOutDetailVos = this.baseMapper.getBarcodeOutDetail(vo.getOrderNo(), null);
            //设置状态描述
            barcodeOutDetailVos.forEach(b -> b.setLineStatus(BarCodeStatusEnum.getDescByValue(b.getLineStatus())));
            vo.setBarcodeOutDetailVos(barcodeOutDetailVos);
        }
        return Result.ok().data(outCheckTask);
    }

    /**
     * Fetches lock-platform records for all detail order numbers in one query, then matches them
     * to each detail by order number. The first match gives the start platform name and the last
     * match gives the end name, so a single match fills both. A missing BasePlatform gives an
     * empty name, and a detail with no match is left unchanged.
     */
    public void setPlatformName(List<BusinOutBarcodeOutDetailVo> vos) {
        List<String> orderNos = vos.stream().map(x -> x.getOrderNo()).collect(Collectors.toList());
        List<BusinOnlockPlatformVo> onlockPlatformList = businOnlockPlatformService.queryByOrderNos(orderNos);
        for (BusinOutBarcodeOutDetailVo vo : vos) {
            List<BusinOnlockPlatformVo> platforms = onlockPlatformList.stream().filter(x -> x.getOrderNo().equals(vo.getOrderNo())).collect(Collectors.toList());
            if (platforms.size() > 0) {
                BasePlatform start = platforms.get(0).getBasePlatform();
                vo.setTempPlatformStartName(start == null ? "" : start.getPlatformName());
                BasePlatform end = platforms.get(platforms.size() - 1).getBasePlatform();
                vo.setTempPlatformEndName(end == null ? "" : end.getPlatformName());
            }
        }
    }

    /**
     * 外复核确认
     *
     * @param bo
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> outCheckConfirm(List<OutCheckConfirmBo> bo, boolean tag) {
        List<BusinOutBarcode> businOutBarcodeLst = new ArrayList<>();
        // Each row is validated, marked FINISH and charged against stock before the next row is
        // read. An early error return here, for a missing or non-DOING row, does not mark
        // rollback, so earlier rows already finished in this call stay committed.
        for (OutCheckConfirmBo outCheckConfirmBo : bo) {
            BusinOutBarcode businOutBarcode = getById(outCheckConfirmBo.getOutCheckId());
            if (businOutBarcode == null) {
                return Result.err().msg("明细数据异常");
            }
            if (!businOutBarcode.getLineStatus().equals(BarCodeStatusEnum.DOING.getValue())) {
                return Result.err().msg("明细数据存在不是已索取状态");
            }
            log.info("复核完成，扣减库存");
            businOutBarcode.setLineStatus(BarCodeStatusEnum.FINISH.getValue());
            Date date = new Date();
            businOutBarcode.setCheckOutTimeEnd(date);
            //更新条码明细状态
            updateById(businOutBarcode);
            // Walks from the barcode to its pick row, then to the order line (by the pick row's
            // upper line id and order number), then to the header, whose order type is passed to
            // the stock deduction.
            BusinOutPickD outPickD = businOutPickDService.getById(businOutBarcode.getUpperLineId());
            //扣减库存
            BusinOutOrderD businOutOrderD = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getId, outPickD.getUpperLineId()).eq(BusinOutOrderD::getOrderNo, outPickD.getUpperOrderNo()));
            BusinOutOrderS businOutOrderS = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getId, businOutOrderD.getSId()));
            BigDecimal qty;
            // A quantity given by the caller overrides the picked quantity; longValue() drops any
            // fractional part before it is wrapped in a BigDecimal.
            if (outCheckConfirmBo.getQty() != null) {
                qty = new BigDecimal(outCheckConfirmBo.getQty().longValue());
            } else {
                qty = outPickD.getPickQty();
            }
            Result<Boolean> booleanResult = stockLotService.pickGoodsPT(businOutBarcode.getConsignorId(), businOutBarcode.getBatchId(), businOutBarcode.getGoodId(), businOutBarcode.getBranchId(), businOutBarcode.getLocationId(), outPickD.getContainerId(), outPickD.getPickQty(), businOutBarcode.getUpperOrderNo(), businOutBarcode.getUpperLineId(), businOutOrderS.getOrderType(), qty);
            // A non-200 stock result marks the whole transaction rollback-only, undoing every
            // status update and deduction made earlier in this call, and then returns the stock
            // service's message.
            if (200 != booleanResult.getCode()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return Result.err().msg(booleanResult.getMsg());
            }
            businOutBarcodeLst.add(businOutBarcode);
        }
        return Result.ok();
    }

    /**
     * 外复核确认回写ERP
     *
     * @param bo 传入选择的汇总行ID
     * @return
     */
    @Override
    @Transactional
    public Result<Boolean> outCheckConfirmToErp(List<OutCheckConfirmBo> bo) {
        log.info("传入选择的汇总行ID->{}", bo);
        for (OutCheckConfirmBo outCheckConfirmBo : bo) {
            // Each id is treated as an outbound order header id, and all barcode rows with that
            // header's order number are sent, whatever their status.
            BusinOutOrderS orderS = businOutOrderSService.getOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getId, outCheckConfirmBo.getOutCheckId()).last("limit 1"));
            List<BusinOutBarcode> businOutBarcodeS = this.getBaseMapper().selectList(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, orderS.getOrderNo()));
            if (businOutBarcodeS.size() < 1) {
                return Result.err().msg("明细数据异常，请检查是否全部拣货完成出库");
            }
            JSONObject jsonObject = sendErpMsgUtil.sendOutOrderBarCodeCheck(businOutBarcodeS, orderS.getOrderType());
            // A null reply is reported as the external-interface switch being off, and the method
            // returns before any status change or log entry is made.
            if (jsonObject == null) {
                log.error("调用ERP出库回写接口失败：请检查参数字典中的“外部接口”开关是否打开！");
                return Result.err().msg("调用ERP出库回写接口失败：请检查参数字典中的“外部接口”开关是否打开！");
            }
            // The reply's code must equal the Integer 200; any other code marks every barcode row
            // of the order FAIL, with the time and the ERP message in remark. It then logs the
            // attempt and stops, so later orders in the list are not sent.
            if (!jsonObject.get("code").equals(200)) {
                String msg = "调用ERP出库回写接口:" + jsonObject.get("msg").toString();
                log.error("调用ERP出库回写接口：{}", msg);
                update(new LambdaUpdateWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, orderS.getOrderNo())
                        .set(BusinOutBarcode::getErpStatus, ToErpEnum.FAIL.getValue()).set(BusinOutBarcode::getErpTime, new Date()).set(BusinOutBarcode::getRemark, msg));
                insertSysMessageLog("出库回写", orderS.getOrderType(), JSON.toJSONString(businOutBarcodeS), ToErpEnum.FAIL.getValue(), jsonObject.toJSONString());
                return Result.err().msg(msg);
            }
            //更新条码主信息
            String msg = "上传完成";
            log.info("调用ERP出库回写接口：{}", msg);
            // On success, every barcode row of the order is marked COMPLETE with the send time;
            // the ERP reply is logged with the sent rows as well.
            update(new LambdaUpdateWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, orderS.getOrderNo())
                    .set(BusinOutBarcode::getErpStatus, ToErpEnum.COMPLETE.getValue())
                    .set(BusinOutBarcode::getErpTime, new Date()).set(BusinOutBarcode::getRemark, msg));
            insertSysMessageLog("出库回写", orderS.getOrderType(), JSON.toJSONString(businOutBarcodeS), ToErpEnum.COMPLETE.getValue(), jsonObject.toJSONString());
        }
        return Result.ok();
    }

    /**
     * orderType must be a numeric string, because Integer.parseInt throws on anything else; the
     * target name is the OrderOutType name for that code. exceptionInfo holds the ERP reply on
     * success as well as on failure.
     */
    public void insertSysMessageLog(String name, String orderType, String message, String status, String exceptionInfo) {
        String invokeTarget = OrderOutType.getNameByCode(Integer.parseInt(orderType));
        SysMessageLog sysMessageLog = new SysMessageLog();
        sysMessageLog.setName(name);
        sysMessageLog.setInvokeTarget(invokeTarget);
        sysMessageLog.setMessage(message);
        sysMessageLog.setStatus(status);
        sysMessageLog.setExceptionInfo(exceptionInfo);
        iSysMessageLogService.insertSysMessageLog(sysMessageLog);
    }

    @Override
    public void addBarCodeByInnerCheck(List<BusinOutInnerCheck> list) {
        // An empty list returns immediately. Otherwise each inner-check row is linked to the
        // current highest-numbered box of its order; only the in-memory objects are changed here,
        // and this method does not save them.
        if (list.size() == 0) {
            return;
        }
        for (BusinOutInnerCheck d : list) {
            BusinOutBarcode maxCaseNumSeq = getMaxCaseNumSeq(d, false);
            d.setCheckBarcodeId(maxCaseNumSeq.getId());
        }
    }

    @Override
    public BusinOutBarcode getMaxCaseNumSeq(BusinOutInnerCheck check, Boolean add) {
        LambdaQueryWrapper<BusinOutBarcode> wrapper = new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, check.getOrderNo());
        List<BusinOutBarcode> list = this.list(wrapper);
        BusinOutBarcode barcode = BeanMapperUtils.map(check, BusinOutBarcode.class);
        barcode.setId(null);
        barcode.setBarcodeCode(getCode(check.getBranchId()));
        barcode.setPrintSeq("");
        barcode.setUpperOrderNo(check.getOrderNo());
        barcode.setUpperLineId(check.getId());
        //状态是复核完成,外复核时间和复核人默认为空
        barcode.setLineStatus(BarCodeStatusEnum.INNER.getValue());
        barcode.setCheckOutUser("");
        //实际件数和实际主数量
        barcode.setActualQty(check.getCheckQty()).setActualCaseQty(BigDecimal.ZERO).setActualPieceQty(check.getCheckQty());
        barcode.setCheckOutTimeStart(null);
        barcode.setCheckOutTimeEnd(null);
        barcode.setCreateTime(new Date());
        barcode.setCreateBy(null);
        barcode.setUpdateTime(new Date());
        barcode.setUpdateBy(null);
        if (list.size() == 0) {
            barcode.setCaseNumSeq(1);
        } else {
            //取箱号最大的明细
            BusinOutBarcode busin = list.stream().max(Comparator.comparingInt(BusinOutBarcode::getCaseNumSeq)).get();
            if (busin.getCaseNumSeq() == 0) {
                barcode.setCaseNumSeq(1);
                this.save(barcode);
                return barcode;
            }
            if (!add) {
                return busin;
            }
            barcode.setCaseNumSeq(busin.getCaseNumSeq() + 1);
        }
        this.save(barcode);
        return barcode;
    }


    @Override
    public BusinOutBarcode getBarCode(String orderNo, Integer caseNumSeq) {
        // Returns the newest row, the highest id, for that order and box number, or null when none
        // matches.
        LambdaQueryWrapper<BusinOutBarcode> eq = new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, orderNo)
                .eq(BusinOutBarcode::getCaseNumSeq, caseNumSeq);
        eq.orderByDesc(BusinOutBarcode::getId);
        eq.last("limit 1");
        return this.getOne(eq);
    }

    /**
     * 查询补货列表
     *
     * @param bo
     * @return
     */
    @Override
    @DataScopeConsignor(consignorAlias = "ob", branchAlias = "ob")
    public List<BusinOutBarcodeReplenishVo> listNoReplenishTask(BusinNoReplenishTaskQueryBo bo) {
        List<BusinOutBarcodeReplenishVo> list = this.baseMapper.listNoReplenishTask(bo);
        return list;
    }

    /**
     * 确认上架货位
     *
     * @param bo
     * @return
     */
    @Override
    public Result<Boolean> replenishShelfConfirm(BusinNoReplenishTaskConfirmBo bo) {
        BusinOutBarcode barcode = getById(bo.getId());
        if (barcode == null) {
            return Result.err().msg("明细不存在");
        }
        // Only rows still in REPLENISH can be shelved, so a row that is already END cannot be put
        // in twice.
        if (!barcode.getLineStatus().equals(BarCodeStatusEnum.REPLENISH.getValue())) {
            return Result.err().msg("明细不是补货任务");
        }
        // A blank location code skips the check; a given code must match either the name or the
        // code of the row's planned replenish location.
        if (StringUtils.isNoneBlank(bo.getInLocationCode())) {
            BaseLocation location = baseLocationService.getById(barcode.getReplenishLocationId());
            if (location == null || (!location.getLocationName().equals(bo.getInLocationCode()) && !location.getLocationCode().equals(bo.getInLocationCode()))) {
                return Result.err().msg("该任务的上架货位传递异常");
            }
        }
        //补货入库，更新库存
        stockLotService.inStockByReplenish(true, bo.getId(), barcode.getReplenishLocationId(), barcode.getGoodId(), barcode.getConsignorId(), barcode.getBatchId(), barcode.getBranchId(), barcode.getActualQty(), barcode.getOrderNo(), "BHQR");
        //更新条码明细
        barcode.setLineStatus(BarCodeStatusEnum.END.getValue());
        // Status moves to END only after the stock put-in call; the actual quantity put in is the
        // row's actualQty, tagged BHQR.
        updateById(barcode);
        return Result.ok();
    }


    @Override
    public Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBo bo) {
        return this.baseMapper.statisticsNoFinishOrderNumber(bo);

    }


    @Override
    public Result<PdaBusinOutBarcodeReplenishVo> queryReplenishTaskByBarCode(PdaBusinNoReplenishTaskBo bo) {
        // A blank barcode is rejected before any query runs.
        if (StringUtils.isBlank(bo.getBarcodeCode())) {
            return Result.err().msg("请输入补货条码");
        }
        // Overwrites any caller branch with the user's current branch; a barcode that is not found
        // returns success with null data.
        bo.setBranchId(SecurityUtils.getCurrentBranchId());
        PdaBusinOutBarcodeReplenishVo vo = this.baseMapper.queryReplenishTaskByBarCode(bo);
        return Result.ok().data(vo);
    }

    @Override
    public List<PdaBusinOutBarcodeOutVo> getNoEndOutCheckTask(PdaBusinOutOutCheckBo bo) {
        List<PdaBusinOutBarcodeOutVo> outCheckTask = this.baseMapper.getNoEndOutCheckTask(bo);
        //根据订单单号来判断是否是完成
        for (PdaBusinOutBarcodeOutVo vo : outCheckTask) {
            List<BusinOutBarcode> list = list(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, vo.getOrderNo()));
            BusinOutBarcode statusFlag = list.stream().filter(x -> x.getLineStatus().equals(BarCodeStatusEnum.DOING.getValue())).findFirst().orElse(null);
            vo.setLineStatus(statusFlag != null ? BarCodeStatusEnum.DOING.getValue() : BarCodeStatusEnum.WAIT.getValue());
            //总件包和总的散数
            vo.setActualCaseQty(list.stream().map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add));
            vo.setCaseNumSeq(list.stream().mapToInt(x -> x.getCaseNumSeq()).max().orElse(0));
            //扫描总数
            vo.setTotalPackage(vo.getActualCaseQty().intValue() + vo.getCaseNumSeq());
        }

        return outCheckTask;
    }

    @Override
    public Result<PdaBusinOutBarcodeOutDetailVo> getOutCheckDetailByBarCode(PdaBusinOutOutCheckDetailBo bo) {
        // Same user and review-permission checks as the other outer-check queries.
        Long userId = SecurityUtils.getUserId();
        SysUser sysUser = sysUserService.selectUserById(userId);
        if (sysUser == null) {
            return Result.err().msg("用户不存在");
        }
        List<BusinReview> businReviews = businReviewService.queryByUserId(userId);
        if (CollectionUtils.isEmpty(businReviews)) {
            return Result.err().msg("该人员没有外复核权限");
        }
        //根据条码查询明细
        PdaBusinOutBarcodeOutDetailVo vo = this.baseMapper.getOutCheckDetailByBarCode(bo.getBarcodeCode());
        // An unknown barcode is logged and answered with success and no data, not an error.
        if (vo == null) {
            log.error("没有出库数据了 = {}",bo.getBarcodeCode());
            return Result.ok();
        }
        //获取未复核的汇总明细的条码
        if (vo.getLineStatus().equals(BarCodeStatusEnum.WAIT.getValue())) {
            //条码明细状态变化
            BusinOutBarcode barcode = new BusinOutBarcode();
            barcode.setLineStatus(BarCodeStatusEnum.DOING.getValue()).setCheckOutUser(sysUser.getUserName()).setCheckOutTimeStart(new Date()).setId(vo.getId());
            updateById(barcode);
        }
        // Totals cover every row sharing this barcode code, because addBarCode can give one code
        // to many pick rows.
        List<BusinOutBarcode> list = list(new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getBarcodeCode, bo.getBarcodeCode()));
        vo.setCaseQty(list.stream().map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add).intValue());
        vo.setCaseNumSeq(list.stream().mapToInt(x -> x.getCaseNumSeq()).max().orElse(0));
        //扫描总数
        vo.setTotalPackage(vo.getCaseQty().intValue() + vo.getCaseNumSeq());
        //复核完成的总数
        vo.setCheckedCaseQty(list.stream().filter(x -> x.getLineStatus().equals(BarCodeStatusEnum.FINISH.getValue())).map(x -> x.getActualCaseQty()).reduce(BigDecimal.ZERO, BigDecimal::add).intValue());
        // Checked totals use only FINISH rows. Example: two FINISH rows with 2 and 1 cases and no
        // boxes give 3 + 0 = 3 checked packages.
        vo.setCheckedCaseNumSeq(list.stream().filter(x -> x.getLineStatus().equals(BarCodeStatusEnum.FINISH.getValue())).mapToInt(x -> x.getCaseNumSeq()).max().orElse(0));
        //复核完成的总的包数
        vo.setCheckedTotalPackage(vo.getCheckedCaseNumSeq() + vo.getCheckedCaseQty());
        return Result.ok().data(vo);
    }

    @Override
    @Transactional
    public Result<Boolean> outCheckConfirmById(PdaBusinOutOutCheckConfirmBo bo) {
        List<BusinOutBarcode> outBarcodeLst = new ArrayList<>();
        //根据条码明细获取明细数据然后判断是否外复核完成
        BusinOutBarcode outBarcode = getById(bo.getId());
        if (outBarcode == null) {
            return Result.err().msg("明细数据异常");
        }
        if (!outBarcode.getLineStatus().equals(BarCodeStatusEnum.DOING.getValue())) {
            return Result.err().msg("明细数据不是已索取状态");
        }
        // substring(0, 4) needs an upper order number of at least four characters, otherwise it
        // throws.
        Date date = new Date();
        //拣货订单完成后扣减库存
        String substring = outBarcode.getUpperOrderNo().substring(0, 4);
        //判断明细的附加字段是否是0，0代表拣货，不等于0代表补货完成
        boolean flag = "0".equals(outBarcode.getExtend1()) || "CK20".equals(substring);
        // When neither condition holds, the row stays DOING, no stock moves, and success is still
        // returned.
        if (flag) {
            outBarcode.setLineStatus(BarCodeStatusEnum.FINISH.getValue()).setCheckOutTimeEnd(date);
            updateById(outBarcode);
            BusinOutPickD outPickD = businOutPickDService.getById(outBarcode.getUpperLineId());
            BusinOutOrderD businOutOrderD = businOutOrderDService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderD>().eq(BusinOutOrderD::getId, outPickD.getUpperLineId()).eq(BusinOutOrderD::getOrderNo, outPickD.getUpperOrderNo()));
            BusinOutOrderS businOutOrderS = businOutOrderSService.getBaseMapper().selectOne(new LambdaQueryWrapper<BusinOutOrderS>().eq(BusinOutOrderS::getId, businOutOrderD.getSId()));
            BigDecimal qty;
            // Unlike outCheckConfirm, the caller's BigDecimal quantity is used as is, with no
            // truncation; without one, the picked quantity is used.
            if (bo.getQty() != null) {
                qty = bo.getQty();
            } else {
                qty = outPickD.getPickQty();
            }
            Result<Boolean> booleanResult = stockLotService.pickGoodsPT(outBarcode.getConsignorId(), outBarcode.getBatchId(), outBarcode.getGoodId(), outBarcode.getBranchId(), outBarcode.getLocationId(), outPickD.getContainerId(), outPickD.getPickQty(), outBarcode.getUpperOrderNo(), outBarcode.getUpperLineId(), businOutOrderS.getOrderType(), qty);
            // A failed deduction marks the transaction rollback-only, which also undoes the FINISH
            // update made just above.
            if (200 != booleanResult.getCode()) {
                TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
                return Result.err().msg(booleanResult.getMsg());
            }
        }
        outBarcodeLst.add(outBarcode);
        return Result.ok();
    }

}
