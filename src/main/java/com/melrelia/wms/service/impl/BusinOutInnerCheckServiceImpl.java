/*
 * Manages inner-check (review) lines for outbound orders, from their creation out of pick details
 * to their confirmation at a check desk. addInnerCheck inserts lines in WAIT state.
 * getInnerCheckPickTask or viewCheckPickTaskByOrder then move lines to DOING and give them box
 * numbers or a desk. splitPackage can divide one open line into several, and checkPickConfirm
 * marks lines FINISH, runs the actual stock-out and moves the order to the next status. Box
 * sequence numbers live in barcode rows reached through IBusinOutBarcodeService, and picking
 * guards each order number with a Redis key while a scan is processed.
 */
package com.melrelia.wms.service.impl;

import cn.hutool.core.bean.BeanUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.melrelia.common.annotation.DataScopeConsignor;
import com.melrelia.common.core.domain.Result;
import com.melrelia.common.core.domain.entity.SysUser;
import com.melrelia.common.core.redis.RedisCache;
import com.melrelia.common.utils.SecurityUtils;
import com.melrelia.common.utils.StringUtils;
import com.melrelia.system.service.ISysUserService;
import com.melrelia.wms.bo.BusinOutInnerCheckBo;
import com.melrelia.wms.bo.BusinOutInnerCheckConfirmBo;
import com.melrelia.wms.bo.BusinOutInnerCheckPickBo;
import com.melrelia.wms.bo.BusinOutInnerCheckSplitBo;
import com.melrelia.wms.bo.BusinOutInnerCheckViewTaskBo;
import com.melrelia.wms.bo.BusinOutOrderSQueryBoV2;
import com.melrelia.wms.bo.DelCaseNumSeqBo;
import com.melrelia.wms.bo.DpsInterfacebo;
import com.melrelia.wms.bo.ReviewTheReportBo;
import com.melrelia.wms.bo.UpdBarCodeBo;
import com.melrelia.wms.common.OrderNoBo;
import com.melrelia.wms.domain.BaseCheckPlatform;
import com.melrelia.wms.domain.BaseGoods;
import com.melrelia.wms.domain.BusinOutBarcode;
import com.melrelia.wms.domain.BusinOutCancelOrder;
import com.melrelia.wms.domain.BusinOutInnerCheck;
import com.melrelia.wms.domain.BusinOutPickD;
import com.melrelia.wms.domain.StockLot;
import com.melrelia.wms.enums.BarCodeStatusEnum;
import com.melrelia.wms.enums.CancelStatusEnum;
import com.melrelia.wms.enums.InnerCheckStatusEnum;
import com.melrelia.wms.enums.IsCancelEnum;
import com.melrelia.wms.enums.OutOrderStatusEnum;
import com.melrelia.wms.mapper.BusinOutInnerCheckMapper;
import com.melrelia.wms.service.IBaseCheckPlatformService;
import com.melrelia.wms.service.IBaseContainerService;
import com.melrelia.wms.service.IBaseGoodsService;
import com.melrelia.wms.service.IBasePackageService;
import com.melrelia.wms.service.IBusinOutBarcodeService;
import com.melrelia.wms.service.IBusinOutCancelOrderService;
import com.melrelia.wms.service.IBusinOutInnerCheckService;
import com.melrelia.wms.service.IBusinOutOrderSService;
import com.melrelia.wms.service.IBusinOutRedService;
import com.melrelia.wms.service.IStockLotService;
import com.melrelia.wms.unirset.CallBackOMS;
import com.melrelia.wms.utils.BeanMapperUtils;
import com.melrelia.wms.vo.BaseLocationVo;
import com.melrelia.wms.vo.BusinOutBarcodeOrderVo;
import com.melrelia.wms.vo.BusinOutInnerCheckVo;
import com.melrelia.wms.vo.ReviewTheReportVo;
import com.melrelia.wms.vo.StatusChangeVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in a Spring transaction that rolls back on any thrown exception. The
 * early returns of an error Result throw nothing, so writes already made earlier in the same
 * method stay committed.
 */
@Service
@Transactional(rollbackFor = Exception.class)
public class BusinOutInnerCheckServiceImpl extends ServiceImpl<BusinOutInnerCheckMapper, BusinOutInnerCheck> implements IBusinOutInnerCheckService {
    private static final Logger log = LoggerFactory.getLogger(BusinOutInnerCheckServiceImpl.class);

    @Autowired
    private IBusinOutBarcodeService businOutBarcodeService;
    @Autowired
    private IStockLotService stockLotService;
    @Autowired
    private IBasePackageService basePackageService;
    @Autowired
    private IBaseGoodsService baseGoodsService;
    @Autowired
    private IBaseCheckPlatformService baseCheckPlatformService;
    @Autowired
    private ISysUserService sysUserService;
    @Autowired
    private IBusinOutRedService businOutRedService;
    @Autowired
    private IBusinOutOrderSService businOutOrderSService;
    @Autowired
    private IBaseContainerService baseContainerService;
    @Resource
    private IBusinOutCancelOrderService businOutCancelOrderService;
    /**
     * Holds the per-order marker that picking sets and deletes around each scan.
     */
    @Autowired
    private RedisCache redisCache;

    @Autowired
    private CallBackOMS callBackOMS;

    /**
     * 添加复核纪录
     *
     * @param list 拣货明细
     */
    @Override
    public void addInnerCheck(List<BusinOutPickD> list) {
        List<BusinOutInnerCheck> addCheckList = new ArrayList<>();
        for (BusinOutPickD d : list) {
            // Each pick detail becomes one check row, so the result has as many rows as the input
            // list.
            BusinOutInnerCheck check = BeanMapperUtils.map(d, BusinOutInnerCheck.class);
            // The copied pick-detail id is cleared so saveBatch inserts a new row instead of
            // reusing the pick line's key.
            check.setId(null);
            check.setCheckBarcodeId(null);
            // New lines start in WAIT with print sequence 0, an empty checker and no check times;
            // getInnerCheckPickTask later fills the box, checker and start time.
            check.setLineStatus(InnerCheckStatusEnum.WAIT.getValue());
            check.setPrintSeq(0L);
            check.setCheckUser("");
            check.setCheckTimeStart(null);
            check.setCheckTimeEnd(null);
            // Because the id was cleared, upperOrderNo and upperLineId are the only link back to
            // the source pick line.
            check.setUpperOrderNo(d.getOrderNo());
            check.setUpperLineId(d.getId());
            check.setCreateTime(new Date());
            check.setCreateBy(null);
            check.setUpdateTime(new Date());
            check.setUpdateBy(null);
            addCheckList.add(check);
        }
        // All rows are written in one batch after the loop.
        this.saveBatch(addCheckList);
    }

    @Override
    public Result<Boolean> checkPickCodeAndUserName(String pickCode, Long userId) {
        // The desk is looked up within the current user's branch and is checked before the user,
        // so a missing desk is reported even when the user is also missing. The user is the one
        // passed in, not necessarily the logged-in user.
        BaseCheckPlatform baseCheckPlatform = baseCheckPlatformService.queryByCode(pickCode, SecurityUtils.getCurrentBranchId());
        if (baseCheckPlatform == null) {
            return Result.err().msg("\u590d\u6838\u53f0\u4e0d\u5b58\u5728");
        }
        SysUser sysUser = sysUserService.selectUserById(userId);
        if (sysUser == null) {
            return Result.err().msg("\u7528\u6237\u4e0d\u5b58\u5728");
        }
        return Result.ok();
    }


    /**
     * 获取复核台拣货任务
     *
     * @param bo 复核任务查询对象
     * @return 返回一个包含复核任务的结果对象
     */
    @Override
    @DataScopeConsignor(consignorAlias = "ic")
    public Result<List<BusinOutInnerCheckVo>> getInnerCheckPickTask(BusinOutInnerCheckBo bo) {
        SysUser sysUser = sysUserService.selectUserById(bo.getUserId());
        if (sysUser == null) {
            return Result.err().msg("\u7528\u6237\u4e0d\u5b58\u5728");
        }
        BaseCheckPlatform baseCheckPlatform = baseCheckPlatformService.queryByCode(bo.getPickCode(), SecurityUtils.getCurrentBranchId());
        if (baseCheckPlatform == null) {
            return Result.err().msg("\u590d\u6838\u53f0\u4e0d\u5b58\u5728");
        }
        // Matches any line on this desk that is not FINISH. It serves only as an existence check;
        // the rows actually returned come from the mapper query below.
        LambdaQueryWrapper<BusinOutInnerCheck> wrapper = new LambdaQueryWrapper<BusinOutInnerCheck
                >().eq(BusinOutInnerCheck::getCheckPlatformId, baseCheckPlatform.getId()).ne(BusinOutInnerCheck
                ::getLineStatus, InnerCheckStatusEnum.FINISH.getValue());
        List<BusinOutInnerCheck> PickInnerChecks = this.list(wrapper);
        if (CollectionUtils.isEmpty(PickInnerChecks)) {
            return Result.err().msg("\u8be5\u590d\u6838\u53f0\u5185\u65e0\u4efb\u52a1");
        }
        // The desk id is copied into the query object so the mapper query is limited to the same
        // desk.
        bo.setCheckPlatformId(baseCheckPlatform.getId());
        List<BusinOutInnerCheckVo> list = baseMapper.getInnerCheckPickTask(bo);
        if (CollectionUtils.isEmpty(list)) {
            return Result.err().msg("\u8be5\u590d\u6838\u53f0\u5185\u65e0\u4efb\u52a1");
        }
        // 筛选处理中的数据
        List<BusinOutInnerCheckVo> checkVoList = list.stream().filter(x -> x.getLineStatus().equals(InnerCheckStatusEnum.DOING.getValue())).collect(Collectors.toList());
        // If any line is already DOING, only those lines are returned and nothing is written, so a
        // task that was already started is resumed without handing out new boxes. For example,
        // with one DOING line and two WAIT lines, just the DOING line comes back and the other two
        // are left as they are.
        if (checkVoList.size() > 0) {
            return Result.ok().data(checkVoList);
        }
        log.info("\u90fd\u662f\u672a\u7d22\u53d6\u7684\u6570\u636e = {}", list);
        Date date = new Date();
        // Otherwise every returned line gets a box from getMaxCaseNumSeq (called with false here,
        // while addCaseNumSeq passes true), the user's name, one shared start time, a check
        // quantity prefilled from the pick quantity, and DOING status.
        for (BusinOutInnerCheckVo vo : list) {
            BusinOutBarcode maxCaseNumSeq = businOutBarcodeService.getMaxCaseNumSeq(BeanMapperUtils.map(vo, BusinOutInnerCheck.class), false);
            vo.setCaseNumSeq(maxCaseNumSeq.getCaseNumSeq());
            vo.setCheckBarcodeId(maxCaseNumSeq.getId()).setCheckUser(sysUser.getUserName()).setCheckTimeStart(date).setCheckQty(vo.getPickQty()).setLineStatus(InnerCheckStatusEnum.DOING.getValue());
        }
        // The VOs are mapped back to entities so updateBatchById can write them by id; the VOs
        // themselves, now carrying the new values, are what the caller receives.
        List<BusinOutInnerCheck> businOutInnerChecks = BeanMapperUtils.mapList(list, BusinOutInnerCheck.class);
        this.updateBatchById(businOutInnerChecks);
        return Result.ok().data(list);
    }

    /**
     * 查看复核任务
     *
     * @param bo 出库单信息对象
     * @return 返回一个包含出库单信息的结果对象
     */
    @Override
    @DataScopeConsignor(consignorAlias = "ic")
    public Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTask(BusinOutInnerCheckViewTaskBo bo) {
        List<BusinOutBarcodeOrderVo> list = baseMapper.viewCheckPickTask(bo);
        return Result.ok().data(list);
    }

    /**
     * 索取箱号
     *
     * @param bo 出库单号
     * @return 返回箱号
     */
    @Override
    public Result<Integer> addCaseNumSeq(OrderNoBo bo) {
        // Any single check row of the order is used as the template for the new box; limit 1 keeps
        // getOne from failing when the order has several lines.
        LambdaQueryWrapper<BusinOutInnerCheck> eq = new LambdaQueryWrapper<BusinOutInnerCheck>().eq(BusinOutInnerCheck::getOrderNo, bo.getOrderNo());
        eq.last("limit 1");
        BusinOutInnerCheck one = this.getOne(eq);
        if (one == null) {
            return Result.err().msg("\u8ba2\u5355\u53f7\u4e0d\u5b58\u5728");
        }
        // Passes true, unlike the call in getInnerCheckPickTask. A null result is turned into an
        // error, and only the sequence number is returned.
        BusinOutBarcode maxCaseNumSeq = businOutBarcodeService.getMaxCaseNumSeq(one, true);
        if (maxCaseNumSeq == null) {
            return Result.err().msg("\u7cfb\u7edf\u5f02\u5e38");
        }
        return Result.ok().data(maxCaseNumSeq.getCaseNumSeq());
    }

    /**
     * 删除箱号
     *
     * @param bo 订单号与箱号
     * @return 返回操作结果
     */
    @Override
    public Result<Boolean> delCaseNumSeq(DelCaseNumSeqBo bo) {
        // Loads every barcode row with this order number and case number; more than one row can
        // share a box.
        LambdaQueryWrapper<BusinOutBarcode> eq = new LambdaQueryWrapper<BusinOutBarcode>().eq(BusinOutBarcode::getOrderNo, bo.getOrderNo()).eq(BusinOutBarcode::getCaseNumSeq, bo.getCaseNumSeq());
        List<BusinOutBarcode> list = businOutBarcodeService.list(eq);
        if (CollectionUtils.isEmpty(list)) {
            return Result.err().msg("\u8ba2\u5355\u53f7\u4e0d\u5b58\u5728");
        }
        // If even one row of the box is DOING or FINISH, nothing is deleted. Otherwise all rows of
        // the box are removed together.
        BusinOutBarcode businOutBarcode = list.stream().filter(x -> x.getLineStatus().equals(BarCodeStatusEnum.DOING.getValue()) || x.getLineStatus().equals(BarCodeStatusEnum.FINISH.getValue())).findFirst().orElse(null);
        if (businOutBarcode != null) {
            return Result.err().msg("\u4f7f\u7528\u72b6\u6001\u7684\u62fc\u7bb1\u53f7\u4e0d\u5141\u8bb8\u5220\u9664");
        }
        businOutBarcodeService.removeByIds(list.stream().map(x -> x.getId()).collect(Collectors.toList()));
        return Result.ok();
    }

    /**
     * 更新商品条码
     *
     * @param bo 商品条码
     * @return 返回操作结果
     */
    @Override
    public Result<Boolean> updBarCode(UpdBarCodeBo bo) {
        BaseGoods baseGoods = new BaseGoods();
        // Only the id and barcode are set, so with MyBatis-Plus's default skipping of null fields,
        // updateById changes just the barcode column. The update result is not checked, and ok is
        // returned either way.
        baseGoods.setId(bo.getGoodId()).setBarcode(bo.getBarCode());
        baseGoodsService.updateById(baseGoods);
        return Result.ok();
    }


    /**
     * 拆分包装
     *
     * @param bo 出库明细信息
     * @return 返回一个包含出库任务的结果对象
     */
    @Override
    public Result<List<BusinOutInnerCheckVo>> splitPackage(List<BusinOutInnerCheckSplitBo> bo) {
        // Exactly one entry must carry a positive id: it is the original line. Entries with a null
        // or non-positive id are new parts cut from it.
        List<BusinOutInnerCheckSplitBo> listTemp = bo.stream().filter(s -> s.getId() != null && s.getId() > 0L).collect(Collectors.toList());
        if (listTemp.size() != 1) {
            log.info("\u62c6\u5206\u7684\u521d\u59cb\u5546\u54c1\u53ea\u80fd\u6709\u4e00\u6761 listBo = {}", bo);
            return Result.err().msg("\u62c6\u5206\u7684\u521d\u59cb\u53ea\u80fd\u6709\u4e00\u6761\uff01");
        }
        Long tempId = listTemp.get(0).getId();
        // 验证
        BusinOutInnerCheck check = this.getById(tempId);
        if (check == null) {
            return Result.err().msg("\u5185\u590d\u6838\u6570\u636e\u4e0d\u5b58\u5728");
        }
        if (check.getLineStatus().equals(InnerCheckStatusEnum.FINISH.getValue())) {
            return Result.err().msg("\u5185\u590d\u6838\u5df2\u7ecf\u5b8c\u6210");
        }
        // compareTo(...) < 1 means a quantity of zero or less, so every part, the original
        // included, needs a positive pick quantity.
        BusinOutInnerCheckSplitBo splitBo = bo.stream().filter(x -> x.getPickQty().compareTo(BigDecimal.ZERO) < 1).findFirst().orElse(null);
        if (splitBo != null) {
            return Result.err().msg("\u5b58\u5728\u5c0f\u4e8e\u6216\u7b49\u4e8e0\u7684\u62e3\u8d27\u6570\u91cf");
        }
        //拆分后的总数量
        BigDecimal sum = bo.stream().map(x -> x.getPickQty()).reduce(BigDecimal.ZERO, BigDecimal::add);

        if (sum.compareTo(check.getPickQty()) > 0) {
            return Result.err().msg("\u62c6\u5206\u4e4b\u540e\u7684\u603b\u6570\u91cf\u4e0d\u80fd\u5927\u4e8e\u539f\u59cb\u6570\u91cf");
        }
        List<BusinOutInnerCheck> addList = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (BusinOutInnerCheckSplitBo busin : bo) {
            // A check quantity is optional, but when one is given it must not exceed that part's
            // pick quantity. This error can occur after some parts have been processed, but no
            // write happens until the loop ends.
            if (busin.getCheckQty() != null && busin.getCheckQty().compareTo(busin.getPickQty()) > 0) {
                return Result.err().msg("\u5b9e\u9645\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc7\u62e3\u8d27\u6570\u91cf");
            }
            if (busin.getId() != null && busin.getId() > 0L) {
                // The original row takes its part's pick and check quantities and has its red
                // quantity reset. Its qty is adjusted only by the subtractions for the new parts.
                check.setPickQty(busin.getPickQty()).setRedQty(BigDecimal.ZERO).setCheckQty(busin.getCheckQty());
                ids.add(busin.getId());
                continue;
            }
            // Each new part copies every other field of the original row, such as status, desk and
            // box. It takes its own quantities, and its qty is subtracted from the original's. For
            // qty 10 split into 6, 3 and 1, new rows get qty 3 and 1 and the original is left with
            // 10 − 3 − 1 = 6.
            BusinOutInnerCheck map = BeanMapperUtils.map(check, BusinOutInnerCheck.class);
            map.setId(null).setQty(busin.getPickQty()).setPickQty(busin.getPickQty()).setRedQty(BigDecimal.ZERO).setCheckQty(busin.getCheckQty());
            check.setQty(check.getQty().subtract(busin.getPickQty()));
            addList.add(map);
        }
        // All writes happen after the loop, so any rejected part leaves the database unchanged.
        this.updateById(check);
        this.saveBatch(addList);
        // This relies on saveBatch having put the generated ids back into the addList entities.
        // Together with the original id, they select the rows to reload.
        ids.addAll(addList.stream().map(x -> x.getId()).collect(Collectors.toList()));
        // The rows are reloaded through the mapper so the response has the same joined shape as
        // the task list.
        List<BusinOutInnerCheckVo> innerCheckPickTaskByIds = baseMapper.getInnerCheckPickTaskByIds(ids);
        return Result.ok().data(innerCheckPickTaskByIds);
    }


    /**
     * 复核确认
     *
     * @param bo 确认数据
     * @return 返回Boolean
     */
    @Override
    public Result<Boolean> checkPickConfirm(List<BusinOutInnerCheckConfirmBo> bo) {

        List<BusinOutInnerCheck> list = new ArrayList<>();
        Date date = new Date();

        BusinOutInnerCheck busin = null;
        for (BusinOutInnerCheckConfirmBo confirmBo : bo) {

            // Each line is loaded and validated on its own; any failure returns before the batch
            // update, so a request is either fully checked or not written.
            busin = this.getById(confirmBo.getId());
            if (busin == null) {
                return Result.err().msg("\u5b58\u5728\u660e\u7ec6\u4e0d\u5b58\u5728");
            }
            // Only lines already taken to DOING (by getInnerCheckPickTask or
            // viewCheckPickTaskByOrder) can be confirmed.
            if (!busin.getLineStatus().equals(InnerCheckStatusEnum.DOING.getValue())) {
                return Result.err().msg("\u4e0d\u662f\u5904\u7406\u5185\u590d\u6838\u4e2d\u72b6\u6001");
            }
            if (confirmBo.getCheckQty().compareTo(busin.getPickQty()) > 0) {
                return Result.err().msg("\u590d\u6838\u6570\u91cf\u4e0d\u80fd\u8d85\u8fc7\u62e3\u8d27\u6570\u91cf");
            }
            // A confirmed quantity below the pick quantity is recorded as the checked quantity;
            // an equal quantity is taken as sent. Larger values are rejected above, so the stored
            // check quantity never exceeds the pick quantity.
            if (confirmBo.getCheckQty().compareTo(busin.getPickQty()) < 0) {
                busin.setCheckQty(confirmBo.getCheckQty()).setCheckTimeEnd(date).setLineStatus(InnerCheckStatusEnum.FINISH.getValue());
            } else {
                busin.setCheckQty(confirmBo.getCheckQty()).setCheckTimeEnd(date).setLineStatus(InnerCheckStatusEnum.FINISH.getValue());
            }
            list.add(busin);
        }
        // Lines are stored as FINISH before the stock-out, which receives the same updated
        // entities.
        this.updateBatchById(list);
        //实际出库
        stockLotService.actualOutStock(list);

        StatusChangeVo statusChangeVo = new StatusChangeVo();

        statusChangeVo.setOrdersState(OutOrderStatusEnum.NFHWC.getValue());
        statusChangeVo.setOrdersNumber(list.get(0).getOrderNo());

        //修改状态
        businOutOrderSService.updateStatusByOrderNo(list.get(0).getOrderNo(), OutOrderStatusEnum.NFHWC.getValue());

        stockLotService.removeUselessStockLot();

        return Result.ok().msg("\u590d\u6838\u6210\u529f");

    }

    /**
     * 查看复核明细
     *
     * @return 返回
     */
    @Override
    @DataScopeConsignor(consignorAlias = "ic")
    public Result<List<BusinOutBarcodeOrderVo>> viewCheckPickTaskByOrder(BusinOutInnerCheckPickBo order) {
        // When any cancelled line is present, only the cancelled lines are handled and an error
        // result is returned. Lines that are not cancelled are left untouched in that call.
        List<BusinOutBarcodeOrderVo> list = baseMapper.viewCheckPickTaskByOrder(order);
        // 取消订单
        List<BusinOutBarcodeOrderVo> cancel = list.stream().filter(item -> item.getIsCancel().equals(IsCancelEnum.Cancel.getValue())).collect(Collectors.toList());
        if (cancel.size() > 0) {
            for (BusinOutBarcodeOrderVo cancelOrder : cancel) {
                //释放库位上锁定的出库数量
                LambdaQueryWrapper<StockLot> wrapper = new LambdaQueryWrapper<StockLot>()
                        .eq(StockLot::getLocationId, cancelOrder.getLocationId())
                        .eq(StockLot::getGoodId, cancelOrder.getGoodId())
                        .eq(StockLot::getConsignorId, cancelOrder.getConsignorId())
                        .eq(StockLot::getBranchId, cancelOrder.getBranchId())
                        .eq(StockLot::getBatchId, cancelOrder.getBatchId())
                        .last("limit 1");
                // The stock row is matched on location, good, consignor, branch and batch, and the
                // first match is taken. If none is found, the error returns without an exception,
                // so changes already made for earlier cancelled lines in this loop stay.
                StockLot one = stockLotService.getOne(wrapper);
                if (one == null) {
                    log.error("actualOutStock \u51fa\u5e93\u6570\u636e\u5f02\u5e38 = {}", cancelOrder);
                    return Result.err("\u51fa\u5e93\u6570\u636e\u5f02\u5e38");
                }
                // For example, with 5 units locked for stock-out, 20 on hand and a line qty of 2,
                // the row ends with 3 locked and 18 on hand.
                BigDecimal quantityAfter = one.getOnlockOutQuantity().subtract(cancelOrder.getQty());
                one.setOnlockOutQuantity(quantityAfter);
                // The picked goods are already off the location, so its stock goes too, as at the desk's
                // stock-out; return-to-shelf puts them back where they are shelved.
                one.setQuantity(one.getQuantity().subtract(cancelOrder.getQty()));
                stockLotService.updateById(one);
            }

            // Each cancelled line becomes a cancel order in NO_HANDLE state. Math.toIntExact
            // throws ArithmeticException for an id beyond int range, which rolls everything back.
            List<BusinOutCancelOrder> businOutCancelOrders = cancel.stream().map(item -> {
                BusinOutCancelOrder cancelOrder = new BusinOutCancelOrder();
                BeanUtil.copyProperties(item, cancelOrder);
                cancelOrder.setCancelOrderStatus(CancelStatusEnum.NO_HANDLE.getValue());
                //获取取消单推荐库位
                Result<List<BaseLocationVo>> listResult = businOutCancelOrderService.distributionLocation(Math.toIntExact(item.getId()));
                log.info("\u5206\u63a8\u8350\u8d27\u4f4d\u7ed3\u679c\uff1a{}--\u8be6\u60c5\uff1a{}", listResult.getMsg(), listResult.getData());
                // When lookup returns code 500 or no locations, the cancel order gets location 0
                // and nothing is pre-occupied. Otherwise the first recommended location is
                // pre-occupied and becomes both the actual and the recommended location.
                if (listResult.getCode() == 500 || listResult.getData().size() == 0) {
                    //未获取到推荐库位,默认0
                    cancelOrder.setLocationId(0L);
                } else {
                    //预占取消单库位
                    stockLotService.preOccupiedStockCancelOrderV2(listResult.getData().get(0).getId(), cancelOrder, false);
                    //修改实际货位
                    cancelOrder.setLocationId(listResult.getData().get(0).getId());
                    //设置推荐库位
                    cancelOrder.setRecommendLocationId(listResult.getData().get(0).getId());
                }
                return cancelOrder;
            }).collect(Collectors.toList());
            businOutCancelOrderService.saveBatch(businOutCancelOrders);
            // The cancelled check lines are closed as FINISH, using the id copied from each VO as
            // the row key.
            List<BusinOutInnerCheck> cancelCheck = cancel.stream().map(businOutBarcodeOrderVo -> {
                BusinOutInnerCheck businOutInnerCheck = new BusinOutInnerCheck();
                BeanUtil.copyProperties(businOutBarcodeOrderVo, businOutInnerCheck);
                businOutInnerCheck.setLineStatus(InnerCheckStatusEnum.FINISH.getValue());
                return businOutInnerCheck;
            }).collect(Collectors.toList());
            this.updateBatchById(cancelCheck);
            return Result.err("\u8be5\u8ba2\u5355\u5df2\u88ab\u53d6\u6d88");
        }

        // 非取消订单
        List<BusinOutBarcodeOrderVo> noCacel = list.stream().filter(item -> item.getIsCancel().equals(IsCancelEnum.NoCancel.getValue())).collect(Collectors.toList());
        // 取当前复核台对象
        BaseCheckPlatform check = baseCheckPlatformService.queryByCode(order.getCheckCode(), SecurityUtils.getCurrentBranchId());
        if (noCacel.size() == 0) {
            return Result.err("\u8bf7\u786e\u8ba4\u201c\u8ba2\u5355\u53f7/\u8fd0\u5355\u53f7\u201d\u662f\u5426\u6b63\u786e\uff01");
        }
        if (check == null) {
            return Result.err("\u590d\u6838\u53f0\u4e0d\u5b58\u5728");
        }

        // 非取消订单中不为空且不等于当前复核台
        if (noCacel.stream().anyMatch(item -> item.getCheckPlatformId() != null && !item.getCheckPlatformId().equals(check.getId()))) {
            return Result.err("\u8be5\u8ba2\u5355\u5df2\u88ab\u5176\u4ed6\u590d\u6838\u53f0\u7d22\u53d6");
        }
        //待复核明细
        List<BusinOutInnerCheck> todoCheck = noCacel.stream().map(businOutBarcodeOrderVo -> {
            BusinOutInnerCheck businOutInnerCheck = new BusinOutInnerCheck();
            BeanUtil.copyProperties(businOutBarcodeOrderVo, businOutInnerCheck);
            businOutInnerCheck.setLineStatus(InnerCheckStatusEnum.DOING.getValue());
            BaseCheckPlatform baseCheckPlatform = baseCheckPlatformService.queryByCode(order.getCheckCode(), SecurityUtils.getCurrentBranchId());
            businOutInnerCheck.setCheckPlatformId(baseCheckPlatform.getId());
            return businOutInnerCheck;
        }).collect(Collectors.toList());
        this.updateBatchById(todoCheck);

        StatusChangeVo statusChangeVo = new StatusChangeVo();

        statusChangeVo.setOrdersState(OutOrderStatusEnum.NFHSQ.getValue());
        statusChangeVo.setOrdersNumber(todoCheck.get(0).getOrderNo());

        //修改状态
        businOutOrderSService.updateStatusByOrderNo(todoCheck.get(0).getOrderNo(), OutOrderStatusEnum.NFHSQ.getValue());

        //设置商品信息
        for (BusinOutBarcodeOrderVo orderVo : noCacel) {
            BaseGoods good = baseGoodsService.getById(orderVo.getGoodId());
            orderVo.setGoodName(good.getGoodName());
            orderVo.setGoodNo(good.getGoodNo());
            orderVo.setBarCode(good.getBarcode());
            orderVo.setSpecifications(good.getSpecifications());
        }
        return Result.ok().data(noCacel);

    }

    /**
     * 未完成订单数量
     *
     * @return 列信息
     */
    @Override
    public Integer statisticsNoFinishOrderNumber(BusinOutOrderSQueryBoV2 bo) {
        return baseMapper.statisticsNoFinishOrderNumber(bo);
    }

    /**
     * 配件端拣货
     *
     * @param orderNo 订单号/运单号
     * @param goodNo  商品条码
     * @return 拣货结果
     */
    @Override
    public Result<Boolean> picking(String orderNo, String goodNo) {
        // The key is built from the raw order number and is set before the blank checks. Every
        // exit below deletes it. There is no finally block, so any new exit path must delete it
        // too, and a thrown exception leaves the key in place.
        String key = "sys_config:" + orderNo;
        // 缓存中获取参数
        String cacheObject = redisCache.getCacheObject(key);
        if (StringUtils.isNotEmpty(cacheObject)) {
            return Result.err("\u6570\u636e\u6b63\u5728\u5904\u7406\uff0c\u8bf7\u52ff\u91cd\u590d\u63d0\u4ea4");
        }
        // 写入处理中标记，防止重复提交
        redisCache.setCacheObject(key, "\u5df2\u53d1\u9001");


        if (StringUtils.isBlank(orderNo)) {
            redisCache.deleteObject(key);
            return Result.err("\u8ba2\u5355\u53f7/\u8fd0\u5355\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
        }
        if (StringUtils.isBlank(goodNo)) {
            redisCache.deleteObject(key);
            return Result.err("\u5546\u54c1\u6761\u7801\u4e0d\u80fd\u4e3a\u7a7a");
        }
        // Only the first open row is changed on each call. If the first row returned already has a
        // check quantity equal to its pick quantity, the method stops with an error without
        // looking at later rows.
        List<BusinOutInnerCheck> businOutInnerCheck = baseMapper.pickingBeforeQuery(orderNo, goodNo);
        for (BusinOutInnerCheck outInnerCheck : businOutInnerCheck) {
            if (outInnerCheck.getPickQty().compareTo(outInnerCheck.getCheckQty()) == 0) {
                // 处理结束后删除缓存数据
                redisCache.deleteObject(key);
                return Result.err("\u8be5\u5546\u54c1\u5df2\u62e3\u8d27\u5b8c\u6bd5\uff01");
            }
            // Each scan adds one unit; for example, pick 3 and check 1 become check 2, and a later
            // scan reaching 3 finishes the row.
            outInnerCheck.setCheckQty(outInnerCheck.getCheckQty().add(new BigDecimal("1")));
            boolean b = this.updateById(outInnerCheck);
            // If the update reports no change, the loop moves on to the next row instead of
            // returning.
            if (b) {
                // 处理结束后删除缓存数据
                redisCache.deleteObject(key);
                return Result.ok().msg("\u62e3\u8d27\u6210\u529f");
            }
        }
        // 处理结束后删除缓存数据
        redisCache.deleteObject(key);
        return Result.err("\u5546\u54c1\u672a\u627e\u5230\u6216\u5df2\u590d\u6838");
    }


    @Override
    public Result<Boolean> updateTagsState(DpsInterfacebo dpsInterfacebo) {
        // Uses a raw wrapper with column names: every check row whose order_no equals the proof id
        // gets its pick_qty set to the real quantity. The result is ok even when no row matched,
        // with the update flag false.
        UpdateWrapper wrapper = new UpdateWrapper();
        wrapper.eq("order_no", dpsInterfacebo.getProofId());
        wrapper.set("pick_qty", dpsInterfacebo.getRealQuantity());
        boolean update = update(wrapper);

        return Result.ok().data(update);
    }

    /**
     * 查询复核报告
     *
     * @param bo 查询条件
     */
    @Override
    public List<ReviewTheReportVo> ReviewTheReport(ReviewTheReportBo bo) {


        // Delegates to the mapper query and returns its rows unchanged.
        List<ReviewTheReportVo> vo = baseMapper.ReviewTheReport(bo);

        return vo;
    }
}
